package com.dassault_systemes.enovwebsrvr.ews0infra.infra;

/** Stand-in for the ENOVIA web server's access masks. */
public class ENOVTypeMask
{
    /** read access */
    public static final int READ_MASK = 1;
}
