package com.zalleren.jchealth.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;

import com.zalleren.jchealth.R;
import com.zalleren.jchealth.devices.DeviceSupport;
import com.zalleren.jchealth.utils.ImageUtils;
import com.zalleren.stubdevice.BleDevice;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** Rules of the history sync chain: paging, no duplicates on a second sync, the 25 s timeout. */
@RunWith(RobolectricTestRunner.class)
public class SyncRulesTest {
    @After
    public void close() {
        SyncSupport.close();
    }

    /** A page ends after 50 records; the app asks for the next one (mode 2) and keeps reading to the end. */
    @Test
    public void historyIsReadPageByPage() throws Exception {
        BleDevice device = SyncSupport.connect(BleDevice.Family.ECG_1791, "C0:17:91:00:00:32");
        long now = System.currentTimeMillis() / 60000 * 60000;
        device.readings.clear();
        for (int m = 60; m >= 1; m--) device.readings.add(now - m * 60000L);
        assertTrue(DeviceSupport.until(() -> SyncSupport.records("detailSportData") == 60, 300));
        for (int id : new int[]{0xBB, 0xBD, 0xBC}) assertEquals(1, continued(device, id));
        assertEquals(60, SyncSupport.db().getHeartDataDao().count());
        assertEquals(60, SyncSupport.db().getStepDetailDataDao().count());
    }

    private static int continued(BleDevice device, int id) {
        int n = 0;
        for (byte[] f : DeviceSupport.frames(device, id)) if (f[1] == 2) n++;
        return n;
    }

    /**
     * The refresh button syncs again: the app asks only for records newer than those stored, stores
     * no row twice and uploads no record twice; what the first sync built after its upload goes up now.
     */
    @Test
    public void secondSyncStoresAndUploadsNothingTwice() throws Exception {
        SyncSupport.connect(BleDevice.Family.WATCH_1963, "C0:19:63:00:00:32");
        assertTrue(DeviceSupport.until(() -> SyncSupport.db().getSpo2DataDao().count() == 3 && SyncSupport.events.containsKey(23), 300));
        DeviceSupport.settle();
        long[] stored = counts();
        assertEquals(0, SyncSupport.records("hrvData"));
        SyncSupport.events.clear();
        SyncSupport.main.get().findViewById(R.id.refresh).performClick();
        assertTrue(DeviceSupport.until(() -> SyncSupport.records("hrvData") == 3 && SyncSupport.events.containsKey(23), 300));
        DeviceSupport.settle();
        assertEquals(Arrays.toString(stored), Arrays.toString(counts()));
        assertEquals(3, SyncSupport.records("detailSportData"));
        assertEquals(3, SyncSupport.records("staticHeartRateData"));
        assertEquals(3, SyncSupport.records("temperatureData"));
    }

    private static long[] counts() {
        return new long[]{SyncSupport.db().getStepDataDao().count(), SyncSupport.db().getStepDetailDataDao().count(),
                SyncSupport.db().getSleepDataDao().count(), SyncSupport.db().getHeartDataDao().count(),
                SyncSupport.db().getHealthDataDao().count(), SyncSupport.db().getTemperatureHistoryDataDao().count(),
                SyncSupport.db().getSpo2DataDao().count()};
    }

    /**
     * The spinner turns until the 25 s timeout (EventMsg 23) when nothing ends the sync earlier, as
     * for the 1657W band, which is only asked for battery, version and time.
     */
    @Test
    public void syncEndsAfter25Seconds() throws Exception {
        BleDevice device = SyncSupport.connect(BleDevice.Family.BAND_1657W, "C0:16:57:00:00:32");
        assertTrue(DeviceSupport.until(() -> SyncSupport.events.containsKey(22)));
        assertTrue(SyncSupport.historyOrder(device).isEmpty());
        long started = SyncSupport.events.get(22);
        DeviceSupport.until(() -> SystemClock.uptimeMillis() >= started + 24800, 300);
        assertTrue(ImageUtils.isInAnimation);
        assertFalse(SyncSupport.events.containsKey(23));
        assertTrue(DeviceSupport.until(() -> SyncSupport.events.containsKey(23), 5));
        assertFalse(ImageUtils.isInAnimation);
    }
}
