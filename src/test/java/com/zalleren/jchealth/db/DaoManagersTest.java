/*
 * Fills tables through the DAO managers' insert calls and checks the reads the app builds on.
 * These cover filters by user, device and day, newest-first and oldest-first order, the
 * noon-to-noon sleep window, and replacement when the same row is written again. heart builds one
 * heart-rate row from its four values.
 */
package com.zalleren.jchealth.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.zalleren.jchealth.db.daoManager.HealthTabDaoManager;
import com.zalleren.jchealth.db.daoManager.HeartDataDaoManager;
import com.zalleren.jchealth.db.daoManager.HeartRateData1911DaoManager;
import com.zalleren.jchealth.db.daoManager.PathRecordDaoManager;
import com.zalleren.jchealth.db.daoManager.Spo2DataDaoManager;
import com.zalleren.jchealth.db.daoManager.TurnOver1911DaoManager;
import com.zalleren.jchealth.model.publicmode.HealthTab;
import com.zalleren.jchealth.model.publicmode.HeartData;
import com.zalleren.jchealth.model.publicmode.PathRecord;
import com.zalleren.jchealth.model.publicmode.Spo2Data;
import com.zalleren.jchealth.model.sleep_1911.HeartRateData1911;
import com.zalleren.jchealth.model.sleep_1911.TurnOverData1911;
import com.zalleren.jchealth.utils.SharedPreferenceUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The queries the sync and the health pages rest on, on the app's real SQLite database. */
@RunWith(RobolectricTestRunner.class)
public class DaoManagersTest {

    @Before
    public void setUp() {
        // Runs before each test, so every DAO manager works on the database of this test's
        // application.
        DbManager.init(RuntimeEnvironment.getApplication());
    }

    private static HeartData heart(String user, String address, String time, int value) {
        HeartData data = new HeartData();
        data.setUserId(user);
        data.setAddress(address);
        data.setTime(time);
        data.setHeart(value);
        return data;
    }

    @Test
    public void dayQueryKeepsToUserDeviceAndDayOldestFirst_andResyncReplaces() {
        // The later correction has the same user, device and time as the 10:00 row, so it takes
        // that row's place instead of adding a sixth. Of the remaining rows, the other 09:00 rows
        // belong to device B or user u2, and the midnight row lies on the next day, which leaves
        // two.
        HeartDataDaoManager.insertData(Arrays.asList(
                heart("u1", "A", "2024-03-02 10:00:00", 70),
                heart("u1", "A", "2024-03-02 08:00:00", 60),
                heart("u1", "B", "2024-03-02 09:00:00", 1),
                heart("u2", "A", "2024-03-02 09:00:00", 2),
                heart("u1", "A", "2024-03-03 00:00:00", 3)));
        // The device sends the 10:00 reading again with a corrected value.
        HeartDataDaoManager.insertData(Arrays.asList(heart("u1", "A", "2024-03-02 10:00:00", 72)));

        // The 08:00 row must come first although it was inserted second, and the 10:00 row must
        // hold the corrected 72.
        List<HeartData> day = HeartDataDaoManager.queryDayDataOther("u1", "A", "2024-03-02");
        assertEquals(2, day.size());
        assertEquals("2024-03-02 08:00:00", day.get(0).getTime());
        assertEquals(72, day.get(1).getHeart());
    }

    @Test
    public void lastReadingIsTheNewestOfThatDevice() {
        List<Spo2Data> list = new ArrayList<>();
        // For device A the newest row is the 07:00 one on the later day. The B row is newer still
        // but belongs to another device, and the 23:00 row falls on an earlier day, so the full
        // timestamp decides, not the clock time.
        for (String[] row : new String[][]{{"A", "2024-03-02 10:00:00"}, {"A", "2024-03-05 07:00:00"},
                {"B", "2024-03-09 07:00:00"}, {"A", "2024-03-04 23:00:00"}}) {
            Spo2Data data = new Spo2Data();
            data.setUserId("u1");
            data.setAddress(row[0]);
            data.setTime(row[1]);
            list.add(data);
        }
        Spo2DataDaoManager.insertData(list);

        assertEquals("2024-03-05 07:00:00", Spo2DataDaoManager.getLastSpo2Data("u1", "A").getTime());
        // A user with no rows gives null.
        assertNull(Spo2DataDaoManager.getLastInsertDataTime("u2", "A"));

        // the 1911's turnover sync goes on from its newest stored row
        TurnOver1911DaoManager.insertTurnOverData(Arrays.asList(
                new TurnOverData1911(null, "u1", "A", "2024-03-02 10:00:00", 5),
                new TurnOverData1911(null, "u1", "A", "2024-03-05 07:00:00", 5)));
        // This manager takes the address before the user, the reverse of the Spo2 manager's order.
        assertEquals("2024-03-05 07:00:00", TurnOver1911DaoManager.getLastInsertDataTime("A", "u1"));
    }

    @Test
    public void sleepNightRunsFromNoonToNoon() {
        List<HeartRateData1911> list = new ArrayList<>();
        long id = 0;
        // The night of the first day runs from its noon up to the next day's noon. 11:59 is before
        // it, 23:00 and 11:00 fall within it, and 12:00 on the second day is left out.
        for (String time : new String[]{"2024-03-02 11:59:00", "2024-03-02 23:00:00", "2024-03-03 11:00:00", "2024-03-03 12:00:00"}) {
            HeartRateData1911 data = new HeartRateData1911();
            data.setId(++id);
            data.setUserId("u1");
            data.setAddress("A");
            data.setTime(time);
            list.add(data);
        }
        HeartRateData1911DaoManager.insertData(list);

        List<HeartRateData1911> night = HeartRateData1911DaoManager.queryData("u1", "2024-03-02", "2024-03-03", "A");
        assertEquals(2, night.size());
        assertEquals("2024-03-02 23:00:00", night.get(0).getTime());
        SharedPreferenceUtils.setSpString("zallelin_jchealthapp_new1ADDRESS", "A"); // the current device
        // This lookup is not bounded to the night, so the 12:00 row outside it is the newest; it
        // takes only the user and gets the device from the preference set above.
        assertEquals("2024-03-03 12:00:00", HeartRateData1911DaoManager.getLastStaticHeartDataTime("u1"));
    }

    @Test
    public void sportRecordsOfAModeNewestFirst() {
        List<PathRecord> list = new ArrayList<>();
        for (Object[] row : new Object[][]{{"2024-03-01 08:00:00", 1}, {"2024-03-03 08:00:00", 1}, {"2024-03-04 08:00:00", 2}}) {
            PathRecord record = new PathRecord();
            record.setUserId("u1");
            record.setMDate((String) row[0]);
            record.setExerciseMode((Integer) row[1]);
            list.add(record);
        }
        PathRecordDaoManager.insertPathRecord(list);

        // Mode 2's row is left out, and the later of the two mode 1 rows comes first.
        List<PathRecord> running = PathRecordDaoManager.getAllPathRecordByMode("u1", 1);
        assertEquals(2, running.size());
        assertEquals("2024-03-03 08:00:00", running.get(0).getMDate());
        assertEquals(2, PathRecordDaoManager.getPathRecord("u1", "2024-03-04 08:00:00").getExerciseMode());
    }

    @Test
    public void healthPageShowsVisibleTabsInOrder_andDefaultsWrittenAgainReplaceTabs() {
        List<HealthTab> tabs = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            // Rows come out as (2, 0, visible), (1, 1, hidden) and (0, 2, visible); the hidden
            // middle row is the one the shown list drops.
            tabs.add(new HealthTab("u1", 2 - i, i, i != 1));
        }
        HealthTabDaoManager.insertData(tabs);
        // Writing the same list twice still leaves three rows, each write replacing rather than
        // adding.
        HealthTabDaoManager.insertData(tabs);

        // queryAllDataer returns the hidden rows too, while queryAllData returns only the visible
        // ones, in the order asserted: type 2, then type 0.
        assertEquals(3, HealthTabDaoManager.queryAllDataer("u1").size());
        List<HealthTab> shown = HealthTabDaoManager.queryAllData("u1");
        assertEquals(2, shown.size());
        assertEquals(2, shown.get(0).getType());
        assertEquals(0, shown.get(1).getType());
    }
}
