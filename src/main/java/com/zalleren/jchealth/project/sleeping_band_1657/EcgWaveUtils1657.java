/*
 * Turns a sensor packet into nine heart-wave and nine breath-wave samples. Each sample is built
 * from a high byte and a low byte and then has 1400 subtracted. It then runs through an IIR filter
 * whose history sits in static arrays. The state is shared by all callers, so samples must arrive
 * in order, one stream per filter.
 */
package com.zalleren.jchealth.project.sleeping_band_1657;

/**
 * 心电数据处理
 */
public class EcgWaveUtils1657 {
    /**
     * History for the heart filter, with index 0 newest; only indices 0 to 4 are ever used.
     */
    static double tmp_x[] = new double[9];
    static double tmp_y[] = new double[9];
    /**
     * Numerator (B) and denominator (A) coefficients; A[0] is 1 and the formula does not use it.
     */
    static double IIR8_B[] = {0.0078, 0, -0.0156, 0, 0.0078};
    static double IIR8_A[] = {1.0000, -3.6610, 5.0987, -3.2023, 0.7660};
    /**
     * Two-sample-back history for the breath filter, with index 2 newest.
     */
    static float[] tmp_x2 = new float[3];
    static float[] tmp_y2 = new float[3];

    /**
     * The array needs at least 19 bytes, because byte 0 is skipped and the samples are read from
     * pairs 1–2 up to 17–18. For example, 0x05 then 0xDC gives 1280 + 220 = 1500, and minus the
     * offset that is 100.
     */
    public static float[] getActivitySleepHeartData(byte b[]) {
        float[] originales = new float[9];
        for (int i = 0; i < 9; i++) {
            byte high = b[2 * i + 1];
            int value_high = getValue(high, 1);
            byte low = b[2 * i + 2];
            int value_low = getValue(low, 0);
            int value = value_high + value_low;
            int offset=1400;
            int value2=value-offset;
            // The +100 lifts the filtered wave around a baseline of 100.
            originales[i] = (float) (SleepHeartRateBandPass(value2) + 100);
        }
        return originales;
    }

    public static float[] getActivitySleepBreathData(byte b[]) {
        float[] originales = new float[9];
        for (int i = 0; i < 9; i++) {
            byte high = b[2 * i + 1];
            int value_high = getValue(high, 1);
            byte low = b[2 * i + 2];
            int value_low = getValue(low, 0);
            int value = value_high + value_low;
            int offset=1400;
            int value2=value-offset;
            originales[i] = BreatheRateBandPass(value2);
        }
        return originales;
    }

    private static double SleepHeartRateBandPass(float in) {
        // Inputs of 4096 or more go into the filter as 0 rather than their value.
        if (in >= 4096) {
            in = 0.0f;
        }

        // Shifts the history back one step, so the oldest value at index 4 is dropped.
        for (int j = 4; j > 0; j--) {
            tmp_x[j] = tmp_x[j - 1];
            tmp_y[j] = tmp_y[j - 1];
        }
        tmp_x[0] = in;
        // y[n] = sum of B[k]·x[n−k] minus sum of A[k]·y[n−k] for k from 1 to 4.
        tmp_y[0] = IIR8_B[0] * tmp_x[0] +
                IIR8_B[1] * tmp_x[1] +
                IIR8_B[2] * tmp_x[2] +
                IIR8_B[3] * tmp_x[3] +
                IIR8_B[4] * tmp_x[4] -
                IIR8_A[1] * tmp_y[1] -
                IIR8_A[2] * tmp_y[2] -
                IIR8_A[3] * tmp_y[3] -
                IIR8_A[4] * tmp_y[4];

        return 1 * tmp_y[0];

    }

    private static float BreatheRateBandPass(float in) {
        tmp_x2[0] = tmp_x2[1];
        tmp_x2[1] = tmp_x2[2];
        tmp_x2[2] = in;
        tmp_y2[0] = tmp_y2[1];
        tmp_y2[1] = tmp_y2[2];
        // y[n] = 0.0245·(x[n] − x[n−2]) + 1.950·y[n−1] − 0.951·y[n−2]; the output is then halved
        // and lifted by 100.
        tmp_y2[2] = (tmp_x2[2] * 0.02452161f) - (tmp_x2[0] * 0.02452161f) + (tmp_y2[1] * 1.9501865f) - (tmp_y2[0] * 0.95095676f);

        return 100 + tmp_y2[2] / 2.0f;
    }


    /**
     * Reads the byte as unsigned, from 0 to 255, and scales it by 256 to the power of bit, so bit
     * 1 makes it a high byte. For example, 0x05 with bit 1 gives 1280.
     */
    private static int getValue(byte data, int bit) {
        return (int) ((data & 0xff) * Math.pow(256, bit));
    }


}
