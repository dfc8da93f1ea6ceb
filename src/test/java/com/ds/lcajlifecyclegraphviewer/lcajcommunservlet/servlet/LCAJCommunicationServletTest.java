/*
 * Exercises LCAJCommunicationServlet end to end without a web server: send packs name/value pairs
 * into a Hashtable, calls request with a fresh CATSession and returns what the servlet wrote as
 * UTF-8 text. lifecycle and changeStatus fix the parameters of the two commands, so a test can
 * change an object's status and then read its lifecycle back. The lifecycle data is loaded once
 * into a static field, so a change made by one test lasts for the rest of the run, and each test
 * works on its own UUID.
 */
package com.ds.lcajlifecyclegraphviewer.lcajcommunservlet.servlet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dassault_systemes.catjsystem.CATServletRequest;
import com.dassault_systemes.catjsystem.CATSession;

import java.io.ByteArrayOutputStream;
import java.util.Hashtable;

import org.junit.Test;

public class LCAJCommunicationServletTest
{
    /**
     * Arguments alternate name and value, so send("cmdName", "X", "UUID", "D") gives {cmdName=X,
     * UUID=D}; an odd count fails with ArrayIndexOutOfBoundsException at nameValues[i + 1], and a
     * repeated name keeps its last value.
     */
    private static String send(String... nameValues) throws Exception
    {
        Hashtable parameters = new Hashtable();
        for (int i = 0; i < nameValues.length; i += 2)
            parameters.put(nameValues[i], nameValues[i + 1]);
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        new LCAJCommunicationServlet().request("LCAJCommunicationServlet", new CATSession(), new CATServletRequest(parameters, output));
        // The assertions expect the text "null" where the servlet finds no answer.
        return output.toString("UTF-8");
    }

    private static String lifecycle(String uuid) throws Exception
    {
        return send("cmdName", "Lifecycle_Instance", "UUID", uuid, "LIFECYCLENAME", "DocumentLifecycle", "WEBTYPE", "Document");
    }

    private static String changeStatus(String uuid, String transition) throws Exception
    {
        return send("cmdName", "Change_Status", "UUID", uuid, "TRANSITION", transition, "COMMENT", "test", "WEBTYPE", "Document");
    }

    @Test
    public void unknownOrMissingCommandAnswersNull() throws Exception
    {
        assertEquals("null", send("cmdName", "Unknown_Command"));
        assertEquals("null", send("UUID", "DOC-001"));
    }

    @Test
    public void lifecycleInstanceMarksTheObjectsOwnState() throws Exception
    {
        String answer = lifecycle("DOC-002");
        assertTrue(answer, answer.startsWith("<?xml version='1.0' encoding='UTF-8'?>\n<Lifecycle Name=\"DocumentLifecycle\">"));
        assertTrue(answer, answer.contains("<State Name=\"InWork\"/>"));
        assertTrue(answer, answer.contains("<State Name=\"Frozen\" Current=\"true\"/>"));
        assertTrue(answer, answer.contains("<Transition Name=\"Release\" From=\"Frozen\" To=\"Released\"/>"));
        assertEquals("null", lifecycle("NO-SUCH-UUID"));
    }

    @Test
    public void allowedTransitionMovesTheObject() throws Exception
    {
        assertEquals("<?xml version='1.0' encoding='UTF-8'?>\n<Msg>ChangeStatusOK</Msg>", changeStatus("DOC-004", "Freeze"));
        // The read goes through the same loaded data, so it sees the Frozen status that the
        // transition above set.
        assertTrue(lifecycle("DOC-004").contains("<State Name=\"Frozen\" Current=\"true\"/>"));
    }

    @Test
    public void transitionNotAllowedFromTheStateChangesNothing() throws Exception
    {
        assertEquals("<?xml version='1.0' encoding='UTF-8'?>\n<Msg>ChangeStatusKO</Msg>", changeStatus("DOC-003", "Freeze"));
        // DOC-003 stays Released because Freeze does not start from that state.
        assertTrue(lifecycle("DOC-003").contains("<State Name=\"Released\" Current=\"true\"/>"));
    }
}
