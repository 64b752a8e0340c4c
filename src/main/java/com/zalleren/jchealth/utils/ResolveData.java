package com.zalleren.jchealth.utils;

/**
 * Small decoders shared by the sleep, sport and firmware screens.
 */
public class ResolveData {

    /**
     * Sleep level of a five-minute movement value: 0 deep, 1 light, 2 awake, 3 REM, 4 lingxing
     * (the 500 filler put into short gaps, 100 a minute).
     */
    public static int getSleepLeveler(float value) {
        if (value >= 100) return 4;
        if (value <= 10) return 0;
        if (value <= 30) return 1;
        if (value <= 50) return 3;
        return 2;
    }

    /**
     * Pace "m:ss" shown as m'ss".
     */
    public static CharSequence getShowPace(String pace) {
        return pace.replace(":", "'") + "\"";
    }

    /**
     * CRC-16/CCITT-FALSE (poly 0x1021, initial 0xFFFF) of the first length bytes.
     */
    public static int CalcCRC16(byte[] data, int length) {
        int crc = 0xFFFF;
        for (int i = 0; i < length; i++) {
            crc ^= (data[i] & 0xFF) << 8;
            for (int j = 0; j < 8; j++) {
                crc = (crc & 0x8000) != 0 ? (crc << 1) ^ 0x1021 : crc << 1;
            }
        }
        return crc & 0xFFFF;
    }
}
