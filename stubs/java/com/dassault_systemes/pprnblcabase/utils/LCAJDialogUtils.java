package com.dassault_systemes.pprnblcabase.utils;

import com.dassault_systemes.catjsystem.CATSession;
import com.dassault_systemes.catjsystem.catjsyxmlapp.CATXmlDefaultNode;

import java.io.InputStream;
import java.util.Enumeration;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Stand-in for the ENOVIA web server's dialog utilities: XML resources from the class path, and the
 * objects of the stand-in's data (LCAJStubData.xml), read once; changes to them last while the server runs.
 */
public class LCAJDialogUtils
{
    private static final String DATA_FILE = "LCAJStubData.xml";

    private static CATXmlDefaultNode data = null;

    /**
     * @param path the XML resource's path on the class path
     * @param session the caller's session
     * @return the resource's root element, or null where there is none
     */
    public static CATXmlDefaultNode getXmlData(String path, CATSession session) throws Exception
    {
        InputStream input = LCAJDialogUtils.class.getClassLoader().getResourceAsStream(path);
        if (null == input)
            return null;
        try
        {
            return new CATXmlDefaultNode(DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(input).getDocumentElement());
        }
        finally
        {
            input.close();
        }
    }

    /**
     * @param session the caller's session
     * @param uuid the object's UUID
     * @param mask the access wanted
     * @return the object of that UUID, or null where the data holds none
     */
    public static LCAJDataObject getDataObject(CATSession session, String uuid, int mask) throws Exception
    {
        CATXmlDefaultNode node = findNode("Object", "UUID", uuid);
        return node == null ? null : new LCAJDataObject(node);
    }

    /**
     * @param tag the kind of entry: WebType, Lifecycle or Object
     * @param key the attribute that names it
     * @param value the name wanted
     * @return the stand-in's data entry of that kind and name, or null
     */
    public static synchronized CATXmlDefaultNode findNode(String tag, String key, String value) throws Exception
    {
        if (null == data)
            data = getXmlData(DATA_FILE, null);
        for (Enumeration e = data.getChildren(); e.hasMoreElements();)
        {
            CATXmlDefaultNode node = (CATXmlDefaultNode) e.nextElement();
            if (node.getName().equals(tag) && node.getAttr(key, "").equals(value))
                return node;
        }
        return null;
    }
}
