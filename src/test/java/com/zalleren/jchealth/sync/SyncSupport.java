package com.zalleren.jchealth.sync;

import android.os.SystemClock;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zalleren.jchealth.db.DbManager;
import com.zalleren.jchealth.db.dao.DaoSession;
import com.zalleren.jchealth.devices.DeviceSupport;
import com.zalleren.jchealth.model.publicmode.EventMsg;
import com.zalleren.jchealth.public_activity.MainUI;
import com.zalleren.jchealth.utils.SharedPreferenceUtils;
import com.zalleren.stubdevice.BleDevice;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Shared setup of the history sync tests: MainUI over a bound device stand-in, the server stand-in. */
final class SyncSupport {
    /** The MainUI of the running test; every live MainUI drives the sync, so each test closes its own. */
    static ActivityController<MainUI> main;
    /** App messages posted, code to the uptime of its last posting. */
    static final Map<Integer, Long> events = new LinkedHashMap<>();
    /** The device of the running test; the server stand-in keeps the uploads of earlier tests. */
    static String address;

    private SyncSupport() {
    }

    /**
     * Signed in, the device bound and current, MainUI up: its device tab connects the current
     * device, and the connection starts the sync (EventMsg 21).
     */
    static BleDevice connect(BleDevice.Family family, String address) throws IOException {
        DeviceSupport.signIn();
        BleDevice device = DeviceSupport.bound(family, address);
        SharedPreferenceUtils.setSpString("zallelin_jchealthapp_new1ADDRESS", address);
        SyncSupport.address = address;
        events.clear();
        if (!EventBus.getDefault().isRegistered(Events.class)) EventBus.getDefault().register(new Events());
        main = Robolectric.buildActivity(MainUI.class).setup();
        return device;
    }

    static void close() {
        main.pause().stop().destroy();
    }

    public static class Events {
        @Subscribe
        public void on(EventMsg msg) {
            events.put(msg.getMsgCode(), SystemClock.uptimeMillis());
        }
    }

    static DaoSession db() {
        return DbManager.getInstance().getDaoSession();
    }

    /** History command ids written to the device, in order, each once (the 1963 0x62 is its temperature). */
    static List<Integer> historyOrder(BleDevice device) {
        List<Integer> ids = new ArrayList<>();
        for (byte[] f : device.commands) {
            int id = f[0] & 0xFF;
            if ((id >= 0xB0 && id <= 0xBD || id >= 0xC0 && id <= 0xC3 || id == 0x62) && !ids.contains(id)) ids.add(id);
        }
        return ids;
    }

    /** The bodies of dataType the server stand-in received for the user's current device. */
    static List<JsonObject> uploads(String dataType) {
        String url = System.getProperty("jchealth.server") + "/jcloud/jclifedata/data/save?userId=" + DeviceSupport.UID + "&dataType=" + dataType;
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection(Proxy.NO_PROXY);
            try (InputStream in = c.getInputStream()) {
                JsonArray data = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonArray("data");
                List<JsonObject> found = new ArrayList<>();
                for (JsonElement e : data) if (address.equals(e.getAsJsonObject().get("address").getAsString())) found.add(e.getAsJsonObject());
                return found;
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The days or records (dataTotal entries) of all bodies of dataType the server received. */
    static int records(String dataType) {
        int n = 0;
        for (JsonObject o : uploads(dataType)) n += o.getAsJsonArray("dataTotal").size();
        return n;
    }
}
