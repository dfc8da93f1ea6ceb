package com.ds.lcajlifecyclegraphviewer.lcajcommunservlet.servlet;

import com.dassault_systemes.catjsystem.CATSession;
import com.dassault_systemes.catjsystem.CATXMLNode;
import com.dassault_systemes.catjsystem.catjsyxmlapp.CATXmlDefaultNode;
import com.dassault_systemes.enovwebsrvr.ews0infra.infra.ENOVWebType;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTrace;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTraceMgr;
import com.dassault_systemes.pprnblcabase.utils.LCAJDialogUtils;

import java.util.Enumeration;

/** This class is used to load the command for a particular web type.*/
public class LCAJLifecycleCmdsLoader
{
    // trace point name to replace "this" in tracepoints
    private static final String TRACE_NAME = "LCAJLifecycleGraphViewer.LCAJLifecycleGraphApplet.LCAJLifecycleCmdsLoader";

    public LCAJLifecycleCmdsLoader()
    {
        WSTrace traceMethod = WSTraceMgr.startMethod(TRACE_NAME, "LCAJLifecycleCmdsLoader::LCAJLifecycleCmdsLoader()");
        traceMethod.endMethod();
    }
    
    /** 
     * This method calls the LCAJLifecycleCmdsLoader.loadHandlerClass() method to load the command for 
     * that particular web type.
     * 
     * @param session Instance of CATSession, provides access to Catia Session
     * @param webType String, gives the web type for which we have to get the details of command implementation class
     * @param cmdId String, gives the Command Id for which we have to get the details
     * @return String, returns the implementation class for the particular command
     */
    public static String getHandlerClass(CATSession session, String webType, String cmdId)
    {
        String toHdl = null; 
                
        WSTrace traceMethod = WSTraceMgr.startMethod(TRACE_NAME, "LCAJLifecycleCmdsLoader::getHandlerClass()");

        try
        {           
            // If webtype is null 
            if (null == webType)
                webType = "Generic";            
            
            if (null == toHdl)            
            {
                // The web type's own command file is tried first.
                toHdl =  loadHandlerClass(session,webType,cmdId);
                // If toHdl comes empty check at 'parent' level
                if ((null == toHdl) && (!webType.equals("Generic")))
                {
                    // A missing entry climbs to the parent web type, recursing until a class is
                    // found or "Generic" is reached. A null parent name is turned into "Generic"
                    // by the recursive call. For example, a type with no Change_Status entry is
                    // resolved from its parent's file, then from Generic.xmlGraphCmd.
                    String parentWTName;
                    // Call getParent of standard for webtype Parent
                    parentWTName = ENOVWebType.getWebType(webType).getParent();
                    // Then read for the Parent Impl Class for Cmd;
                    toHdl = getHandlerClass(session,parentWTName,cmdId);
                }
            }        
        }
        catch(Exception e)
        {
            // Any failure gives null for this level. The caller then has no class name to load.
            toHdl = null;
            e.printStackTrace();
        }
        
        traceMethod.endMethod();
        return toHdl;
    }   
    
    /** 
     * This method loads the implementation class to implement the command for a particular web type.
     * Returns the implementation class name for the particular command.
     * 
     * @param session Instance of CATSession, provides access to Catia session lifecycle
     * @param webType String, takes the name of the web type of which we want to run the command
     * @param cmdId String, takes the name of the command that we want to execute for the object
     * @return String Returns the implementation class name for the particular command
     */
    private static String loadHandlerClass(CATSession session, String webType,String cmdId)
    {
        String tmpImplClass = null;
                
        WSTrace traceMethod = WSTraceMgr.startMethod(TRACE_NAME, "LCAJLifecycleCmdsLoader::getHandlerClass()");

        try
        {
            // The file read is resources/graphCmdImpl/<webType>.xmlGraphCmd. It is read only when
            // isResourceName accepts the web type, so the name is used as a plain file name inside
            // that directory.
            CATXmlDefaultNode rootNode = null;
            Enumeration children = null;

            // Check for resources/graphCmdImpl/XXXX.xmlGraphCmd 
            // in the xml if the file exists or not    	
			if (isResourceName(webType))
				rootNode = LCAJDialogUtils.getXmlData("resources/graphCmdImpl/"+webType+".xmlGraphCmd",session);

			// If the .xml file exists				
            if(null!=rootNode)
            {
            	// Getting the children of that node				
				children=rootNode.getChildren();

				String cmdID = null;
				String implClass = null;

				// Parsing the .xml folder For retrieving Command Id and its associated i.e.implementation class.				
				while(children.hasMoreElements())
				{
					// Getting the value of CmdId for each Wel Type's xml file					
					CATXMLNode cmdNode = (CATXMLNode)children.nextElement();
					// CmdId is compared ignoring case, and the first matching child wins. Later
					// duplicates are ignored.
					cmdID = cmdNode.getAttr("CmdId",null);
					implClass = cmdNode.getAttr("ImplClass",null);
												
					if (cmdID.equalsIgnoreCase(cmdId))
					{
						// A matching child without ImplClass gives null, which getHandlerClass
						// treats as not found and so moves on to the parent web type.
						tmpImplClass = implClass;
						break;
					}
				}
				implClass = null;
				cmdID = null;
			}
			rootNode = null;
			children = null;
        }
        catch(Exception e)
        {
           	tmpImplClass = null;
			e.printStackTrace();
		}
		
        traceMethod.endMethod();
        return tmpImplClass;  
    }    

    /** 
     * This method reads the change status enablement of the command for a particular web type.
     * 
     * @param session Instance of CATSession, provides access to Catia session lifecycle
     * @param webType String, takes the name of the web type of which we want to run the command
     * @param cmdId String, takes the name of the command that we want to execute for the object
     * @return String Returns the Enablement attribute of the particular command
     */
    public static String getChangeStatusEnablement(CATSession session, String webType,String cmdId)
    {
        // Reads the same file and matches the same way as loadHandlerClass, but returns the
        // Enablement attribute. There is no parent fallback, so the result is null when the web
        // type's own file lacks the command.
        String tmpImplClass = null;
                
        WSTrace traceMethod = WSTraceMgr.startMethod(TRACE_NAME, "LCAJLifecycleCmdsLoader::getHandlerClass()");

        try
        {
            CATXmlDefaultNode rootNode = null;
            Enumeration children = null;

            // Check for resources/graphCmdImpl/XXXX.xmlGraphCmd 
            // in the xml if the file exists or not    	
			if (isResourceName(webType))
				rootNode = LCAJDialogUtils.getXmlData("resources/graphCmdImpl/"+webType+".xmlGraphCmd",session);

			// If the .xml file exists				
            if(null!=rootNode)
            {
            	// Getting the children of that node				
				children=rootNode.getChildren();

				String cmdID = null;
				String implClass = null;

				// Parsing the .xml folder For retrieving Command Id and its associated enablement.				
				while(children.hasMoreElements())
				{
					// Getting the value of CmdId for each Wel Type's xml file					
					CATXMLNode cmdNode = (CATXMLNode)children.nextElement();
					cmdID = cmdNode.getAttr("CmdId",null);
					implClass = cmdNode.getAttr("Enablement",null);
												
					// First case-insensitive CmdId match wins.
					if (cmdID.equalsIgnoreCase(cmdId))
					{
						tmpImplClass = implClass;
						break;
					}
				}
				implClass = null;
				cmdID = null;
			}
			rootNode = null;
			children = null;
        }
        catch(Exception e)
        {
           	tmpImplClass = null;
			e.printStackTrace();
		}
		
        traceMethod.endMethod();
        return tmpImplClass;  
    }

    /**
     * Accepts null, and any name with no '/', '\\', ".." or NUL character. For example, "Document"
     * is accepted, while "a/b", "..x" and "a\\b" are rejected.
     */
    private static boolean isResourceName(String name)
    {
        return name == null
            || (name.indexOf('/') < 0 && name.indexOf('\\') < 0
                && name.indexOf("..") < 0 && name.indexOf('\0') < 0);
    }
}
