/*
 * Stand-in for the Easimote beacon SDK's byte code (com.easimote.sdk.basicObjType.Hashcode), which
 * no registry serves: bytes shown as hex, two lower-case digits a byte.
 */
package com.easimote.sdk.basicObjType;

public final class Hashcode {
    private final byte[] bytes;

    private Hashcode(byte[] bytes) {
        this.bytes = bytes.clone();
    }

    public static Hashcode fromBytes(byte[] bytes) {
        return new Hashcode(bytes);
    }

    @Override
    public String toString() {
        StringBuilder hex = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            hex.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
        }
        return hex.toString();
    }
}
