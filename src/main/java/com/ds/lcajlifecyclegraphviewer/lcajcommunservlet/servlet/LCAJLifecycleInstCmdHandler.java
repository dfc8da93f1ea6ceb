package com.ds.lcajlifecyclegraphviewer.lcajcommunservlet.servlet;

import com.dassault_systemes.catjsystem.CATServletRequest;
import com.dassault_systemes.catjsystem.CATSession;
import com.dassault_systemes.enovwebsrvr.ews0infra.infra.ENOVTypeMask;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTrace;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTraceMgr;
import com.dassault_systemes.pprnblcabase.utils.LCAJDialogUtils;

import java.lang.reflect.Method;
import java.util.Hashtable;

public class LCAJLifecycleInstCmdHandler
{
	private static final String TRACE_NAME = "LCAJLifecycleGraphViewer.LCAJLifecycleGraphApplet.LCAJLifecycleInstCmdHandler";

	/**
	 *
	 * Constructs a new Lifecycle Instance command handler.
	 *
	 *
	 */
	public LCAJLifecycleInstCmdHandler()
	{
		WSTrace wsTrace = WSTraceMgr.startMethod(TRACE_NAME, "LCAJLifecycleInstCmdHandler::LCAJLifecycleInstCmdHandler()");
		wsTrace.endMethod();
	}

	/**
	 *
	 * Executes a "Lifecycle_Instance" command and returns the lifecycle information.
	 *
	 *
	 * @param ws_session : session information.
	 * @param ws_request the servlet request
	 * @return the result of the handler, or null on failure.
	 */
	public String execute(CATSession ws_session, CATServletRequest ws_request)
	{
		WSTrace wsTrace = WSTraceMgr.startMethod(TRACE_NAME, "LCAJLifecycleInstCmdHandler::execute()");

		try
		{
			//Retrieve the parameters from the request
			Hashtable cmdParametersTable = ws_request.getParameters();
			if (null == cmdParametersTable)
			{
				return null;
			}
			String strName = null;
			String sState = null;
			
			Object result = null;
			Method	method = null;
			Class  currentClass = null;
			
			Object lcajLcaHandlerInstance = null;

			ClassLoader loader = this.getClass().getClassLoader();
			
			String ServerUUID = (String)cmdParametersTable.get("UUID");

			String instanceName = (String)cmdParametersTable.get("LIFECYCLENAME");
			
			sState =(String)LCAJDialogUtils.getDataObject(ws_session, ServerUUID,ENOVTypeMask.READ_MASK).getAttrValue("V_status");

			//Retrieve the name of the handler that corresponds to the passed in web type
			strName = (String)cmdParametersTable.get("WEBTYPE");
			String cmdClass = LCAJLifecycleCmdsLoader.getHandlerClass(ws_session, strName, "Lifecycle_Instance");

			//Load the handler class
			if(loader == null)
				currentClass = Class.forName(cmdClass);
			else
				currentClass = loader.loadClass (cmdClass);
			if(null == currentClass)
			{
				return null;
			}

			// Create and invoke the execute() method in the command handler class
			lcajLcaHandlerInstance = currentClass.newInstance();
			 
			 wsTrace.println("Executing the execute() method in " + cmdClass +"class.....");

			 
			 // The handler class must declare a public execute(CATSession, String, String).
			 // getMethod finds only public methods, so otherwise NoSuchMethodException is caught
			 // and null is returned.
			 method = currentClass.getMethod("execute", new Class[] {
					  CATSession.class, String.class, String.class
					 });
			 
			method.setAccessible(true);
			
			 // The order must match the signature above: session, the object's V_status, then the
			 // lifecycle name.
			 Object args[] = {
					 ws_session, sState, instanceName
					};
			
			 result = method.invoke(lcajLcaHandlerInstance, args);
			
	         if(null == result)
	         {
	        	 wsTrace.printError("Command to get lifecycle information failed...");
	        	 
	        		return null;
	         }

			 // A non-String result throws ClassCastException here, which also ends in null.
			 return (String)result;
		}
		catch (Exception e)
		{
			// Any failure, such as a missing parameter, lookup, load or invocation error, falls
			// through to the null return.
			e.printStackTrace();
		}
		finally
		{
			// This runs on every path, including the early null returns, so each startMethod is
			// paired with endMethod.
			wsTrace.endMethod();
		}

		return null;
	}
}
