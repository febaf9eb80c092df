/*
 * Stand-in for the Easimote beacon SDK's debug switch (com.easimote.sdk.util.d, obfuscated names
 * kept), which no registry serves: whether the beacon manager logs each scan.
 */
package com.easimote.sdk.util;

public class d {
    private static boolean debug;

    public static void a(boolean enabled) {
        debug = enabled;
    }

    public static boolean debug() {
        return debug;
    }
}
