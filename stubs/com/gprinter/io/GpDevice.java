/*
 * Stand-in for the Gprinter SDK's connection states (com.gprinter.io.GpDevice), which no registry
 * serves: what GpService.getPrinterConnectStatus answers.
 */
package com.gprinter.io;

public class GpDevice {
    public static final int STATE_NONE = 0;
    public static final int STATE_CONNECTED = 3;
}
