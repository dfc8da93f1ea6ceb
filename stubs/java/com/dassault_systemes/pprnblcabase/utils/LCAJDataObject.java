package com.dassault_systemes.pprnblcabase.utils;

import com.dassault_systemes.catjsystem.catjsyxmlapp.CATXmlDefaultNode;

/** Stand-in for the ENOVIA web server's data object: its attributes are those of its entry in the stand-in's data. */
public class LCAJDataObject
{
    private CATXmlDefaultNode node;

    LCAJDataObject(CATXmlDefaultNode node)
    {
        this.node = node;
    }

    /**
     * @param name the attribute's name
     * @return its value, or null where the object has none
     */
    public Object getAttrValue(String name)
    {
        return node.getAttr(name, null);
    }
}
