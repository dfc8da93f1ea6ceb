package com.dassault_systemes.catjsystem.catjsyxmlapp;

import com.dassault_systemes.catjsystem.CATXMLNode;

import java.util.Enumeration;
import java.util.Vector;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/** Stand-in for the ENOVIA web server's XML element, on an element of the JDK's own XML parser. */
public class CATXmlDefaultNode implements CATXMLNode
{
    private Element element;

    /** @param element the parsed element */
    public CATXmlDefaultNode(Element element)
    {
        this.element = element;
    }

    /** @return the element's tag name */
    public String getName()
    {
        return element.getTagName();
    }

    public String getAttr(String name, String defaultValue)
    {
        return element.hasAttribute(name) ? element.getAttribute(name) : defaultValue;
    }

    /**
     * Sets an attribute of the element.
     *
     * @param name the attribute's name
     * @param value its new value
     */
    public void setAttr(String name, String value)
    {
        element.setAttribute(name, value);
    }

    /** @return an Enumeration of the child elements, each a CATXmlDefaultNode */
    public Enumeration getChildren()
    {
        Vector children = new Vector();
        for (Node child = element.getFirstChild(); child != null; child = child.getNextSibling())
        {
            if (child instanceof Element)
                children.addElement(new CATXmlDefaultNode((Element) child));
        }
        return children.elements();
    }
}
