// Stand-in for the device maker's sleep library (not served): stages sleep from per-minute heart
// and breath rates of a sleep mattress. The arrays hold one value per minute from 12:00 of the
// first day (0 = nobody in bed). The rules, per minute in bed:
//  - a period is a stretch in bed of at least MIN_PERIOD minutes, gaps up to MAX_GAP minutes
//    included (those minutes are OFF_BED);
//  - against the period's mean heart rate, with the mean and spread of the heart rate and the
//    spread of the breath rate in a window of WINDOW minutes on each side:
//    awake   heart >= 115 % of the mean, or heart spread >= 6 bpm;
//    deep    window heart <= 95 % of the mean and breath spread < 1 / min (slow, even);
//    REM     window heart >= the mean and heart spread >= 3 bpm (fast, uneven);
//    light   otherwise;
//  - a sleep cycle ends with a REM run of at least MIN_REM minutes; the next one starts at the
//    next deep or light minute.
// The listener is called on the caller's thread, before getSleepData returns.
package com.zallelin.sleeplibrary;

public class ResolveUtil {
    static final int MIN_PERIOD = 30, MAX_GAP = 5, WINDOW = 5, MIN_REM = 5;
    /** The arrays start at 12:00: minute index 0 is 720 minutes after midnight. */
    static final int FIRST_MINUTE = 12 * 60;

    private final SleepDataListener listener;

    public ResolveUtil(SleepDataListener listener) {
        this.listener = listener;
    }

    public void getSleepData(float[] heart, float[] breath) {
        listener.getHeartDataArray(heart);
        listener.getBreathDataArray(breath);
        SleepDetail detail = new SleepDetail();
        long heartSum = 0, breathSum = 0;
        int breathCount = 0;
        int i = 0;
        while (i < heart.length) {
            if (heart[i] <= 0) {
                i++;
                continue;
            }
            // Extend the stretch over gaps of up to MAX_GAP minutes.
            int start = i, end = i, gap = 0;
            for (int j = i; j < heart.length && gap <= MAX_GAP; j++) {
                if (heart[j] > 0) {
                    end = j;
                    gap = 0;
                } else {
                    gap++;
                }
            }
            i = end + 1;
            if (end - start + 1 < MIN_PERIOD) continue;

            float mean = 0;
            int inBed = 0;
            for (int j = start; j <= end; j++) {
                if (heart[j] > 0) {
                    mean += heart[j];
                    inBed++;
                }
            }
            mean /= inBed;
            byte[] stages = new byte[end - start + 1];
            int[] cycles = new int[stages.length];
            int cycleCount = 0, remRun = 0;
            for (int j = start; j <= end; j++) {
                byte stage = stage(heart, breath, j, mean);
                stages[j - start] = stage;
                if (stage == SleepDetail.REM) {
                    remRun++;
                } else if (stage == SleepDetail.DEEP || stage == SleepDetail.LIGHT) {
                    if (cycleCount == 0 || remRun >= MIN_REM) {
                        cycles[cycleCount++] = FIRST_MINUTE + j;
                    }
                    remRun = 0;
                }
                if (stage != SleepDetail.OFF_BED) {
                    detail.restTime++;
                    heartSum += (long) heart[j];
                    if (breath[j] > 0) {
                        breathSum += (long) breath[j];
                        breathCount++;
                    }
                }
                switch (stage) {
                    case SleepDetail.DEEP: detail.deepTime++; break;
                    case SleepDetail.LIGHT: detail.lightTime++; break;
                    case SleepDetail.REM: detail.remTime++; break;
                    case SleepDetail.AWAKE: detail.awakeTime++; break;
                }
            }
            SleepDetail.SleepPeriod period = new SleepDetail.SleepPeriod();
            period.start = new int[Math.max(cycleCount, 1)];
            System.arraycopy(cycles, 0, period.start, 0, cycleCount);
            // Element 0 is the start of the period, whatever stage it begins with.
            period.start[0] = FIRST_MINUTE + start;
            detail.newData.add(stages);
            detail.sleepPeriodList.add(period);
        }
        detail.sleepTime = detail.deepTime + detail.lightTime + detail.remTime;
        if (detail.restTime > 0) {
            detail.avgHeartRate = (int) (heartSum / detail.restTime);
            detail.avgBreathRate = breathCount == 0 ? 0 : (int) (breathSum / breathCount);
            detail.sleepEfficiency = detail.sleepTime * 100 / detail.restTime;
            detail.sleepQualityLevel = 1 + (detail.sleepTime >= 360 ? 1 : 0) + (detail.sleepEfficiency >= 85 ? 1 : 0)
                    + (detail.sleepTime > 0 && detail.deepTime * 100 / detail.sleepTime >= 15 ? 1 : 0);
        }
        listener.getSleepDetail(detail);
    }

    private static byte stage(float[] heart, float[] breath, int minute, float mean) {
        if (heart[minute] <= 0) return SleepDetail.OFF_BED;
        float[] h = stats(heart, minute);
        float[] b = stats(breath, minute);
        if (heart[minute] >= mean * 1.15f || h[1] >= 6) return SleepDetail.AWAKE;
        if (h[0] <= mean * 0.95f && b[1] < 1) return SleepDetail.DEEP;
        if (h[0] >= mean && h[1] >= 3) return SleepDetail.REM;
        return SleepDetail.LIGHT;
    }

    /** Mean and standard deviation of the nonzero values within WINDOW minutes of minute. */
    private static float[] stats(float[] values, int minute) {
        float sum = 0, squares = 0;
        int n = 0;
        for (int k = Math.max(0, minute - WINDOW); k <= Math.min(values.length - 1, minute + WINDOW); k++) {
            if (values[k] > 0) {
                sum += values[k];
                squares += values[k] * values[k];
                n++;
            }
        }
        if (n == 0) return new float[]{0, 0};
        float mean = sum / n;
        return new float[]{mean, (float) Math.sqrt(Math.max(0, squares / n - mean * mean))};
    }
}
