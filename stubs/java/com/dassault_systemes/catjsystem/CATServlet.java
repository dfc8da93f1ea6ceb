package com.dassault_systemes.catjsystem;

/** Stand-in for the ENOVIA web server's servlet base class: the web server calls request() for each request. */
public abstract class CATServlet
{
    /**
     * Handles one request and writes the answer to the request's output.
     *
     * @param name the servlet's name
     * @param session the caller's session
     * @param request the request's parameters and output
     */
    public abstract void request(String name, CATSession session, CATServletRequest request);
}
