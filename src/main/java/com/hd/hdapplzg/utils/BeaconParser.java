/*
 * Turns a raw Bluetooth advertisement into a beacon object, or returns null when the payload is
 * too short or cannot be parsed. The payload is read in one of three ways. A newer unencrypted
 * layout carries its own name length. An older unencrypted layout uses fixed name and temperature
 * widths. An encrypted layout is decrypted before its fields are read. The private read helpers
 * pull text out of byte ranges, and all of them stop at a byte equal to 23.
 */
package com.hd.hdapplzg.utils;

import android.bluetooth.BluetoothDevice;
import android.util.Log;

import com.easimote.sdk.basicObjType.Hashcode;
import com.easimote.sdk.beacon;
import com.easimote.sdk.util.utils;

public class BeaconParser implements utils.a_2 {

    private static final String TAG = "wifi_parser";

    /* (non-Javadoc)
     * @see com.easimote.sdk.util.utils$a_2#a(android.bluetooth.BluetoothDevice, int, byte[], boolean)
     */
    @Override
    public beacon a(BluetoothDevice device, int rssi, byte[] _payload, boolean encrypted) {

        // Every fixed index used below reaches at most byte 30, so 31 bytes is the smallest
        // payload accepted.
        if (_payload == null || _payload.length < 31) {
            return null;
        }

        // Packs payload bytes 5–6 and 8–30 into 25 contiguous bytes, skipping byte 7:
        // data[0]=p[5], data[1]=p[6], data[2]=p[8], and so on up to data[24]=p[30].
        byte[] data = new byte[25];
        int index = 0;
        for (int i = 5; i < 7; i++, index++) {
            data[index] = _payload[i];
        }

        for (int i = 8; i < 10; i++, index++) {
            data[index] = _payload[i];
        }

        for (int i = 10; i < 22; i++, index++) {
            data[index] = _payload[i];
        }

        for (int i = 22; i < 31; i++, index++) {
            data[index] = _payload[i];
        }

        // The string form of the whole payload is sliced by character position below, and each
        // slice is parsed as hexadecimal.
        String scan_hashcode = Hashcode.fromBytes(_payload).toString();

        // Characters 10–11 of that string give the name length that picks the layout; 0 or
        // anything above 24 means the older layout.
        int dep_len = Integer.parseInt(scan_hashcode.substring(10, 12), 16);
        Log.e(TAG, "" + dep_len);

        boolean device_version_new;
        int deviceName_len;
        // The older layout has fixed widths of 12 and 9. In the newer one the name and temperature
        // share 24 bytes, so dep_len 10 leaves a deviceName_len of 14.
        if (dep_len > 24 || dep_len == 0) {//老版本
            device_version_new = false;
            dep_len = 12;
            deviceName_len = 9;
        } else {//新版本
            device_version_new = true;
            deviceName_len = 24 - dep_len;
        }

        String prefixCode;
        String suffixCode = null;
        String deviceName = null;
        String temperature;
        int device_GroupID;

        if (_payload.length > 9) {
            if (!encrypted) {
                if (device_version_new) {//新版本
                    device_GroupID = Integer.parseInt(scan_hashcode.substring(14, 16), 16);
                    // With dep_len 10 the name comes from data[1..10] and the temperature starts
                    // at data[11]. Because readTrimmedString reads at most deviceName_len - 1
                    // bytes, that means data[11..23].
                    deviceName = readString(data, 1, dep_len);
                    temperature = readTrimmedString(data, dep_len + 1, deviceName_len);
                    prefixCode = null;
                } else {//老版本
                    device_GroupID = Integer.parseInt(scan_hashcode.substring(14, 16), 16);
                    // The old layout reads straight from the payload: the name from bytes 10–21,
                    // the temperature from bytes 22–30, and the prefix and suffix codes from the
                    // hex string.
                    suffixCode = scan_hashcode.substring(16, 20);
                    temperature = readCharsAlt(_payload, 22, deviceName_len);
                    prefixCode = scan_hashcode.substring(10, 14);
                    deviceName = readChars(_payload, 10, dep_len);
                }
            } else {// 解密
                // Decryption needs payload bytes up to index 21 + deviceName_len. Since the
                // payload has at least 31 bytes, this can only fail for the newer layout with a
                // long temperature field.
                if (_payload.length < 22 + deviceName_len) {
                    return null;
                }
                // The cipher input is payload bytes 7–9 followed by deviceName_len bytes starting
                // at byte 22.
                byte[] input = new byte[3 + deviceName_len];
                int inputIndex = 0;
                for (int i = 0; i < 3; i++) {
                    input[inputIndex] = _payload[i + 7];
                    inputIndex++;
                }
                for (int i = 0; i < deviceName_len; i++) {
                    input[inputIndex] = _payload[i + 22];
                    inputIndex++;
                }

                byte[] Decryptions = com.easimote.sdk.util.a_2.b(input,
                        "0123456789abcdef");

                // readTrimmedString below starts at index 3 and reads up to index deviceName_len +
                // 1, so the decrypted array must hold at least deviceName_len + 2 bytes.
                if (Decryptions == null || Decryptions.length < Math.max(1, deviceName_len + 2)) {
                    return null;
                }

                // In the encrypted path the group ID comes from the first two characters of the
                // decrypted bytes' string form, and deviceName stays null.
                scan_hashcode = Hashcode.fromBytes(Decryptions).toString();
                device_GroupID = Integer.parseInt(scan_hashcode.substring(0, 2), 16);
                temperature = readTrimmedString(Decryptions, 3, deviceName_len);
                prefixCode = null;
            }
            Log.e("info", deviceName + " " + temperature);
            // Only the old unencrypted layout fills the prefix and suffix codes; the other paths
            // pass null for them.
            return new beacon(prefixCode, device_GroupID, suffixCode, 0, 0, 0, deviceName, temperature, rssi);
        } else {
            return null;
        }
    }

    //读取字符串，读取到23时停止读取
    private static String readString(byte[] data, int i, int leng) {
        // The buffer is always leng bytes long. Stopping early at 23 leaves the rest as zero
        // bytes, and those stay in the returned string.
        byte[] buf = new byte[leng];
        int j;
        for (j = i; j < i + leng; j++) {
            if (data[j] == 23) {
                break;
            }
            buf[j - i] = data[j];
        }
        return new String(buf);
    }

    //读取字符串，截去未读取的部分
    private static String readTrimmedString(byte[] data, int i, int leng) {
        // Reads at most leng - 1 bytes and cuts the string to the count actually read, so no zero
        // padding remains.
        byte[] buf = new byte[leng];
        int j;
        for (j = i; j < i + leng - 1; j++) {
            if (data[j] == 23) {
                break;
            }
            buf[j - i] = data[j];
        }
        String str = new String(buf);
        return str.substring(0, j - i);
    }

    //读取字符，读取到23时停止读取
    private static String readChars(byte[] data, int i, int leng) {
        // Each byte becomes one char by a plain cast with no charset, stopping at 23 or after leng
        // bytes.
        String buf = "";
        int j;
        for (j = i; j < i + leng; j++) {
            if (data[j] == 23) {
                break;
            }
            buf += (char) data[j];
        }
        return buf;
    }

    //读取字符
    private static String readCharsAlt(byte[] data, int i, int leng) {
        // The same loop as readChars, used here for the old layout's temperature field.
        String buf = "";
        int j;
        for (j = i; j < i + leng; j++) {
            if (data[j] == 23) {
                break;
            }
            buf += (char) data[j];
        }
        return buf;
    }

}
