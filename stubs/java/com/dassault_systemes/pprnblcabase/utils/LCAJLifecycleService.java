package com.dassault_systemes.pprnblcabase.utils;

import com.dassault_systemes.catjsystem.CATSession;
import com.dassault_systemes.catjsystem.catjsyxmlapp.CATXmlDefaultNode;

import java.util.Enumeration;

/**
 * Stand-in for the ENOVIA web server's lifecycle service, on the lifecycles and objects of the stand-in's data.
 * Generic.xmlGraphCmd names it as the handler of the Lifecycle_Instance and Change_Status commands.
 */
public class LCAJLifecycleService
{
    private static final String XML_HEADER = "<?xml version='1.0' encoding='UTF-8'?>\n";

    /**
     * @param session the caller's session
     * @param state the state to mark as the current one
     * @param lifecycleName the lifecycle's name
     * @return the lifecycle's states and transitions as XML, or null where the data holds no such lifecycle
     */
    public String execute(CATSession session, String state, String lifecycleName) throws Exception
    {
        CATXmlDefaultNode lifecycle = LCAJDialogUtils.findNode("Lifecycle", "Name", lifecycleName);
        if (null == lifecycle)
            return null;

        StringBuffer buffer = new StringBuffer(XML_HEADER);
        buffer.append("<Lifecycle Name=\"" + lifecycleName + "\">\n");
        for (Enumeration e = lifecycle.getChildren(); e.hasMoreElements();)
        {
            CATXmlDefaultNode child = (CATXmlDefaultNode) e.nextElement();
            String name = child.getAttr("Name", "");
            if (child.getName().equals("State"))
                buffer.append("<State Name=\"" + name + (name.equals(state) ? "\" Current=\"true\"/>\n" : "\"/>\n"));
            else
                buffer.append("<Transition Name=\"" + name + "\" From=\"" + child.getAttr("From", "")
                              + "\" To=\"" + child.getAttr("To", "") + "\"/>\n");
        }
        buffer.append("</Lifecycle>");
        return buffer.toString();
    }

    /**
     * Moves an object along a transition of its lifecycle that leaves its V_status; the comment is not kept.
     *
     * @param session the caller's session
     * @param uuid the object's UUID
     * @param transition the transition's name
     * @param comment the caller's comment
     * @return TRUE where the object moved, FALSE where it stays as it was
     */
    public Boolean execute(CATSession session, String uuid, String transition, String comment) throws Exception
    {
        CATXmlDefaultNode object = LCAJDialogUtils.findNode("Object", "UUID", uuid);
        if (null == object)
            return Boolean.FALSE;

        CATXmlDefaultNode lifecycle = LCAJDialogUtils.findNode("Lifecycle", "Name", object.getAttr("Lifecycle", ""));
        if (null == lifecycle)
            return Boolean.FALSE;

        String status = object.getAttr("V_status", "");
        for (Enumeration e = lifecycle.getChildren(); e.hasMoreElements();)
        {
            CATXmlDefaultNode child = (CATXmlDefaultNode) e.nextElement();
            if (child.getName().equals("Transition") && child.getAttr("Name", "").equals(transition)
                && child.getAttr("From", "").equals(status))
            {
                object.setAttr("V_status", child.getAttr("To", ""));
                return Boolean.TRUE;
            }
        }
        return Boolean.FALSE;
    }
}
