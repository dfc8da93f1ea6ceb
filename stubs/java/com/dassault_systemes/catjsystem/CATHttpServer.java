package com.dassault_systemes.catjsystem;

import com.ds.lcajlifecyclegraphviewer.lcajcommunservlet.servlet.LCAJCommunicationServlet;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Hashtable;

/**
 * Stand-in for the ENOVIA web server's part: serves LCAJCommunicationServlet over HTTP on the port
 * given by the system property "port" (8080 by default), with the parameters of the query string or form body.
 */
public class CATHttpServer
{
    /** Starts the server. */
    public static void main(String[] args) throws Exception
    {
        final LCAJCommunicationServlet servlet = new LCAJCommunicationServlet();
        int port = Integer.getInteger("port", 8080).intValue();
        HttpServer server = HttpServer.create(new InetSocketAddress(port), 0);
        server.createContext("/", (HttpExchange exchange) ->
        {
            Hashtable parameters = new Hashtable();
            readParameters(exchange.getRequestURI().getRawQuery(), parameters);
            readParameters(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), parameters);

            ByteArrayOutputStream output = new ByteArrayOutputStream();
            servlet.request("LCAJCommunicationServlet", new CATSession(), new CATServletRequest(parameters, output));

            exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=UTF-8");
            exchange.sendResponseHeaders(200, output.size());
            OutputStream body = exchange.getResponseBody();
            output.writeTo(body);
            body.close();
        });
        server.start();
        System.err.println("LCAJCommunicationServlet served on http://localhost:" + port + "/");
    }

    private static void readParameters(String encoded, Hashtable parameters)
    {
        if (null == encoded || encoded.isEmpty())
            return;
        for (String pair : encoded.split("&"))
        {
            int equals = pair.indexOf('=');
            if (equals > 0)
                parameters.put(URLDecoder.decode(pair.substring(0, equals), StandardCharsets.UTF_8),
                               URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8));
        }
    }
}
