package com.zalleren.jchealth.public_fragment;

import static com.zalleren.jchealth.public_fragment.HealthSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.viewpager.widget.ViewPager;

import com.zalleren.jchealth.R;
import com.zalleren.jchealth.devices.DeviceSupport;
import com.zalleren.jchealth.model.publicmode.EventMsg;
import com.zalleren.jchealth.network.api.ZallelinApi;
import com.zalleren.jchealth.public_activity.MainUI;
import com.zalleren.stubdevice.BleDevice;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Collections;


/** The main tab shell and the Find tab. */
@RunWith(RobolectricTestRunner.class)
public class MainShellJobsTest {

    @Before
    public void setUp() throws Exception {
        HealthSupport.signIn();
    }

    @After
    public void tearDown() {
        HealthSupport.shell.pause().stop().destroy();
    }

    // five tabs; EventMsg 6 and 33 bring up the devices tab (6 also has the list reconnect the
    // connected watch: 7, and the new link syncs once); Centre opens for a bound 1963
    @Test
    public void tabShellAndEventRouting() throws Exception {
        HealthSupport.current(BleDevice.Family.WATCH_1963);
        DeviceSupport.Events events = new DeviceSupport.Events();
        MainUI main = HealthSupport.start();
        assertTrue(DeviceSupport.until(() -> events.codes.contains(23), 300)); // the link's sync is over (25 s)
        ViewPager pager = main.findViewById(R.id.main_framelayout);
        assertEquals(5, pager.getAdapter().getCount());
        readableTabs(main);
        EventBus.getDefault().post(new EventMsg(6));
        DeviceSupport.until(() -> Collections.frequency(events.codes, 23) > 1, 300);
        assertEquals(1, pager.getCurrentItem());
        assertTrue(((RadioButton) main.findViewById(R.id.rb_ECG)).isChecked());
        assertTrue(events.codes.contains(7));
        assertEquals(2, Collections.frequency(events.codes, 22));
        assertTrue(HealthSupport.uploads() <= 20); // two syncs of at most ten data types each, not a loop
        tap(main, R.id.rb_SPORT);
        assertEquals(0, pager.getCurrentItem());
        EventBus.getDefault().post(new EventMsg(33));
        DeviceSupport.settle();
        assertEquals(1, pager.getCurrentItem());
        tap(main, R.id.center_sport);
        assertEquals(2, pager.getCurrentItem());
        tap(main, R.id.rb_user);
        assertEquals(4, pager.getCurrentItem());
    }

    /** Health marked at start; each tab's label on one line under an icon of one size, without a radio circle. */
    private static void readableTabs(MainUI main) {
        assertEquals(R.id.rb_SPORT, ((RadioGroup) main.findViewById(R.id.rg_main)).getCheckedRadioButtonId());
        int size = main.getResources().getDimensionPixelSize(R.dimen.dp_25);
        for (int id : new int[]{R.id.rb_SPORT, R.id.rb_ECG, R.id.center_sport, R.id.rb_INFO, R.id.rb_user}) {
            RadioButton tab = main.findViewById(id);
            assertNull(tab.getButtonDrawable());
            assertEquals(tab.getText().toString(), 1, tab.getLineCount());
            assertEquals(tab.getText().toString(), size, tab.getCompoundDrawables()[1].getBounds().height());
            assertEquals(main.findViewById(R.id.rb_SPORT).getHeight(), tab.getHeight());
        }
    }

    // the Find tab loads the H5 pages; Back there walks the web history first (in Chinese)
    @Test
    @Config(qualifiers = "zh")
    public void findTabLoadsH5() {
        MainUI main = HealthSupport.start();
        DeviceSupport.settle();
        readableTabs(main);
        tap(main, R.id.rb_INFO);
        assertEquals(3, ((ViewPager) main.findViewById(R.id.main_framelayout)).getCurrentItem());
        WebView web = HealthSupport.tab(main, FindFragment.class).web_view;
        assertEquals(ZallelinApi.H5Urls, shadowOf(web).getLastLoadedUrl());
        shadowOf(web).pushEntryToHistory(ZallelinApi.H5Urls); // the page, then a link followed inside it
        shadowOf(web).pushEntryToHistory(ZallelinApi.H5Urls + "/article");
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertFalse(main.isFinishing());
    }
}
