package com.dassault_systemes.enovwebsrvr.ews0infra.utils;

/** Stand-in for the ENOVIA web server's trace manager. */
public class WSTraceMgr
{
    /**
     * @param traceName the trace point's name
     * @param method the method that starts
     * @return the trace of that method
     */
    public static WSTrace startMethod(String traceName, String method)
    {
        return new WSTrace(method);
    }
}
