package com.zalleren.jchealth.utils;

import static org.junit.Assert.assertEquals;

import com.zalleren.jchealth.model.publicmode.PathRecord;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The unit rules the temperature and sport screens show their values by. */
@RunWith(RobolectricTestRunner.class)
public class UnitsTest {
    private static PathRecord record(String km, String kcal) {
        PathRecord record = new PathRecord();
        record.setMDistance(km);
        record.setCalString(kcal);
        return record;
    }

    // °F with the temperature unit off Celsius (Health and My-data temperature cards)
    @Test
    public void celsiusToFahrenheit() {
        assertEquals(97.7, Utils.centigrade2Fahrenheit(36.5, 1), 0);
        assertEquals(100.4, Utils.centigrade2Fahrenheit(38, 1), 0);
    }

    // sport totals: km, or miles with the imperial setting; kcal stay kcal
    @Test
    public void sportTotalsFollowTheDistanceUnit() {
        SharedPreferenceUtils.init(RuntimeEnvironment.getApplication());
        List<PathRecord> records = Arrays.asList(record("1.5", "80"), record("2.5", "120"));
        assertEquals("4.00", Utils.GetSportDistans(records));
        SharedPreferenceUtils.setSpBoolean("zallelin_jchealthapp_new1Is_China_enlish", false);
        assertEquals("2.48", Utils.GetSportDistans(records));
        assertEquals("200.00", Utils.GetSportCaluli(records));
    }
}
