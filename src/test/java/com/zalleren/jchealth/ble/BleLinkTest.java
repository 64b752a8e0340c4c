/*
 * Checks one BLE round trip. BleManager connects to the BleDevice installed as a 1963 watch, and
 * three queued commands go out on a single writeValue. The answers come back two ways: as raw
 * notifications on RxBus, and as decoded maps to the DataListener at the front of
 * MyApplication.allactivity. The test removes that listener and disposes its subscription at the
 * end, because the list and the bus are shared by every test in the JVM.
 */
package com.zalleren.jchealth.ble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import com.zallelin.blesdk.Util.SingleDealData;
import com.zallelin.blesdk.callback.DataListener;
import com.zallelin.blesdk.cmdenum.SendCmdState;
import com.zallelin.blesdk.model.DeviceBean;
import com.zallelin.blesdk.model.SetTime;
import com.zalleren.jchealth.MyApplication;
import com.zalleren.jchealth.model.publicmode.BleData;
import com.zalleren.jchealth.utils.RxBus;
import com.zalleren.jchealth.utils.SharedPreferenceUtils;
import com.zalleren.jchealth.utils.bleutils.ResolveUtil;
import com.zalleren.stubdevice.BleDevice;

import io.reactivex.disposables.Disposable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

/** Connect through BleManager to the 1963 watch stand-in, send queued commands, decode the replies. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BleLinkTest {
    /**
     * Never started as an activity; it only serves as the DataListener that the decode path finds
     * in allactivity.
     */
    static class Screen extends Activity implements DataListener {
        final List<String> replies = new ArrayList<>();

        @Override
        public void dataCallback(DeviceBean deviceBean, SendCmdState state) {
        }

        @Override
        public void dataCallback(Map<String, Object> map, SendCmdState state) {
            // Records the command state together with the map's KDate entry, which shows as null
            // when the reply carries none.
            replies.add(state + " " + map.get("KDate"));
        }
    }

    @Test
    public void queuedCommandsAreAnsweredAndDecoded() {
        Application app = RuntimeEnvironment.getApplication();
        SharedPreferenceUtils.init(app);
        BleManager.init(app);
        BleDevice.install(app, BleDevice.Family.WATCH_1963, "C0:19:63:00:00:01");
        List<byte[]> notifications = new ArrayList<>();
        // Replies with no value are filtered out, so the count below is of data-carrying
        // notifications only.
        Disposable subscription = RxBus.getInstance().toObservable(BleData.class)
                .filter(d -> d.getValue() != null).subscribe(d -> notifications.add(d.getValue()));
        Screen screen = new Screen();
        MyApplication.allactivity.clear(); // screens of earlier tests in this JVM
        MyApplication.allactivity.add(0, screen);

        BleManager.changeBluetoothDevice("C0:19:63:00:00:01"); // scan, connect, enable notifications
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(BleManager.isConnected());

        SetTime setTime = new SetTime();
        // The set time is fixed so that the read-back can be compared; the check below leaves out
        // the last digit of the seconds.
        setTime.getCalendar().set(2025, Calendar.MARCH, 4, 5, 6, 7);
        BleManager.getInstance().offerValue(SingleDealData.GetBatteryLevel());
        BleManager.getInstance().offerValue(SingleDealData.setDeviceTime(setTime));
        BleManager.getInstance().offerValue(SingleDealData.getDeviceTime(0));
        // offerValue only queues; writeValue starts sending, and idling lets the replies come
        // back.
        BleManager.getInstance().writeValue();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(3, notifications.size());
        assertEquals("86", ResolveUtil.getDeviceBattery(notifications.get(0)));
        // The battery answer reaches the notifications but not the listener, so there are two
        // replies, not three.
        assertEquals(2, screen.replies.size());
        assertEquals("SEND_DEVICE_Time null", screen.replies.get(0));
        assertTrue(screen.replies.get(1), screen.replies.get(1).startsWith("GET_DEVICE_Time 2025-03-04 05:06:0"));
        MyApplication.allactivity.remove(screen);
        subscription.dispose();
    }
}
