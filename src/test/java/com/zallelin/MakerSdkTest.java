package com.zallelin;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zallelin.blesdk.Util.ResolveUtil;
import com.zallelin.blesdk.Util.SingleDealData;
import com.zallelin.blesdk.callback.DataListener;
import com.zallelin.blesdk.cmdenum.SendCmdState;
import com.zallelin.blesdk.model.Clock;
import com.zallelin.blesdk.model.DeviceBean;
import com.zallelin.sleeplibrary.SleepDataListener;
import com.zallelin.sleeplibrary.SleepDetail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MakerSdkTest {

    private static int sum(byte[] v) {
        int crc = 0;
        for (int i = 0; i < v.length - 1; i++) crc += v[i];
        return crc & 0xFF;
    }

    /** History request: id first, mode, the last stored time as BCD, checksum last. */
    @Test
    public void historyRequestFrame() {
        byte[] v = SingleDealData.getHeartDataWithDate(2, "2024-03-05 17:58:09");
        assertEquals(16, v.length);
        assertArrayEquals(new byte[]{2, 0x24, 0x03, 0x05, 0x17, 0x58, 0x09, 0}, java.util.Arrays.copyOfRange(v, 1, 9));
        assertEquals(sum(v), v[15] & 0xFF);
    }

    /** Alarm text is cut at a whole UTF-8 character to its 30 bytes; each 40-byte frame gets its checksum. */
    @Test
    public void clockFrameCutsTextAndSums() {
        Clock clock = new Clock();
        clock.setHour(7);
        clock.setWeek((byte) 5);
        clock.setContent("起床起床起床起床起床起床"); // 12 characters, 36 bytes: 10 fit
        byte[] v = SingleDealData.setClockData(Collections.singletonList(clock));
        assertEquals(40, v.length);
        assertEquals(7, v[5]);
        assertEquals(5, v[7]);
        assertEquals("起床起床起床起床起床", new String(v, 8, 30, java.nio.charset.StandardCharsets.UTF_8));
        assertEquals(sum(v), v[39] & 0xFF);
    }

    /** A last page of per-minute heart rates becomes a finished DeviceBean row with the keys MainUI reads. */
    @Test
    public void heartPageDecodes() {
        byte[] v = new byte[2 + 6 + 15];
        v[0] = SingleDealData.getHeartDataWithDate(0, "")[0];
        v[1] = (byte) 0xFF;
        byte[] date = {0x24, 0x03, 0x05, 0x23, 0x01, 0x00};
        System.arraycopy(date, 0, v, 2, 6);
        for (int i = 0; i < 15; i++) v[8 + i] = (byte) (60 + i * 10); // 200 reads unsigned
        DeviceBean[] got = new DeviceBean[1];
        SendCmdState[] state = new SendCmdState[1];
        ResolveUtil.dataParsing(v, new DataListener() {
            @Override
            public void dataCallback(DeviceBean deviceBean, SendCmdState s) {
                got[0] = deviceBean;
                state[0] = s;
            }

            @Override
            public void dataCallback(Map<String, Object> map, SendCmdState s) {
            }
        });
        assertEquals(SendCmdState.GET_HEART_DATA, state[0]);
        assertTrue(got[0].isFinish());
        assertEquals(1, got[0].getDataList().size());
        assertEquals("2024-03-05 23:01:00", got[0].getDataList().get(0).get("heartDate"));
        assertEquals("60 70 80 90 100 110 120 130 140 150 160 170 180 190 200", got[0].getDataList().get(0).get("heartData"));
    }

    private static void fill(float[] a, int from, int to, float even, float odd) {
        for (int i = from; i < to; i++) a[i] = i % 2 == 0 ? even : odd;
    }

    /** One night in bed from 22:00 (index 600) for 480 minutes: awake, deep, light, REM, deep, light. */
    @Test
    public void stagesKnownNight() {
        float[] heart = new float[1440], breath = new float[1440];
        int s = 600;
        fill(heart, s, s + 30, 75, 95);          fill(breath, s, s + 30, 14, 20);
        fill(heart, s + 30, s + 150, 58, 58);    fill(breath, s + 30, s + 150, 12, 12);
        fill(heart, s + 150, s + 270, 66, 66);   fill(breath, s + 150, s + 270, 14, 17);
        fill(heart, s + 270, s + 330, 62, 70);   fill(breath, s + 270, s + 330, 15, 18);
        fill(heart, s + 330, s + 450, 58, 58);   fill(breath, s + 330, s + 450, 12, 12);
        fill(heart, s + 450, s + 480, 66, 66);   fill(breath, s + 450, s + 480, 14, 17);
        SleepDetail[] got = new SleepDetail[1];
        new com.zallelin.sleeplibrary.ResolveUtil(new SleepDataListener() {
            public void getHeartDataArray(float[] h) { }
            public void getBreathDataArray(float[] b) { }
            public void getSleepDetail(SleepDetail d) { got[0] = d; }
        }).getSleepData(heart, breath);
        SleepDetail d = got[0];
        assertEquals(480, d.getRestTime());
        assertEquals(1, d.getNewData().size());
        byte[] stages = d.getNewData().get(0);
        assertEquals(SleepDetail.AWAKE, stages[15]);
        assertEquals(SleepDetail.DEEP, stages[90]);
        assertEquals(SleepDetail.LIGHT, stages[210]);
        assertEquals(SleepDetail.REM, stages[300]);
        assertEquals(SleepDetail.DEEP, stages[390]);
        assertEquals(d.getRestTime(), d.getSleepTime() + d.getAwakeTime());
        int[] start = d.getSleepPeriodList().get(0).getStart();
        assertEquals(2, start.length);
        assertEquals(720 + s, start[0]);
        assertTrue(start[1] > 720 + s + 320 && start[1] < 720 + s + 340);
    }
}
