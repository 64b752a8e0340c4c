package com.zalleren.jchealth.public_fragment;

import static com.zalleren.jchealth.public_fragment.HealthSupport.click;
import static com.zalleren.jchealth.public_fragment.HealthSupport.follow;
import static com.zalleren.jchealth.public_fragment.HealthSupport.grid;
import static com.zalleren.jchealth.public_fragment.HealthSupport.main;
import static com.zalleren.jchealth.public_fragment.HealthSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.zxing.client.android.CaptureActivity2;

import com.zalleren.jchealth.R;
import com.zalleren.jchealth.db.DbManager;
import com.zalleren.jchealth.db.daoManager.HealthTabDaoManager;
import com.zalleren.jchealth.devices.DeviceSupport;
import com.zalleren.jchealth.model.publicmode.EventMsg;
import com.zalleren.jchealth.model.publicmode.HealthTab;
import com.zalleren.jchealth.project.oximeter_1963.history.SleepActivity;
import com.zalleren.jchealth.public_activity.BandphoneActivity;
import com.zalleren.jchealth.public_activity.ChenYuanActivity;
import com.zalleren.jchealth.public_activity.HealthTabEditActivity;
import com.zalleren.jchealth.public_activity.MainUI;
import com.zalleren.jchealth.public_activity.MemberHealthActivity;
import com.zalleren.jchealth.public_adapter.Healthtab_editAdapter;
import com.zalleren.jchealth.utils.DateUtils;
import com.zalleren.jchealth.utils.SharedPreferenceUtils;
import com.zalleren.jchealth.utils.bleutils.Bleutils;
import com.zalleren.stubdevice.BleDevice;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Today's health dashboard and the screens it opens. */
@RunWith(RobolectricTestRunner.class)
public class HealthJobsTest {

    @Before
    public void setUp() throws Exception {
        HealthSupport.signIn();
    }

    /** A MainUI left alive would reload its dashboard on the next test's events too. */
    @After
    public void tearDown() {
        if (HealthSupport.shell != null) HealthSupport.shell.pause().stop().destroy();
        HealthSupport.shell = null;
    }

    // a 1963 watch's readings of today: heart rate avg/max/min, temperature max/min and the grid
    // with last night's sleep (22:40 to 02:35 in five-minute rows)
    @Test
    public void dashboardOfTheWatch() {
        HealthSupport.current(BleDevice.Family.WATCH_1963);
        HealthSupport.watchReadingsToday();
        Bleutils.saveSleepData(new ArrayList<>(Arrays.asList(HealthSupport.record("sleepDate",
                DateUtils.getYesterdayDateString(HealthSupport.TODAY, "yyyy-MM-dd") + " 22:40:00", "sleepQuantity", String.join(" ", Collections.nCopies(47, "40"))))));
        DeviceSupport.settle();
        View health = HealthSupport.tab(main(), HealthFragment.class).getView();
        assertEquals("78 90 60", text(health, R.id.heart_value) + " " + text(health, R.id.max_heart_value) + " " + text(health, R.id.min_heart_value));
        assertEquals("37.2 36.4 ℃", text(health, R.id.max_temp_value) + " " + text(health, R.id.min_temp_value) + " " + text(health, R.id.temp_tips));
        List<String> cards = Arrays.asList("Blood oxygen 97", "Sleep 3h55m", "Steps 2000", "Blood pressure 120/80", "HRV 40", "Mental stress 30",
                "Uric acid 0", "Blood glucose 0", "Fetal heart rate 0", "Blood lipids 0");
        assertEquals(cards, grid(health));
        // the end of each sync posts 10 and 11: two loads at once on the io pool, which may end in
        // either order (here the later first); the dashboard shows the database's values
        List<Runnable> io = new ArrayList<>();
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.from(io::add));
        for (int i = 0; i < 5; i++) {
            EventBus.getDefault().post(new EventMsg(10));
            EventBus.getDefault().post(new EventMsg(11));
            for (int step = 0; step < 3; step++) { // the tab lists, the two loads, what they start
                while (!io.isEmpty()) io.remove(io.size() - 1).run();
                DeviceSupport.settle();
            }
            assertEquals("78 90 60 37.2", text(health, R.id.heart_value) + " " + text(health, R.id.max_heart_value) + " "
                    + text(health, R.id.min_heart_value) + " " + text(health, R.id.max_temp_value));
            assertEquals(cards, grid(health));
        }
    }

    // after the connection's sync the SpO2 card shows what the sync stored last (97)
    @Test
    public void dashboardAfterTheWatchSyncs() {
        DeviceSupport.bound(BleDevice.Family.WATCH_1963, HealthSupport.ADDRESS);
        SharedPreferenceUtils.setSpString("zallelin_jchealthapp_new1ADDRESS", HealthSupport.ADDRESS);
        View health = HealthSupport.tab(HealthSupport.start(), HealthFragment.class).getView();
        assertTrue(DeviceSupport.until(() -> DbManager.getInstance().getDaoSession().getSpo2DataDao().count() == 3, 300));
        DeviceSupport.settle();
        assertEquals("Blood oxygen 97", grid(health).get(0));
    }

    // last night in two runs of rows with 15 minutes from the one to the other (02:30, 02:45):
    // the sleep card and the report it opens count the 10 minutes after 02:30's own five alike
    @Test
    public void sleepCardAndItsReportAgree() throws Exception {
        HealthSupport.current(BleDevice.Family.WATCH_1963);
        Bleutils.saveSleepData(new ArrayList<>(Arrays.asList(HealthSupport.record("sleepDate",
                DateUtils.getYesterdayDateString(HealthSupport.TODAY, "yyyy-MM-dd") + " 22:40:00", "sleepQuantity", String.join(" ", Collections.nCopies(47, "40"))),
                HealthSupport.record("sleepDate", HealthSupport.TODAY + " 02:45:00", "sleepQuantity", String.join(" ", Collections.nCopies(12, "40"))))));
        DeviceSupport.settle();
        View health = HealthSupport.tab(main(), HealthFragment.class).getView();
        assertEquals("Sleep 5h5m", grid(health).get(1));
        click(HealthSupport.card(health, 1));
        assertEquals("5h5min", text(follow(SleepActivity.class).getWindow().getDecorView(), R.id.allsleep_vaue));
    }

    // the gear opens the tab editor; hiding SpO2 and dragging Steps to the top is stored and the dashboard follows
    @Test
    public void customisedHealthTabs() throws Exception {
        MainUI main = HealthSupport.start();
        DeviceSupport.settle();
        View health = HealthSupport.tab(main, HealthFragment.class).getView();
        click(health.findViewById(R.id.heath_setting));
        HealthTabEditActivity edit = follow(HealthTabEditActivity.class);
        RecyclerView rows = edit.findViewById(R.id.health_edit_Recy);
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 4000);
        ((CompoundButton) rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.health_tab_isshow)).setChecked(false);
        Healthtab_editAdapter adapter = (Healthtab_editAdapter) rows.getAdapter();
        adapter.onItemMove(2, 1); // a drag moves the row one place at a time
        adapter.onItemMove(1, 0);
        DeviceSupport.settle();

        List<HealthTab> stored = HealthTabDaoManager.queryAllDataer(DeviceSupport.UID);
        assertEquals(2, stored.get(0).getType());
        assertFalse(stored.get(1).getIsshow());
        assertEquals(Arrays.asList("Steps 0", "Sleep 0", "Blood pressure 0"), grid(health).subList(0, 3));
        assertEquals(9, grid(health).size());
    }

    // a user with no stored health tabs: the gear still opens the tab editor, with no rows
    @Test
    public void tabEditorOpensWithoutStoredTabs() throws Exception {
        DbManager.getInstance().getDaoSession().getHealthTabDao().deleteAll();
        MainUI main = HealthSupport.start();
        DeviceSupport.settle();
        click(HealthSupport.tab(main, HealthFragment.class).getView().findViewById(R.id.heath_setting));
        HealthTabEditActivity edit = follow(HealthTabEditActivity.class);
        assertEquals(0, ((RecyclerView) edit.findViewById(R.id.health_edit_Recy)).getAdapter().getItemCount());
    }

    // the "chenyuan" button opens the family members page; the Me tab's member row the member health page
    @Test
    public void familyMembersPages() throws Exception {
        MainUI main = HealthSupport.start();
        DeviceSupport.settle();
        click(HealthSupport.tab(main, HealthFragment.class).getView().findViewById(R.id.chenyuan_RadioButton));
        assertEquals("Family members", text(follow(ChenYuanActivity.class).getWindow().getDecorView(), R.id.title));
        click(HealthSupport.tab(main, MeFragment.class).getView().findViewById(R.id.me_member));
        assertEquals("Member health", text(follow(MemberHealthActivity.class).getWindow().getDecorView(), R.id.title));
    }

    // the scan icon opens the QR scanner (camera permitted); the machine IMEI it reads (typed here) goes to binding it by phone
    @Test
    public void scanQrCode() throws Exception {
        MainUI main = HealthSupport.start();
        DeviceSupport.settle();
        click(HealthSupport.tab(main, HealthFragment.class).getView().findViewById(R.id.scan));
        Intent scan = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        CaptureActivity2 scanner = follow(CaptureActivity2.class);
        ((TextView) scanner.findViewById(android.R.id.edit)).setText("860000000000021");
        click(scanner.findViewById(android.R.id.button1));
        assertTrue(scanner.isFinishing());
        shadowOf(main).receiveResult(scan, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        DeviceSupport.settle();
        Intent bind = HealthSupport.next();
        assertEquals(BandphoneActivity.class.getName(), bind.getComponent().getClassName());
        assertEquals(1, bind.getIntExtra("zallelin_jchealthapp_new1TYPE", 0));
        assertEquals("860000000000021", bind.getStringExtra("zallelin_jchealthapp_new1IMEI"));
    }
}
