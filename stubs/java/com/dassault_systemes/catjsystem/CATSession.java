package com.dassault_systemes.catjsystem;

/** Stand-in for the ENOVIA web server's user session: the project only hands it on. */
public class CATSession
{
}
