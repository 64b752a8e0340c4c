package com.zalleren.jchealth.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.zalleren.jchealth.R;
import com.zalleren.jchealth.db.daoManager.HeartRateData1911DaoManager;
import com.zalleren.jchealth.devices.DeviceSupport;
import com.zalleren.jchealth.model.sleep_1911.HeartRateData1911;
import com.zalleren.jchealth.project.ecg_stick_1791.MianEcgStickActivity;
import com.zalleren.jchealth.utils.DateUtils;
import com.zalleren.jchealth.model.publicmode.TemperatureHistoryData;
import com.zalleren.stubdevice.BleDevice;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.ZoneOffset;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.TimeZone;

/** History sync from the device: one sync per device family, started by the connection (EventMsg 21). */
@RunWith(RobolectricTestRunner.class)
public class SyncJobsTest {
    /**
     * Read once at class load, before any test changes the default zone.
     */
    private static final TimeZone ZONE = TimeZone.getDefault();

    /**
     * MainUI keeps syncing as long as it lives, so each test's MainUI is torn down before the next
     * test starts.
     */
    @After
    public void close() {
        SyncSupport.close();
        // Restores the default zone, so a zone set by the stick test does not shift dates in later
        // tests.
        TimeZone.setDefault(ZONE);
    }

    // 1963: step, body fat, detail, sleep, static HR, dynamic HR, HRV, sport, temperature, manual temperature, SpO2
    @Test
    public void watch1963SyncsIntoDbAndUploads() throws Exception {
        BleDevice device = SyncSupport.connect(BleDevice.Family.WATCH_1963, "C0:19:63:00:00:31");
        // The wait covers the last results to arrive (SpO2 rows and two upload types); the counts
        // checked after it are read only once it returns.
        assertTrue(DeviceSupport.until(() -> SyncSupport.db().getSpo2DataDao().count() == 3
                && SyncSupport.records("detailSportData") == 3 && SyncSupport.records("dynamicHeartRateData") == 3, 300));
        // Each id appears at its first write, so the list gives both the order of the chain and
        // which steps it ran.
        assertEquals(Arrays.asList(0xB0, 0xB7, 0xB1, 0xB2, 0xB3, 0xB4, 0xBA, 0xB5, 0x62, 0xB8, 0xB9), SyncSupport.historyOrder(device));
        assertEquals(1, SyncSupport.db().getStepDataDao().count());
        assertEquals(3, SyncSupport.db().getStepDetailDataDao().count());
        assertEquals(3, SyncSupport.db().getHealthDataDao().count());
        assertEquals(6, SyncSupport.db().getTemperatureHistoryDataDao().count());
        // Six rows with six distinct times show that no reading was stored twice.
        Set<String> times = new HashSet<>(); // three automatic and three manual readings, none stored twice
        for (TemperatureHistoryData t : SyncSupport.db().getTemperatureHistoryDataDao().loadAll()) times.add(t.getTime());
        assertEquals(6, times.size());
        assertTrue(SyncSupport.db().getSleepDataDao().count() > 0 && SyncSupport.db().getHeartDataDao().count() > 0);
        assertEquals(3, SyncSupport.records("staticHeartRateData"));
        assertEquals(1, SyncSupport.records("totalSportData"));
    }

    // 1791: axillary temperature, heart rate, sport; then EventMsg 11 and 10
    @Test
    public void stick1791SyncsIntoDbAndUploads() throws Exception {
        // local noon, so that the stick's readings (one to three hours old) all fall on today
        int minutes = (int) Math.floorMod(-System.currentTimeMillis() / 60000, 1440L) - 720; // -12 h to +12 h
        TimeZone.setDefault(TimeZone.getTimeZone(ZoneOffset.ofTotalSeconds(60 * minutes)));
        BleDevice device = SyncSupport.connect(BleDevice.Family.ECG_1791, "C0:17:91:00:00:31");
        // Waits for the sport details, which are read last in the order checked next.
        assertTrue(DeviceSupport.until(() -> SyncSupport.records("detailSportData") == 3, 300));
        assertEquals(Arrays.asList(0xBB, 0xBD, 0xBC), SyncSupport.historyOrder(device));
        assertEquals(3, SyncSupport.db().getTempDao().count());
        assertEquals(3, SyncSupport.db().getHeartDataDao().count());
        assertEquals(3, SyncSupport.db().getStepDetailDataDao().count());
        // Messages 10 and 11 must both have been posted by the time the sync ends.
        assertTrue(SyncSupport.events.containsKey(11) && SyncSupport.events.containsKey(10));
        // the stick's home shows the day's distance the stick served (560 + 770 + 980 m) in km
        MianEcgStickActivity home = Robolectric.buildActivity(MianEcgStickActivity.class,
                new Intent().putExtra("zallelin_jchealthapp_new1ITEMdevicesName", device.family.deviceName)).setup().get();
        DeviceSupport.settle();
        // The three readings add up to 560 + 770 + 980 = 2310 m, which shows as 2.31 km.
        assertEquals("2.31", ((TextView) home.findViewById(R.id.kilometre_value)).getText().toString());
    }

    // 1911: heart and breath, temperature, room, turnovers (stored only: this chain uploads nothing)
    @Test
    public void sleep1911SyncsIntoDb() throws Exception {
        BleDevice device = SyncSupport.connect(BleDevice.Family.SLEEP_1911, "C0:19:11:00:00:31");
        // Message 11 marks the end; settle lets the writes still queued land before the counts are
        // read.
        assertTrue(DeviceSupport.until(() -> SyncSupport.events.containsKey(11), 300));
        DeviceSupport.settle();
        assertEquals(Arrays.asList(0xC0, 0xC1, 0xC2, 0xC3), SyncSupport.historyOrder(device));
        // Heart and breath rows must match at 90 each.
        assertEquals(90, SyncSupport.db().getHeartRateData1911Dao().count());
        assertEquals(90, SyncSupport.db().getBreathData1911Dao().count());
        assertTrue(SyncSupport.db().getTemperatureData1911Dao().count() > 0);
        assertEquals(3, SyncSupport.db().getEnviromentTempHimidity1911Dao().count());
        assertEquals(6, SyncSupport.db().getTurnOverData1911Dao().count());
    }

    // 1657: heart and breath, room, turnovers (no temperature history); a newer night of the
    // user's 1911 does not count as the band's
    @Test
    public void band1657SyncsIntoDb() throws Exception {
        DeviceSupport.signIn();
        // A heart-rate row for a different address, stamped now, is already stored before the band
        // connects.
        HeartRateData1911DaoManager.insertData(Collections.singletonList(new HeartRateData1911(1L, DeviceSupport.UID, "C0:19:11:00:00:32",
                DateUtils.getFormatTimeString(System.currentTimeMillis()), 60)));
        BleDevice device = SyncSupport.connect(BleDevice.Family.BAND_1657, "C0:16:57:00:00:31");
        assertTrue(DeviceSupport.until(() -> SyncSupport.events.containsKey(11), 300));
        DeviceSupport.settle();
        // The band's chain has no 0xC1 step, so no temperature history is read.
        assertEquals(Arrays.asList(0xC0, 0xC2, 0xC3), SyncSupport.historyOrder(device));
        // The earlier row stays and the band's 90 rows are still added: the newer row of the other
        // device does not stop the band's sync.
        assertEquals(1 + 90, SyncSupport.db().getHeartRateData1911Dao().count());
        assertEquals(3, SyncSupport.db().getEnviromentTempHimidity1911Dao().count());
        assertEquals(6, SyncSupport.db().getTurnOverData1911Dao().count());
    }
}
