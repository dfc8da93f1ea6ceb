package com.ds.lcajlifecyclegraphviewer.lcajcommunservlet.servlet;

import com.dassault_systemes.catjsystem.CATServlet;
import com.dassault_systemes.catjsystem.CATServletRequest;
import com.dassault_systemes.catjsystem.CATSession;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTrace;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTraceMgr;

import java.io.BufferedWriter;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.util.Hashtable;

/** This class receives the request from client and sends the response to the request.*/
public class LCAJCommunicationServlet extends CATServlet
{
    // trace point name to replace "this" in tracepoints
    private static final String TRACE_NAME = "LCAJLifecycleGraphViewer.LCAJLifecycleGraphApplet.LCAJCommunicationServlet";

    public LCAJCommunicationServlet()
    {
        WSTrace traceMethod = WSTraceMgr.startMethod(TRACE_NAME, "LCAJCommunicationServlet::LCAJCommunicationServlet()");
        traceMethod.endMethod();
    }

    /** 
     * This method calls the processRequest() method to handle the command.
     * The returned response is sent to the applet
     * @param name not used
     * @param session Instance of CATSession, provides access to Catia session object
     * @param request Instance of CATServletRequest, provides access to Catia request object
     */
    public void request(String name,CATSession session,CATServletRequest request)
    { 

        WSTrace traceMethod = WSTraceMgr.startMethod(TRACE_NAME, "LCAJCommunicationServlet::request()");

        String rc = null;

        try
        {
            // A null request produces no response on the stream at all.
            if(null!=request)
            {
                // process the request
                rc = processRequest(session,request);
    
                // setting caller's stream so that we can have a way to reach
                // out caller
                OutputStream output = request.getOutput();
    
                // show out response
                if(null != output)
                {
                    // The writer must stay UTF-8 to match the encoding declared in the handlers'
                    // XML header.
                    OutputStreamWriter oWriter = new OutputStreamWriter(output, "UTF-8");
                    BufferedWriter     bufWriter = new BufferedWriter(oWriter);
                    PrintWriter        writer = new PrintWriter(bufWriter);
    
                    // PrintWriter prints a null String as the four characters "null". So on any
                    // failure or unknown command the client receives "null" instead of XML.
                    writer.print(rc);
                    writer.flush();
                    // Closing the writer also closes the request's output stream. Nothing can be
                    // written to the caller after this.
                    writer.close();
                }
                output = null;
                rc = null;
            }
        }
        catch(Exception e)
        {
            // Exceptions are only printed, and the caller may get an empty or partial response.
            e.printStackTrace();
        }
        finally
        {
          // In finally, so the trace method is ended even when an exception is thrown.
          traceMethod.endMethod();
        }
    }

    /** 
     * This method processes the received request for a particular command.
     * It calls respective command handler according to the command type and executes it. 

     * @param session CATSession object, provides the session object for the request
     * @param request CATServletRequest object, contains the request object
     * @return String Returns the response of the command handler, or null on failure
     */
    private String processRequest(CATSession session,CATServletRequest request)
    {
        String rc = null;

        WSTrace traceMethod = WSTraceMgr.startMethod(TRACE_NAME, "LCAJCommunicationServlet::processRequest()");

        try
        {
            // getting incoming parameters
            String cmdName = null;
            Hashtable iParams = request.getParameters();

            if(null == iParams)
            {
                rc = null;
            }
            else
            {
                // The parameter key "cmdName" is matched exactly, while its value is compared
                // ignoring case below.
                cmdName = (String) iParams.get("cmdName");
                if(null == cmdName)
                {
                    rc = null;
                }
                else
                {
                    // getLifecycleInfo command
                    if(cmdName.equalsIgnoreCase("Lifecycle_Instance"))
                    {
                        // fetch lifecycle information
                        LCAJLifecycleInstCmdHandler lifecycleHandler = new LCAJLifecycleInstCmdHandler();

                        rc = lifecycleHandler.execute(session,request);
                        lifecycleHandler = null;

                        if(null == rc)
                        {
                            traceMethod.printError("Get Lifecyle Info command failed");
                            rc = null;
                        }
                        else
                        {
                            traceMethod.println("Lifecyle Info response: " + rc);
                        }
                    }
                   
                    // change status command
                    else if(cmdName.equalsIgnoreCase("Change_Status"))
                    {
                        // get instance of change status command handler class
                        LCAJChgStatusCmdHandler changeStateHandler = new LCAJChgStatusCmdHandler();
                        // A null result means the change status handler failed. It is logged here
                        // and passed on as null.
                        rc = changeStateHandler.execute(session,request);
                        changeStateHandler = null;

                        if (null != rc )
                        {
                            traceMethod.println("Change Status response: " + rc);
                        }
                        else
                        {
                            traceMethod.printError("Change status command failed");
                            rc = null;
                        }
                    }

                    // invalid command
                    else
                    {
                        // Unknown command names give null, which request() writes out as "null".
                        rc = null;
                    }
                    // clear memory
                    cmdName = null;
                }
            }

            iParams = null;
        }
        catch(Exception e)
        {
            rc = null;
            e.printStackTrace();
        }

        traceMethod.endMethod();
        
	    return rc;    
    }
}
