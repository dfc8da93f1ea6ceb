package com.dassault_systemes.enovwebsrvr.ews0infra.utils;

/** Stand-in for the ENOVIA web server's trace of one method: it writes to standard error. */
public class WSTrace
{
    private String method;

    WSTrace(String method)
    {
        this.method = method;
    }

    /** @param message a line to trace */
    public void println(String message)
    {
        System.err.println(method + ": " + message);
    }

    /** @param message an error to trace */
    public void printError(String message)
    {
        System.err.println(method + ": ERROR: " + message);
    }

    /** Ends the method's trace; the stand-in writes nothing for it. */
    public void endMethod()
    {
    }
}
