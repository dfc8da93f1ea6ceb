package com.ds.lcajlifecyclegraphviewer.lcajcommunservlet.servlet;

import com.dassault_systemes.catjsystem.CATServletRequest;
import com.dassault_systemes.catjsystem.CATSession;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTrace;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTraceMgr;

import java.lang.reflect.Method;
import java.util.Hashtable;

/** This class handles the changing state command. It calls the service to change the state of the given object.*/
public class LCAJChgStatusCmdHandler
{
    // trace point name to replace "this" in tracepoints
    private static final String TRACE_NAME = "LCAJLifecycleGraphViewer.LCAJLifecycleGraphApplet.LCAJChgStatusCmdHandler";

    public LCAJChgStatusCmdHandler()
    {
        WSTrace traceMethod = WSTraceMgr.startMethod(TRACE_NAME, "LCAJChgStatusCmdHandler::LCAJChgStatusCmdHandler()");
        traceMethod.endMethod();
    }
    
    /** 
     * This method reads the object id, transition and comment from the request parameters.
     * It loads the change status handler class configured for the web type of the object,
     * calls its execute() method and returns the result as an XML message.
     * 
     * @param session Instance of CATSession, provides access to Catia session object
     * @param request Instance of CATServletRequest, provides access to Catia request object
     * @return String XML message telling whether the status change succeeded, or null on failure
     */
    public String execute(CATSession session,CATServletRequest request)
    {
        String rc = null;

        WSTrace traceMethod = WSTraceMgr.startMethod(TRACE_NAME, "LCAJChgStatusCmdHandler::execute()");

        try
        {
            // reading the request parameters
            Hashtable iParams = request.getParameters();
            Object objCont = null;
            String strObjCont = null;

            ClassLoader loader = this.getClass().getClassLoader();

            if (null != iParams)
            {   
                String iObjectId         = (String)iParams.get("UUID");
                String iObjectAction     = (String)iParams.get("TRANSITION");
                String iObjectComment    = (String)iParams.get("COMMENT");
                String iObjectNextState  = (String)iParams.get("NEXTSTATE");
                String iObjectLifecycle  = (String)iParams.get("LIFECYCLENAME");
                String webType	     	 = (String)iParams.get("WEBTYPE");
                                
                // The web type's command file gives the class name, falling back through parent
                // web types. A null WEBTYPE is looked up as "Generic".
                String handlerClass = LCAJLifecycleCmdsLoader.getHandlerClass(session,webType,"Change_Status");
                
                Class lifeCycleClass = null;
                // A null class loader means this class came from the bootstrap loader, so
                // Class.forName is used instead.
                if (loader == null)
                {
                    lifeCycleClass = Class.forName(handlerClass);
                }
                else
                {
                    lifeCycleClass = loader.loadClass(handlerClass);
                }

                if(null!=lifeCycleClass)
                {
                    // The handler class must have a public no-argument constructor, or the call
                    // throws and execute() returns null.
                    Object lifeClassInst = lifeCycleClass.newInstance();   
                    traceMethod.println("Executing the execute() method in "+handlerClass+"class.....");                 
                    // The handler must declare a public execute(CATSession, String, String,
                    // String). Otherwise getMethod throws NoSuchMethodException and execute()
                    // returns null.
                    Method  executeMethod = lifeCycleClass.getMethod("execute",CATSession.class,String.class,String.class,String.class);
                
                    if(null!=executeMethod)
                    {
                    	executeMethod.setAccessible(true);
                        // Arguments are passed positionally as object id, transition, then
                        // comment. They must stay in the order of the handler's parameters.
                        objCont = executeMethod.invoke(lifeClassInst,new Object[] {session,
                                                                              iObjectId,iObjectAction,iObjectComment});  

                        // The handler's result is cast to Boolean and unboxed. A null or
                        // non-Boolean result throws here, so execute() returns null rather than a
                        // KO message.
                        strObjCont = writeXmlMessage((Boolean)objCont);
                    }
                }   
            }
            
            // With no request parameters, strObjCont is still null and null is returned as
            // failure.
            rc = strObjCont;
            loader = null;
        }
        catch(Exception e)
        {
            // Any failure in lookup, loading or invocation gives null, which the servlet logs as a
            // failed command.
            rc = null;
            e.printStackTrace();
        }
        
        traceMethod.endMethod();
        return (rc);
    }

     /** This method writes the XML header followed by a message
     *   telling whether the status change succeeded.
     * 
     * @param state true if the status change succeeded
     * @return String the XML message, or null on failure
     */
    private String writeXmlMessage(boolean state)
    {
        String message = null;

        WSTrace traceMethod = WSTraceMgr.startMethod(TRACE_NAME, "LCAJChgStatusCmdHandler::writeXmlMessage()");

        try
        {
            StringBuffer buffer = new StringBuffer();

            // standard xml header
            buffer.append("<?xml version='1.0' encoding='UTF-8'?>");
            buffer.append("\n");
            
            // The client tells success from failure by the text ChangeStatusOK or ChangeStatusKO
            // in the Msg element.
            if(state==true)
            {
            	buffer.append("<Msg>ChangeStatusOK</Msg>");
            }
            else
            {
            	buffer.append("<Msg>ChangeStatusKO</Msg>");
            }

            message = buffer.toString();
        }
        catch(Exception e)
        {
            message = null;
            e.printStackTrace();
        }

        traceMethod.endMethod();
        return (message);
    }
}
