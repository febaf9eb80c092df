/*
 * Stand-in for the Gprinter SDK's port types (com.gprinter.io.PortParameters), which no registry
 * serves: what GpService.openPort is asked to open.
 */
package com.gprinter.io;

public class PortParameters {
    public static final int USB = 2;
    public static final int ETHERNET = 3;
    public static final int BLUETOOTH = 4;
}
