/*
 * Flips the Me tab's temperature and distance switches and checks each place the choice reaches:
 * the switch state, three stored preferences, the posted event codes, the health dashboard and a
 * freshly built my-data screen. The taps come after MainUI and today's watch readings are set up,
 * so the views checked afterwards must show the new units.
 */
package com.zalleren.jchealth.public_fragment;

import static com.zalleren.jchealth.public_fragment.HealthSupport.click;
import static com.zalleren.jchealth.public_fragment.HealthSupport.main;
import static com.zalleren.jchealth.public_fragment.HealthSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CompoundButton;

import com.zalleren.jchealth.R;
import com.zalleren.jchealth.devices.DeviceSupport;
import com.zalleren.jchealth.public_activity.MainUI;
import com.zalleren.jchealth.public_activity.MydataActivity;
import com.zalleren.jchealth.utils.SharedPreferenceUtils;
import com.zalleren.stubdevice.BleDevice;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** The unit switches of the Me tab; a class of its own: one connected device per test JVM. */
@RunWith(RobolectricTestRunner.class)
public class UnitSwitchJobTest {

    @Before
    public void setUp() throws Exception {
        HealthSupport.signIn();
    }

    // the Me tab's unit switches store °F and miles, post 16 and 30; the dashboard and "my data" follow
    @Test
    public void unitSwitchesFeedTheDashboard() throws Exception {
        HealthSupport.current(BleDevice.Family.WATCH_1963);
        HealthSupport.watchReadingsToday();
        MainUI main = main();
        // Created after MainUI has started and before the taps, so the codes it gathers must
        // include the ones the two switches post.
        DeviceSupport.Events events = new DeviceSupport.Events();
        View me = HealthSupport.tab(main, MeFragment.class).getView();
        click(me.findViewById(R.id.me_temp_unit));
        click(me.findViewById(R.id.me_distance_unit));
        assertFalse(((CompoundButton) me.findViewById(R.id.me_temp_unit)).isChecked());
        // The two taps turn the temperature key and the language-region key false and the distance
        // key true. Each default passed is the opposite value, so a key that was never written
        // fails its check.
        assertFalse(SharedPreferenceUtils.getBoolean("zallelin_jchealthapp_new1Temp_sheshidu_huashidu", true));
        assertFalse(SharedPreferenceUtils.getBoolean("zallelin_jchealthapp_new1Is_China_enlish", true));
        assertTrue(SharedPreferenceUtils.getBoolean("zallelin_jchealthapp_new1KEY_DistanceUnit", false));
        assertTrue(events.codes.containsAll(Arrays.asList(16, 30)));
        View health = HealthSupport.tab(main, HealthFragment.class).getView();
        assertEquals("99.0 97.5 ℉", text(health, R.id.max_temp_value) + " " + text(health, R.id.min_temp_value) + " " + text(health, R.id.temp_tips));
        // Built after the switches, so it reads the stored units. The 1.5 km and 36.8 ℃ readings
        // become 0.93 mi and 98.2 ℉ (36.8 × 9/5 + 32 = 98.24).
        View data = Robolectric.buildActivity(MydataActivity.class).setup().get().getWindow().getDecorView();
        DeviceSupport.settle();
        assertEquals("0.93mi 98.2℉", text(data, R.id.distance_value) + " " + text(data, R.id.temp_value));
    }
}
