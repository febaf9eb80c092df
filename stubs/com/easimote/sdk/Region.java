/*
 * Stand-in for the Easimote beacon SDK's region (com.easimote.sdk.Region), which no registry
 * serves: the beacons a ranging asks for. A null field matches every beacon.
 */
package com.easimote.sdk;

public class Region {
    private final String identifier;
    private final String prefix;
    private final Integer groupId;
    private final Integer rssi;

    public Region(String identifier, String prefix, Integer groupId, Integer rssi) {
        this.identifier = identifier;
        this.prefix = prefix;
        this.groupId = groupId;
        this.rssi = rssi;
    }

    boolean matches(beacon found) {
        return (prefix == null || prefix.equals(found.a()))
                && (groupId == null || groupId == found.b())
                && (rssi == null || found.g() >= rssi);
    }

    @Override
    public String toString() {
        return "Region[" + identifier + "]";
    }
}
