/*
 * Stand-in for the beacon box itself (悦光宝盒), a Bluetooth LE device the Easimote SDK scans: the
 * boxes within range of this phone. A box's Wi-Fi network name and password are written to it
 * (as its own setup tool does) and it advertises them in the 31-byte payload that the app's parser
 * (utils/BeaconParser) reads back: byte 5 the name's length (1-24), byte 6 and bytes 8-30 the name
 * then the password ended by 0x17, byte 7 the group. A box with no network name advertises the old
 * layout with an empty name (byte 5 is 0, byte 10 is 0x17).
 */
package com.easimote.sdk;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class BeaconBox {
    private static final List<BeaconBox> IN_RANGE = new ArrayList<BeaconBox>();
    private static final byte END = 0x17;

    private final String address;
    private final int groupId;
    private final int rssi;
    private byte[] advertisement;

    /** A box with its Bluetooth address, group and signal strength, advertising no network yet. */
    public BeaconBox(String address, int groupId, int rssi) {
        this.address = address;
        this.groupId = groupId;
        this.rssi = rssi;
        writeWifi("", "");
    }

    /** Writes the network to the box; name and password together take at most 23 bytes. */
    public synchronized void writeWifi(String ssid, String password) {
        byte[] name = ssid.getBytes(StandardCharsets.UTF_8);
        byte[] key = password.getBytes(StandardCharsets.UTF_8);
        byte[] payload = new byte[31];
        payload[0] = 0x02;
        payload[1] = 0x01;
        payload[2] = 0x06;
        payload[3] = 0x1A;
        payload[4] = (byte) 0xFF;
        payload[7] = (byte) groupId;
        if (name.length == 0) {
            if (key.length > 8) {
                throw new IllegalArgumentException("password longer than 8 bytes");
            }
            payload[10] = END;
            System.arraycopy(key, 0, payload, 22, key.length);
            payload[22 + key.length] = END;
        } else {
            if (name.length + key.length > 23) {
                throw new IllegalArgumentException("network name and password longer than 23 bytes");
            }
            // field index k of the parser's data is payload[5] for 0, payload[6] for 1, payload[k + 6] from 2 on
            byte[] data = new byte[25];
            data[0] = (byte) name.length;
            System.arraycopy(name, 0, data, 1, name.length);
            System.arraycopy(key, 0, data, 1 + name.length, key.length);
            if (1 + name.length + key.length < 24) {
                data[1 + name.length + key.length] = END;
            }
            payload[5] = data[0];
            payload[6] = data[1];
            for (int k = 2; k < data.length; k++) {
                payload[k + 6] = data[k];
            }
        }
        advertisement = payload;
    }

    public synchronized byte[] advertisement() {
        return Arrays.copyOf(advertisement, advertisement.length);
    }

    public String address() {
        return address;
    }

    public int rssi() {
        return rssi;
    }

    /** Brings the box within range (switched on nearby). */
    public static void place(BeaconBox box) {
        synchronized (IN_RANGE) {
            IN_RANGE.add(box);
        }
    }

    /** Takes the box out of range. */
    public static void remove(BeaconBox box) {
        synchronized (IN_RANGE) {
            IN_RANGE.remove(box);
        }
    }

    static List<BeaconBox> inRange() {
        synchronized (IN_RANGE) {
            return new ArrayList<BeaconBox>(IN_RANGE);
        }
    }
}
