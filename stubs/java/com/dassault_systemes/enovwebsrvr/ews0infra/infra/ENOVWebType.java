package com.dassault_systemes.enovwebsrvr.ews0infra.infra;

import com.dassault_systemes.catjsystem.catjsyxmlapp.CATXmlDefaultNode;
import com.dassault_systemes.pprnblcabase.utils.LCAJDialogUtils;

/** Stand-in for the ENOVIA web server's web types, read from the stand-in's data (LCAJStubData.xml). */
public class ENOVWebType
{
    private CATXmlDefaultNode node;

    private ENOVWebType(CATXmlDefaultNode node)
    {
        this.node = node;
    }

    /**
     * @param name the web type's name
     * @return the web type, or null where the data holds none of that name
     */
    public static ENOVWebType getWebType(String name) throws Exception
    {
        CATXmlDefaultNode node = LCAJDialogUtils.findNode("WebType", "Name", name);
        return node == null ? null : new ENOVWebType(node);
    }

    /** @return the parent web type's name, or null */
    public String getParent()
    {
        return node.getAttr("Parent", null);
    }
}
