// Stand-in for the BLE devices the app binds (1791 ECG stick, 1963 watch, 1911 sleep apparatus,
// 1657/1657W sleeping band), reached through Robolectric's Bluetooth shadows under the address the
// app connects to. It serves GATT service 0xFFF0, takes command frames on 0xFFF6 and answers on
// 0xFFF7 in the layouts that the app's decoders (utils.bleutils.ResolveUtil, the 1911 decoders in
// MainUI / ResolveData1911) and the SDK stand-in's ResolveUtil.dataParsing read: battery, version,
// time, settings, history pages from a small memory of readings (sport records from the workouts
// run in exercise mode), realtime values while enabled.
package com.zalleren.stubdevice;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothGatt;
import org.robolectric.shadows.ShadowBluetoothLeScanner;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class BleDevice {
    /** The advertised name picks the family, as MyApplication.getZallelinDevice(name) reads it. */
    public enum Family {
        ECG_1791("JC-1791"), WATCH_1963("JC-1963YH"), SLEEP_1911("ABASK-1"), BAND_1657("J1657_02"), BAND_1657W("J1657W"),
        /** The elderly watch, found by its advertised name; the app reaches it over the network. */
        WATCH_2032("JC-2032"),
        /** A device restarted in its update mode, taking the firmware (at its address plus one). */
        DFU("JC_dfu");
        public final String deviceName;

        Family(String deviceName) {
            this.deviceName = deviceName;
        }
    }

    static final UUID SERVICE = UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb");
    static final UUID WRITE = UUID.fromString("0000fff6-0000-1000-8000-00805f9b34fb");
    static final UUID NOTIFY = UUID.fromString("0000fff7-0000-1000-8000-00805f9b34fb");
    static final UUID CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    static final int PAGE = 50;

    public final Family family;
    public final String address;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final BluetoothGattCharacteristic notifyChar;
    private final BluetoothGattService service;
    private BluetoothGatt gatt;
    private BluetoothGattCallback app;
    private boolean subscribed;

    /** Reading times (ms), oldest first; reading k's values derive from k. */
    public final List<Long> readings = new ArrayList<>();
    public int battery;
    /** Every command frame the app wrote, in order. */
    public final List<byte[]> commands = new ArrayList<>();
    private long clockOffset;
    private int goal = 8000, autoHeart = 30, spo2On = 1, spo2Minutes = 60, exercise;
    /** hour format, brightness, screen, social distance (display), watch face. */
    private final int[] info = {0, 3, 1, 0, 1};
    private final List<byte[]> clocks = new ArrayList<>();
    private final ByteArrayOutputStream clockWrite = new ByteArrayOutputStream();
    private ByteArrayOutputStream picture;
    private boolean camera;
    private int doNotDisturb;
    private final Set<Byte> realtime = new LinkedHashSet<>();
    private final Map<Byte, List<byte[]>> transfers = new HashMap<>();
    private final Map<Byte, Integer> cursors = new HashMap<>();

    /**
     * Makes the device reachable at address: the adapter is switched on, the device advertises to
     * every scan and accepts GATT connections. It keeps three readings, one, two and three hours
     * old.
     */
    public static BleDevice install(Context context, Family family, String address) {
        return new BleDevice(context, family, address);
    }

    private BleDevice(Context context, Family family, String address) {
        this.family = family;
        this.address = address;
        battery = family == Family.SLEEP_1911 || family.name().startsWith("BAND") ? 8 : 86;
        long now = System.currentTimeMillis() / 60000 * 60000;
        for (int h = 3; h >= 1; h--) readings.add(now - h * 3600000L);
        BluetoothAdapter adapter = ((BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        ((ShadowBluetoothAdapter) Shadow.extract(adapter)).setEnabled(true);
        BluetoothDevice device = adapter.getRemoteDevice(address);
        ShadowBluetoothDevice shadowDevice = Shadow.extract(device);
        shadowDevice.setName(family.deviceName);
        shadowDevice.setGattConnectionInterceptor(this::onConnect);
        ((ShadowBluetoothLeScanner) Shadow.extract(adapter.getBluetoothLeScanner())).addScanResult(new ScanResult(device, null, -50, 0));
        service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        service.addCharacteristic(new BluetoothGattCharacteristic(WRITE,
                BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE,
                BluetoothGattCharacteristic.PERMISSION_WRITE));
        notifyChar = new BluetoothGattCharacteristic(NOTIFY, BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        notifyChar.addDescriptor(new BluetoothGattDescriptor(CONFIG, BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(notifyChar);
    }

    public boolean isConnected() {
        return gatt != null;
    }

    /** A new GATT client: the link comes up a moment later, and the device hears its writes. */
    private void onConnect(BluetoothGatt newGatt) {
        ShadowBluetoothGatt shadowGatt = Shadow.extract(newGatt);
        shadowGatt.addDiscoverableService(service);
        BluetoothGattCallback client = shadowGatt.getGattCallback();
        shadowGatt.setGattCallback(new BluetoothGattCallback() {
            @Override
            public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
                if (newState == BluetoothProfile.STATE_CONNECTED) {
                    gatt = g;
                    app = client;
                    client.onConnectionStateChange(g, status, newState);
                    return;
                }
                if (g == gatt) {
                    gatt = null;
                    subscribed = false;
                    realtime.clear();
                }
                // reported after disconnect() has returned, as the stack does
                handler.post(() -> client.onConnectionStateChange(g, status, newState));
            }

            @Override
            public void onServicesDiscovered(BluetoothGatt g, int status) {
                client.onServicesDiscovered(g, status);
            }

            @Override
            public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
                subscribed = Arrays.equals(descriptor.getValue(), BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                client.onDescriptorWrite(g, descriptor, status);
            }

            @Override
            public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
                command(characteristic.getValue().clone());
                client.onCharacteristicWrite(g, characteristic, status);
            }

            @Override
            public void onCharacteristicRead(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
                client.onCharacteristicRead(g, characteristic, status);
            }

            @Override
            public void onReadRemoteRssi(BluetoothGatt g, int rssi, int status) {
                client.onReadRemoteRssi(g, rssi, status);
            }
        });
        handler.post(newGatt::connect);
    }

    /** The link drops unasked, as when the device goes out of range; the device stays reachable. */
    public void drop() {
        ((ShadowBluetoothGatt) Shadow.extract(gatt)).notifyDisconnection(address);
    }

    /** Sends a notification after the current message, as a device answers after the write. */
    public void send(byte[] value) {
        handler.post(() -> {
            if (gatt == null || !subscribed) return;
            notifyChar.setValue(value);
            app.onCharacteristicChanged(gatt, notifyChar);
        });
    }

    /** A 16-byte reply frame: id, values, checksum (low byte of the sum of the others). */
    static byte[] frame(int id, int... values) {
        byte[] v = new byte[16];
        v[0] = (byte) id;
        for (int i = 0; i < values.length; i++) v[i + 1] = (byte) values[i];
        int crc = 0;
        for (int i = 0; i < 15; i++) crc += v[i];
        v[15] = (byte) crc;
        return v;
    }

    private long now() {
        return System.currentTimeMillis() + clockOffset;
    }

    static int bcd(int v) {
        v %= 100;
        return (v / 10) << 4 | v % 10;
    }

    static int unBcd(byte b) {
        return (b >> 4 & 0xF) * 10 + (b & 0xF);
    }

    /** Six BCD bytes yy MM dd HH mm ss from at, or 0 when they are all zero. */
    static long bcdTime(byte[] v, int at) {
        if (v.length < at + 6 || (v[at] | v[at + 1] | v[at + 2]) == 0) return 0;
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(2000 + unBcd(v[at]), unBcd(v[at + 1]) - 1, unBcd(v[at + 2]), unBcd(v[at + 3]), unBcd(v[at + 4]), unBcd(v[at + 5]));
        return c.getTimeInMillis();
    }

    /** yy MM dd HH mm ss of t as BCD. */
    static int[] timeFields(long t) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(t);
        int[] f = {c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH),
                c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), c.get(Calendar.SECOND)};
        for (int i = 0; i < 6; i++) f[i] = bcd(f[i]);
        return f;
    }

    static void time(ByteArrayOutputStream out, long t, int fields) {
        int[] f = timeFields(t);
        for (int i = 0; i < fields; i++) out.write(f[i]);
    }

    /** Little-endian unsigned. */
    static void le(ByteArrayOutputStream out, long v, int n) {
        for (int i = 0; i < n; i++) out.write((int) (v >> 8 * i));
    }

    static void bytes(ByteArrayOutputStream out, int n, int v) {
        for (int i = 0; i < n; i++) out.write(v);
    }

    /** Seconds since 2000-01-01 00:00:00 local time, the 1911 history clock. */
    static long from2000(long t) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(2000, 0, 1, 0, 0, 0);
        return (t - c.getTimeInMillis()) / 1000;
    }

    /** One command frame from the app. */
    void command(byte[] v) {
        commands.add(v);
        if (clockWrite.size() > 0) { // the rest of an alarm list sent in 195-byte parts
            clockWrite.write(v, 0, v.length);
            if (clockWrite.size() >= 40 * (clockWrite.toByteArray()[1] & 0xFF)) setClocks(clockWrite.toByteArray());
            return;
        }
        if (v.length == 16) {
            int crc = 0;
            for (int i = 0; i < 15; i++) crc += v[i];
            if ((byte) crc != v[15]) return; // a device drops frames with a bad checksum
        }
        int id = v[0] & 0xFF;
        switch (id) {
            case 0x13:
                send(frame(id, battery));
                break;
            case 0x27:
                if (family == Family.SLEEP_1911) send(frame(id, 1, 5));
                else if (family.name().startsWith("BAND")) send(frame(id, 1, 0, 5));
                else send(frame(id, 1, 0, 2, 5));
                break;
            case 0x01:
                clockOffset = bcdTime(v, 1) - System.currentTimeMillis();
                send(frame(id));
                break;
            case 0x41:
                send(frame(id, timeFields(now())));
                break;
            case 0xA0:
                goal = (v[1] & 0xFF) << 24 | (v[2] & 0xFF) << 16 | (v[3] & 0xFF) << 8 | (v[4] & 0xFF);
                break;
            case 0xA1:
                send(frame(id, goal, goal >> 8, goal >> 16, goal >> 24));
                break;
            case 0xA2:
                info[Math.min(v[1], 5) - 1] = v[2] & 0xFF | (v[1] == 6 ? 0x40 : 0); // a custom face as 0x40 + its layout
                break;
            case 0xA3:
                send(frame(id, info[0], info[1], info[2], info[3], info[4]));
                break;
            case 0xA6:
                autoHeart = v[1] & 0xFF;
                break;
            case 0xA7:
                send(frame(id, autoHeart));
                break;
            case 0xA8: // on/off 0 reads the setting, 1 writes the minutes (0 = off)
                if (v[1] == 1) spo2Minutes = v[2] & 0xFF;
                else send(frame(id, spo2On, spo2Minutes));
                break;
            case 0x4C: // camera mode 1 on, 0 off; pressShutter answers 2 while on
                camera = v[1] == 1;
                break;
            case 0x4D: // face picture: start (side, byte count), numbered data parts, end
                if (v[1] == 1) picture = new ByteArrayOutputStream();
                else if (v[1] == 2) picture.write(v, 4, v.length - 5);
                else send(frame(id, 3));
                break;
            case 0xAA:
                if ((v[1] & 0xFF) == 0x99) clocks.clear();
                else if (v.length < 40 * (v[1] & 0xFF)) clockWrite.write(v, 0, v.length);
                else setClocks(v);
                break;
            case 0xAC:
                exercise(v);
                send(frame(id, exercise));
                break;
            case 0xAD:
            case 0xAE:
                send(frame(id));
                break;
            case 0x16: // ECG/PPG measurement start (1791), streamed until the stop (parameter 0)
                if (v[1] != 0) {
                    if (realtime.isEmpty()) handler.post(tick);
                    realtime.add((byte) id);
                } else realtime.remove((byte) id);
                send(frame(id, v[1]));
                wave((byte) id, 0);
                break;
            case 0x50: // do-not-disturb: 0 off, 1 on; 2 reads the state
                if (v[1] != 2) doNotDisturb = v[1];
                send(frame(id, doNotDisturb));
                break;
            case 0x30: // no stored ECG/PPG measurements
                send(frame(id, 0xFF));
                break;
            case 0xC7: // 1911 raw sensor signal: streamed on its own clock, switched as the values below
                wave((byte) id, 0);
                // fall through
            case 0x1C: // realtime temperature (1791), answered as 0x1D
            case 0xC4:
            case 0xC5:
            case 0xC6:
                if (v[1] != 0 || id == 0xC5) {
                    if (realtime.isEmpty()) handler.post(tick);
                    realtime.add((byte) id);
                } else realtime.remove((byte) id);
                break;
            case 0xB0: case 0xB1: case 0xB2: case 0xB3: case 0xB4: case 0xB5: case 0xB6: case 0xB7: case 0xB8:
            case 0xB9: case 0xBA: case 0xBB: case 0xBC: case 0xBD: case 0x60: case 0x62:
                int mode = v[1] & 0xFF;
                if (mode == 0x99) readings.clear();
                else history((byte) id, mode == 2 ? -1 : 0, PAGE, bcdTime(v, 2));
                break;
            case 0xAB:
                history((byte) id, 0, PAGE, 0);
                break;
            case 0xC0: // 1911 heart and breath: page number, 25 records of 4 packets per page
                history((byte) id, v[1] * 100, 100, 0);
                break;
            case 0xC3: // 1911 turnovers: page number
                history((byte) id, v[1] * PAGE, PAGE, 0);
                break;
            case 0xC1:
            case 0xC2:
                history((byte) id, v[1] == 2 ? -1 : 0, PAGE, 0);
                break;
        }
    }

    private void setClocks(byte[] v) {
        clockWrite.reset();
        clocks.clear();
        for (int at = 0; at + 40 <= v.length; at += 40) clocks.add(Arrays.copyOfRange(v, at + 2, at + 38));
    }

    /** Sport records, one per workout run in exercise mode; the running one started at exerciseStart. */
    private final List<byte[]> sports = new ArrayList<>();
    private long exerciseStart;
    private int exerciseMode;

    /**
     * Exercise mode on (1, with the sport mode) starts a workout; off ends the running one into a
     * sport record: start, mode, average heart, seconds, steps (two a second), pace (s/km) twice,
     * kcal (8 a minute, rounded up), distance in metres (0.7 m a step).
     */
    private void exercise(byte[] v) {
        if (v[1] == 1) {
            exerciseStart = now();
            exerciseMode = v[2] & 0xFF;
        } else if (exercise == 1) {
            int seconds = (int) ((now() - exerciseStart) / 1000), steps = 2 * seconds, metres = steps * 7 / 10;
            int pace = metres == 0 ? 0 : seconds * 1000 / metres;
            ByteArrayOutputStream r = new ByteArrayOutputStream();
            time(r, exerciseStart, 6);
            r.write(exerciseMode);
            r.write(100 + Math.min(60, seconds / 60));
            le(r, seconds, 2);
            le(r, steps, 2);
            le(r, pace, 2);
            le(r, pace, 2);
            le(r, (seconds * 8 + 59) / 60, 2);
            le(r, metres, 2);
            sports.add(r.toByteArray());
        }
        exercise = v[1];
    }

    /** The shutter key of the watch: sends the press while the app holds it in camera mode. */
    public void pressShutter() {
        if (camera) send(frame(0x4C, 2));
    }

    /** The face picture received last (RGB565, high byte first), null before any. */
    public byte[] picture() {
        return picture == null ? null : picture.toByteArray();
    }

    /** Realtime values, once a second while any is enabled and the link is up. */
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (realtime.isEmpty() || gatt == null) return;
            int k = (int) (System.currentTimeMillis() / 1000 % 5);
            for (byte id : realtime) {
                switch (id & 0xFF) {
                    case 0x1C:
                        int temp = 3650 + k * 5; // hundredths of a degree, little-endian
                        send(frame(0x1D, temp, temp >> 8));
                        break;
                    case 0xC4: // room 24.5 C and 55.0 %, tenths
                        send(frame(0xC4, 245, 0, 550 & 0xFF, 550 >> 8));
                        break;
                    case 0xC5: // heat off, 40 C set, 0 min left, bed 30.5 C
                        send(frame(0xC5, 0, 40, 0, 0, 305 & 0xFF, 305 >> 8));
                        break;
                    case 0xC6: // heart, breath, movement, in bed
                        send(frame(0xC6, 64 + k, 15, 0, 1));
                        break;
                    case 0x16: // heart 70-74, breath 16, HRV 40, stress 30, fatigue 20, excitement 10
                        send(frame(0x99, 70 + k, 16, 40, 30, 20, 10));
                        break;
                }
            }
            handler.postDelayed(this, 1000);
        }
    };

    /**
     * Streams the samples of id from delay ms on while it is enabled and the link is up: ECG and PPG
     * (0x16) at 250 a second, seven a frame (0x97, 0x98: 16-bit, low byte first); the 1911 raw
     * signal (0xC7) at 50 a second, nine a frame (high byte first).
     */
    private void wave(byte id, long delay) {
        handler.removeCallbacksAndMessages(id);
        handler.postDelayed(() -> {
            if (!realtime.contains(id) || gatt == null) return;
            boolean ecg = id == 0x16;
            int period = ecg ? 28 : 180, size = ecg ? 7 : 9;
            long n = SystemClock.uptimeMillis() / period * size;
            if (ecg) {
                int[] e = new int[2 * size], p = new int[2 * size];
                for (int i = 0; i < size; i++) {
                    e[2 * i] = ecg(n + i);
                    e[2 * i + 1] = ecg(n + i) >> 8;
                    p[2 * i] = ppg(n + i);
                    p[2 * i + 1] = ppg(n + i) >> 8;
                }
                send(frame(0x97, e));
                send(frame(0x98, p));
            } else {
                byte[] f = new byte[1 + 2 * size];
                f[0] = id;
                for (int i = 0; i < size; i++) {
                    f[1 + 2 * i] = (byte) (raw(n + i) >> 8);
                    f[2 + 2 * i] = (byte) raw(n + i);
                }
                send(f);
            }
            wave(id, period);
        }, id, delay);
    }

    /**
     * ECG sample n as 12-bit ADC counts of 3.6 V around 1877 (1.65 V, 0 mV to PdfUtils): a beat
     * every 208 samples (72 a minute), its R wave 1 mV (759 counts) high, then the T wave.
     */
    static int ecg(long n) {
        int i = (int) (n % 208);
        if (i < 10) return 1877 + 759 * (5 - Math.abs(i - 5)) / 5;
        if (i >= 60 && i < 110) return 1877 + (int) (150 * Math.sin(Math.PI * (i - 60) / 50));
        return 1877;
    }

    /** PPG sample n as ADC counts: each beat's pulse rises over 40 samples, then falls. */
    static int ppg(long n) {
        int i = (int) (n % 208);
        return 1500 + (i < 40 ? 1200 * i / 40 : 1200 * (208 - i) / 168);
    }

    /** The 1911's raw sample n around 1400: breath 15 a minute and heart 66 a minute. */
    static int raw(long n) {
        return 1400 + (int) Math.round(200 * Math.sin(2 * Math.PI * n / 200) + 60 * Math.sin(2 * Math.PI * n * 66 / 3000));
    }

    /**
     * Starts (from >= 0) or continues (from -1) the transfer of one history kind and sends its
     * next page; the reply frames hold one record each, records newer than since.
     */
    private void history(byte id, int from, int page, long since) {
        if (from >= 0) {
            if (from == 0) transfers.put(id, frames(id, since));
            cursors.put(id, from);
        }
        List<byte[]> all = transfers.get(id);
        if (all == null) all = frames(id, since);
        int at = cursors.getOrDefault(id, 0);
        int end = Math.min(at + page, all.size());
        for (int i = at; i < end; i++) send(all.get(i));
        cursors.put(id, end);
    }

    private List<byte[]> frames(byte id, long since) {
        List<byte[]> records = new ArrayList<>();
        int cmd = id & 0xFF;
        if (cmd == 0xAB) {
            records.addAll(clocks);
        } else if (cmd == 0xB5) {
            for (byte[] r : sports) if (bcdTime(r, 0) > since) records.add(r);
        } else if (cmd != 0xB6 && cmd != 0xB7) { // no GPS or body fat stored
            for (int k = 0; k < readings.size(); k++) {
                long t = readings.get(k) - (cmd == 0xB8 ? 1800000 : 0); // manual: half an hour before
                // one day total per day, from the day's last reading
                if (cmd == 0xB0 && k + 1 < readings.size() && day(readings.get(k + 1)) == day(t)) continue;
                if (t > since) records.add(record(cmd, k, t));
            }
        }
        List<byte[]> frames = new ArrayList<>();
        if (cmd >= 0xC0) { // 1911 history: byte 1 the index within the page, then an end frame
            int i = 0;
            for (byte[] r : records) {
                for (int part = 0; part < r.length; part += 17) {
                    byte[] f = new byte[cmd == 0xC2 ? 2 + r.length : 19];
                    f[0] = id;
                    f[1] = (byte) (i++ % (cmd == 0xC0 ? 100 : PAGE));
                    System.arraycopy(r, part, f, 2, f.length - 2);
                    frames.add(f);
                }
            }
            frames.add(new byte[]{id, (byte) 0xFF});
            return frames;
        }
        for (int i = 0; i < records.size(); i++) {
            byte[] r = records.get(i);
            byte[] f = new byte[2 + r.length];
            f[0] = id;
            f[1] = (byte) (i == records.size() - 1 ? 0xFF : 0);
            System.arraycopy(r, 0, f, 2, r.length);
            frames.add(f);
        }
        if (frames.isEmpty()) frames.add(new byte[]{id, (byte) 0xFF});
        return frames;
    }

    static int day(long t) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(t);
        return c.get(Calendar.YEAR) * 1000 + c.get(Calendar.DAY_OF_YEAR);
    }

    /** Reading k at time t as one record of history kind cmd. */
    private byte[] record(int cmd, int k, long t) {
        ByteArrayOutputStream r = new ByteArrayOutputStream();
        int steps = 800 + 300 * k, heart = 66 + 3 * k, temp = 362 + k;
        switch (cmd) {
            case 0xB0: // day total: date, steps, minutes, metres, kcal, goal, exercise minutes
                steps = 0;
                for (int j = 0; j <= k; j++) if (day(readings.get(j)) == day(t)) steps += 800 + 300 * j;
                time(r, t, 3);
                le(r, steps, 4);
                le(r, 20 + k, 2);
                le(r, steps * 7 / 10, 2);
                le(r, steps / 25, 2);
                le(r, goal, 4);
                le(r, 15, 2);
                break;
            case 0xB1:
            case 0xBC: // ten minutes of steps: time, steps, kcal, metres, steps per minute
                time(r, t, 6);
                le(r, steps, 2);
                le(r, steps / 25, 2);
                le(r, steps * 7 / 10, 2);
                bytes(r, 10, steps / 10);
                break;
            case 0xB2: // sleep quantity per 5 minutes over two hours
                time(r, t, 6);
                for (int i = 0; i < 24; i++) r.write(i % 6 == 0 ? 40 : 5 + i % 3);
                break;
            case 0xB3:
            case 0xBD:
                time(r, t, 6);
                r.write(heart);
                break;
            case 0xB4: // heart rate each minute for 15 minutes
                time(r, t, 6);
                for (int i = 0; i < 15; i++) r.write(heart + i % 4);
                break;
            case 0xBA: // hrv, blood, heart, tiredness, high and low pressure, mood, breath rate
                time(r, t, 6);
                for (int b : new int[]{45 + k, 80, heart, 30, 118, 76, 60, 16}) r.write(b);
                break;
            case 0xB9:
                time(r, t, 6);
                r.write(97 - k % 2);
                break;
            case 0xB8: // a manual measurement, two tenths above the automatic one
                temp += 2;
                // fall through
            default: // 0x60, 0x62, 0xB8, 0xBB: body temperature in tenths
                time(r, t, 6);
                le(r, temp, 2);
                break;
            case 0xC0: // 30 minutes from t: time, then heart and breath each minute, 4 spare bytes
                le(r, from2000(t), 4);
                for (int i = 0; i < 30; i++) {
                    r.write(heart + i % 3);
                    r.write(14 + i % 2);
                }
                bytes(r, 4, 0);
                break;
            case 0xC1: // 0, the last minute, then ten minutes of half degrees up to it
                r.write(0);
                time(r, t, 6);
                for (int i = 0; i < 10; i++) r.write(temp * 2 / 10);
                break;
            case 0xC2: // 0, time, room temperature and humidity as whole and tenth parts
                r.write(0);
                time(r, t, 6);
                for (int b : new int[]{24, 5, 55, k}) r.write(b);
                break;
            case 0xC3: // turnover periods: start, count, 1 = valid, second start, count
                le(r, from2000(t), 4);
                le(r, 3 + k, 4);
                r.write(1);
                le(r, from2000(t + 1800000), 4);
                le(r, 2, 4);
                break;
        }
        return r.toByteArray();
    }
}
