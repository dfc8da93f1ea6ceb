package com.dassault_systemes.catjsystem;

/** Stand-in for the ENOVIA web server's XML element. */
public interface CATXMLNode
{
    /**
     * @param name the attribute's name
     * @param defaultValue what to answer where the element has no such attribute
     * @return the attribute's value, or defaultValue
     */
    String getAttr(String name, String defaultValue);
}
