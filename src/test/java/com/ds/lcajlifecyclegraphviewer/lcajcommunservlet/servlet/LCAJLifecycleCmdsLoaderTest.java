/*
 * Checks that LCAJLifecycleCmdsLoader gives the enablement text "true" for the Change_Status
 * command of the Generic web type, read from the web types file.
 */
package com.ds.lcajlifecyclegraphviewer.lcajcommunservlet.servlet;

import static org.junit.Assert.assertEquals;

import com.dassault_systemes.catjsystem.CATSession;

import org.junit.Test;

public class LCAJLifecycleCmdsLoaderTest
{
    @Test
    public void changeStatusEnablementIsReadFromTheWebTypesFile()
    {
        assertEquals("true", LCAJLifecycleCmdsLoader.getChangeStatusEnablement(new CATSession(), "Generic", "Change_Status"));
    }
}
