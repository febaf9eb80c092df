/*
 * Stand-in for the Easimote beacon SDK's parser registry (com.easimote.sdk.util.utils, obfuscated
 * names kept), which no registry serves. The beacon manager (sdk.a_2) reads each advertisement it
 * scans with the parser registered here.
 */
package com.easimote.sdk.util;

import android.bluetooth.BluetoothDevice;

import com.easimote.sdk.beacon;

public class utils {

    /** Reads one advertisement: the device, its signal strength, the payload and whether it is encrypted. */
    public interface a_2 {
        beacon a(BluetoothDevice device, int rssi, byte[] payload, boolean encrypted);
    }

    private static a_2 parser;

    public static void a(a_2 beaconParser) {
        parser = beaconParser;
    }

    /** The registered parser, or null. */
    public static a_2 parser() {
        return parser;
    }
}
