package com.dassault_systemes.catjsystem;

import java.io.OutputStream;
import java.util.Hashtable;

/** Stand-in for the ENOVIA web server's servlet request: the request's parameters and the stream back to the caller. */
public class CATServletRequest
{
    private Hashtable parameters;
    private OutputStream output;

    /**
     * @param parameters the request's parameters, name to value
     * @param output the stream back to the caller
     */
    public CATServletRequest(Hashtable parameters, OutputStream output)
    {
        this.parameters = parameters;
        this.output = output;
    }

    /** @return the request's parameters, name to value */
    public Hashtable getParameters()
    {
        return parameters;
    }

    /** @return the stream back to the caller */
    public OutputStream getOutput()
    {
        return output;
    }
}
