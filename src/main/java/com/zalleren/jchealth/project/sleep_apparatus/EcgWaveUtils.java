/*
 * Turns 19-byte packets into nine filtered samples for drawing a heart or breath waveform. Each
 * sample is a big-endian 16-bit value built from bytes 1 and 2, 3 and 4, and so on up to 17 and
 * 18; byte 0 is skipped. The value is shifted down by 1400 and passed through a recursive filter.
 * The filter histories are static, so every call continues from the previous packet's state, and
 * heart and breath calls keep separate histories.
 */
package com.zalleren.jchealth.project.sleep_apparatus;

public class EcgWaveUtils {

    /**
     * Input and output history for the heart filter. Index 0 is the newest sample, and only
     * indices 0 to 4 are read.
     */
    static double[] tmp_x = new double[9];
    static double[] tmp_y = new double[9];
    /**
     * Coefficients of a fourth-order recursive filter. IIR8_A[0] is 1 and is never multiplied in.
     */
    static double[] IIR8_B = {0.0078, 0.00, -0.0156, 0.00, 0.0078};
    static double[] IIR8_A = {1.00, -3.6610, 5.0987, -3.2023, 0.7660};

    static float[] tmp_x2 = new float[3];
    static float[] tmp_y2 = new float[3];

    public static float[] getActivitySleepHeartData(byte[] data) {
        float[] array = new float[9];
        for (int i = 0; i < 9; i++) {
            // Example: bytes 0x05 and 0x78 give 5*256 + 120 = 1400, so the filter input is 0. The
            // heart result is then offset by 100.
            array[i] = (float) (100 + SleepHeartRateBandPass(getValue(data[i * 2 + 1], 1) + getValue(data[i * 2 + 2], 0) - 1400));
        }
        return array;
    }


    public static float[] getActivitySleepBreathData(byte[] data) {
        float[] array = new float[9];
        for (int i = 0; i < 9; i++) {
            array[i] = BreatheRateBandPass(getValue(data[i * 2 + 1], 1) + getValue(data[i * 2 + 2], 0) - 1400);
        }
        return array;
    }

    private static double SleepHeartRateBandPass(float sample) {
        // Inputs at or above 4096, measured after the 1400 offset, are treated as 0.
        sample = sample >= 4096 ? 0 : sample;
        int i = 0;
        // Shifts both histories one step older, which drops the entry at index 4.
        while (i < 4) {
            tmp_x[4 - i] = tmp_x[4 - i - 1];
            tmp_y[4 - i] = tmp_y[4 - i - 1];
            i++;
        }

        tmp_x[0] = sample;

        tmp_y[0] = IIR8_B[0] * tmp_x[0] + IIR8_B[1] * tmp_x[1] + IIR8_B[2] * tmp_x[2]
                + IIR8_B[3] * tmp_x[3] + IIR8_B[4] * tmp_x[4]
                - IIR8_A[1] * tmp_y[1] - IIR8_A[2] * tmp_y[2] - IIR8_A[3] * tmp_y[3] - IIR8_A[4] * tmp_y[4];
        return tmp_y[0] * 1f;
    }

    /**
     * Second-order band-pass filter for the breath waveform, offset by 100.
     */
    private static float BreatheRateBandPass(float sample) {
        tmp_x2[0] = tmp_x2[1];
        tmp_x2[1] = tmp_x2[2];
        tmp_x2[2] = sample;
        tmp_y2[0] = tmp_y2[1];
        tmp_y2[1] = tmp_y2[2];
        tmp_y2[2] = 0.02452161f * tmp_x2[2] - 0.02452161f * tmp_x2[0] + 1.9501865f * tmp_y2[1] - 0.95095676f * tmp_y2[0];
        // The output is halved before the offset is added.
        return 100f + tmp_y2[2] / 2;
    }

    private static int getValue(byte b, int k) {
        // Masking with 0xFF reads the byte as unsigned, so 0xFF gives 255 rather than -1. With k=1
        // the value is multiplied by 256, which makes it the high byte.
        return (int) (((int) b & 0xFF) * Math.pow(256, k));
    }


}
