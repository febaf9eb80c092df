/*
 * Stand-in for the Easimote beacon SDK's beacon (com.easimote.sdk.beacon, obfuscated names kept),
 * which no registry serves: what a parser (util.utils.a_2) reads from one advertisement. The
 * Wi-Fi box carries its network name as the device name (e()) and its password as the
 * "temperature" text (f()).
 */
package com.easimote.sdk;

public class beacon {
    private final String prefixCode;
    private final int groupId;
    private final String suffixCode;
    private final int major;
    private final int minor;
    private final int measuredPower;
    private final String deviceName;
    private final String temperature;
    private final int rssi;

    public beacon(String prefixCode, int groupId, String suffixCode, int major, int minor, int measuredPower,
                  String deviceName, String temperature, int rssi) {
        this.prefixCode = prefixCode;
        this.groupId = groupId;
        this.suffixCode = suffixCode;
        this.major = major;
        this.minor = minor;
        this.measuredPower = measuredPower;
        this.deviceName = deviceName;
        this.temperature = temperature;
        this.rssi = rssi;
    }

    public String a() {
        return prefixCode;
    }

    public int b() {
        return groupId;
    }

    public String c() {
        return suffixCode;
    }

    public int d() {
        return major;
    }

    public String e() {
        return deviceName;
    }

    public String f() {
        return temperature;
    }

    public int g() {
        return rssi;
    }

    @Override
    public String toString() {
        return "beacon[" + prefixCode + "," + groupId + "," + suffixCode + "," + major + "," + minor + ","
                + measuredPower + "," + deviceName + "," + rssi + "]";
    }
}
