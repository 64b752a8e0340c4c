package com.zalleren.jchealth.utils.bleutils;

/**
 * Reads values out of the replies to BleCommand frames (byte 0 is the reply id, BleKey).
 */
public class ResolveUtil {

    /**
     * Battery reply (0x13): byte 1, unsigned. 1963/1791 report percent; 1911/1657 report tenths
     * of full, which the callers scale by ten.
     */
    public static String getDeviceBattery(byte[] value) {
        return String.valueOf(value[1] & 0xFF);
    }

    /**
     * Version reply (0x27) of 1963/1791: bytes 1 to 4, e.g. "1.0.2.5".
     */
    public static String getDeviceVersion(byte[] value) {
        return (value[1] & 0xFF) + "." + (value[2] & 0xFF) + "." + (value[3] & 0xFF) + "." + (value[4] & 0xFF);
    }

    /**
     * Version reply (0x27) of 1911: bytes 1 and 2, e.g. "1.05".
     */
    public static String getDevice1911Version(byte[] value) {
        return (value[1] & 0xFF) + "." + String.format("%02d", value[2] & 0xFF);
    }

    /**
     * Version reply (0x27) of 1657: bytes 1 to 3, e.g. "1.0.5".
     */
    public static String getDevice1657Version(byte[] value) {
        return (value[1] & 0xFF) + "." + (value[2] & 0xFF) + "." + (value[3] & 0xFF);
    }

    /**
     * Four bytes from index, little-endian, unsigned in the low 31 bits: 3650 is 42 0E 00 00.
     */
    public static int getInt(byte[] value, int index) {
        int v = 0;
        for (int i = 0; i < 4; i++) {
            v |= (value[index + i] & 0xFF) << (8 * i);
        }
        return v;
    }
}
