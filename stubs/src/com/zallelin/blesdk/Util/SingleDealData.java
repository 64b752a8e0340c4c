// Stand-in for the device maker's BLE SDK (not served): builds the command frames that the app
// writes to the device. Same frame form as the app's BleCommand: byte 0 is the command id, the
// later bytes carry parameters, the last byte is the checksum (low 8 bits of the sum of the other
// bytes) and unused bytes stay zero. Frames are 16 bytes unless a text or a list needs more.
// Ids shared with the app's BleKey keep BleKey's value; replies come back under the id of the
// request and are decoded by ResolveUtil.dataParsing.
package com.zallelin.blesdk.Util;

import com.zallelin.blesdk.cmdenum.SendCmdState;
import com.zallelin.blesdk.model.Clock;
import com.zallelin.blesdk.model.ExerciseMode;
import com.zallelin.blesdk.model.Notifier;
import com.zallelin.blesdk.model.PersonalGoal;
import com.zallelin.blesdk.model.SetPersonalInfo;
import com.zallelin.blesdk.model.SetTime;
import com.zallelin.blesdk.model.StepModel;

import java.nio.charset.StandardCharsets;
import java.util.Calendar;
import java.util.List;

public class SingleDealData {
    static final byte SET_TIME = 0x01, SET_INFO = 0x02, START_GO = 0x09, RESET = 0x12, BATTERY = 0x13,
            VERSION = 0x27, LANGUAGE = 0x29, GET_TIME = 0x41;
    static final byte SET_GOAL = (byte) 0xA0, GET_GOAL = (byte) 0xA1, DEVICE_INFO_SET = (byte) 0xA2,
            DEVICE_INFO = (byte) 0xA3, HOME = (byte) 0xA4, AUTO_HEART_SET = (byte) 0xA6,
            AUTO_HEART = (byte) 0xA7, SPO2_SET = (byte) 0xA8, REALTIME_STEP = (byte) 0xA9, CLOCK_SET = (byte) 0xAA,
            CLOCK = (byte) 0xAB, EXERCISE = (byte) 0xAC, NOTIFIER = (byte) 0xAD, STEP_MODEL = (byte) 0xAE;
    static final byte STEP_TOTAL = (byte) 0xB0, STEP_DETAIL = (byte) 0xB1, SLEEP = (byte) 0xB2, ONCE_HEART = (byte) 0xB3,
            HEART = (byte) 0xB4, SPORT = (byte) 0xB5, GPS = (byte) 0xB6, BODY_FAT = (byte) 0xB7, MANUAL_TEMP = (byte) 0xB8,
            SPO = (byte) 0xB9, HRV = (byte) 0xBA, TEMP_1791 = (byte) 0xBB, SPORT_1791 = (byte) 0xBC, HEART_1791 = (byte) 0xBD;
    static final byte HEART_BREATHE_1911 = (byte) 0xC0, TEMPERATURE_1911 = (byte) 0xC1, ENVIRONMENT_1911 = (byte) 0xC2,
            TURNOVER_1911 = (byte) 0xC3, REALTIME_TEMP_HUMIDITY_1911 = (byte) 0xC4, REALTIME_PHY_1911 = (byte) 0xC5,
            REALTIME_HEART_BREATHE_1911 = (byte) 0xC6, RAW_DATA_1911 = (byte) 0xC7, PLUGGED_1911 = (byte) 0xC8,
            SET_TEMP_1911 = (byte) 0xC9, LONG_TIME_HEAT_1911 = (byte) 0xCA, SLEEP_TIME_1911 = (byte) 0xCB,
            SLEEP_TEMP_1911 = (byte) 0xCC, AI_PHY_1911 = (byte) 0xCD;
    /** Items of the DEVICE_INFO_SET command (byte 1). */
    static final int ITEM_HOUR = 1, ITEM_BRIGHTNESS = 2, ITEM_SCREEN = 3, ITEM_SOCIAL_DISTANCE = 4,
            ITEM_WATCH_FACE = 5, ITEM_WATCH_FACE_CUSTOM = 6;

    /** 1 once the last page of a sport-mode read has been decoded, 0 while one is running. */
    public static int GetSportDataWithDate;

    static byte[] frame(byte cmd, int... params) {
        byte[] value = new byte[16];
        value[0] = cmd;
        for (int i = 0; i < params.length; i++) {
            value[i + 1] = (byte) params[i];
        }
        crc(value);
        return value;
    }

    static void crc(byte[] value) {
        int crc = 0;
        for (int i = 0; i < value.length - 1; i++) {
            crc += value[i];
        }
        value[value.length - 1] = (byte) (crc & 0xFF);
    }

    static byte bcd(int v) {
        v %= 100;
        return (byte) ((v / 10) << 4 | v % 10);
    }

    /**
     * mode 0 = read from the start, 2 = next page, 0x99 = delete; date is the last stored record
     * ("yyyy-MM-dd HH:mm:ss" or "yy-MM-dd HH:mm:ss"), sent as six BCD bytes from byte 2.
     */
    static byte[] withDate(byte cmd, int mode, String date) {
        byte[] value = frame(cmd, mode);
        if (date != null && date.length() >= 17) {
            String d = date.substring(date.length() - 17);
            for (int i = 0; i < 6; i++) {
                value[2 + i] = bcd(Integer.parseInt(d.substring(3 * i, 3 * i + 2)));
            }
            crc(value);
        }
        return value;
    }

    public static byte[] GetBatteryLevel() { return frame(BATTERY); }
    public static byte[] getVersion() { return frame(VERSION); }
    public static byte[] startGo() { return frame(START_GO); }
    public static byte[] GetGoal() { return frame(GET_GOAL); }
    public static byte[] getDeviceTime(int mode) { return frame(GET_TIME, mode); }
    public static byte[] getDeviceInfo() { return frame(DEVICE_INFO); }
    public static byte[] getHome() { return frame(HOME); }
    public static byte[] reset() { return frame(RESET); }
    public static byte[] reset_1657() { return frame(RESET, 1); }
    public static byte[] changeDeviceLanguage(boolean zh) { return frame(LANGUAGE, zh ? 1 : 0); }
    public static byte[] setHour(boolean hour12) { return frame(DEVICE_INFO_SET, ITEM_HOUR, hour12 ? 1 : 0); }
    public static byte[] setBrightnessLevel(int level) { return frame(DEVICE_INFO_SET, ITEM_BRIGHTNESS, level); }
    public static byte[] screen_switch(boolean on) { return frame(DEVICE_INFO_SET, ITEM_SCREEN, on ? 1 : 0); }
    public static byte[] social_distance(boolean on) { return frame(DEVICE_INFO_SET, ITEM_SOCIAL_DISTANCE, on ? 1 : 0); }
    public static byte[] setWatchFaceStyle(int style) { return frame(DEVICE_INFO_SET, ITEM_WATCH_FACE, style); }
    public static byte[] setWatchFaceCustomStyle(int style) { return frame(DEVICE_INFO_SET, ITEM_WATCH_FACE_CUSTOM, style); }
    /** Interval in minutes of the automatic heart measurement, 0 = off. */
    public static byte[] SetAutoHeartZone(int minutes) { return frame(AUTO_HEART_SET, minutes); }
    public static byte[] GetAutoHeartZone() { return frame(AUTO_HEART); }
    /** Automatic SpO2 measurement on/off and its interval in minutes. */
    public static byte[] setSpo2(boolean on, int minutes) { return frame(SPO2_SET, on ? 1 : 0, minutes); }
    public static byte[] RealTimeStep(boolean step, boolean temperature) { return frame(REALTIME_STEP, step ? 1 : 0, temperature ? 1 : 0); }

    public static byte[] setDeviceTime(SetTime setTime) {
        Calendar c = setTime.getCalendar();
        return frame(SET_TIME, bcd(c.get(Calendar.YEAR)), bcd(c.get(Calendar.MONTH) + 1), bcd(c.get(Calendar.DAY_OF_MONTH)),
                bcd(c.get(Calendar.HOUR_OF_DAY)), bcd(c.get(Calendar.MINUTE)), bcd(c.get(Calendar.SECOND)));
    }

    public static byte[] setInfo(SetPersonalInfo info) {
        return frame(SET_INFO, info.getSex(), info.getAge(), info.getHeight(), info.getWeight());
    }

    /** Goal as four big-endian bytes. */
    public static byte[] SetGoal(PersonalGoal goal) {
        int g = goal.getStepGoal();
        return frame(SET_GOAL, g >> 24, g >> 16, g >> 8, g);
    }

    public static byte[] deleteAllClock() { return frame(CLOCK_SET, 0x99); }

    /** One 40-byte frame per alarm, all joined: count, number, enable, type, hour, minute, week mask, 30 bytes of text. */
    public static byte[] setClockData(List<Clock> clocks) {
        byte[] all = new byte[40 * clocks.size()];
        for (int i = 0; i < clocks.size(); i++) {
            Clock clock = clocks.get(i);
            byte[] value = new byte[40];
            value[0] = CLOCK_SET;
            value[1] = (byte) clocks.size();
            value[2] = (byte) clock.getNumber();
            value[3] = (byte) (clock.isEnable() ? 1 : 0);
            value[4] = (byte) clock.getType();
            value[5] = (byte) clock.getHour();
            value[6] = (byte) clock.getMinute();
            value[7] = clock.getWeek();
            System.arraycopy(getInfoValue(clock.getContent(), 30), 0, value, 8, 30);
            crc(value);
            System.arraycopy(value, 0, all, 40 * i, 40);
        }
        return all;
    }

    public static byte[] sendData(SendCmdState state) {
        return sendData(state, null);
    }

    public static byte[] sendData(SendCmdState state, Object data) {
        switch (state) {
            case GET_GOAL:
                return GetGoal();
            case GET_ALARM:
                return frame(CLOCK);
            case GET_HRV_DATA:
                return frame(HRV);
            case Set_EXERCISE_MODE:
                ExerciseMode mode = (ExerciseMode) data;
                return frame(EXERCISE, mode.getEnableStatus(), mode.getExerciseMode());
            case SET_STEP_MODEL:
                return frame(STEP_MODEL, ((StepModel) data).isStepState() ? 1 : 0);
            case SET_NOTIFIER:
                // type, then title and text of 30 bytes each, in one 64-byte frame.
                Notifier notifier = (Notifier) data;
                byte[] value = new byte[64];
                value[0] = NOTIFIER;
                value[1] = (byte) notifier.getMsgType();
                System.arraycopy(getInfoValue(notifier.getTitle(), 30), 0, value, 2, 30);
                System.arraycopy(getInfoValue(notifier.getInfo(), 30), 0, value, 32, 30);
                crc(value);
                return value;
            default:
                throw new IllegalArgumentException(state.name());
        }
    }

    /** The text as UTF-8 in exactly length bytes: cut at a whole character, zero-filled. */
    public static byte[] getInfoValue(String text, int length) {
        byte[] value = new byte[length];
        if (text == null) return value;
        int end = text.length();
        byte[] utf8 = text.getBytes(StandardCharsets.UTF_8);
        while (utf8.length > length) {
            utf8 = text.substring(0, --end).getBytes(StandardCharsets.UTF_8);
        }
        System.arraycopy(utf8, 0, value, 0, utf8.length);
        return value;
    }

    public static byte[] getTotalDataWithDate(int mode, String date) { return withDate(STEP_TOTAL, mode, date); }
    public static byte[] getDetailDataWithDate(int mode, String date) { return withDate(STEP_DETAIL, mode, date); }
    public static byte[] getSleepDataWithDate(int mode, String date) { return withDate(SLEEP, mode, date); }
    public static byte[] getStaticHeartDataWithDate(int mode, String date) { return withDate(ONCE_HEART, mode, date); }
    public static byte[] getHeartDataWithDate(int mode, String date) { return withDate(HEART, mode, date); }
    public static byte[] GetGpsDataWithDate(int mode, String date) { return withDate(GPS, mode, date); }
    public static byte[] getManualTempHistoryData(int mode, String date) { return withDate(MANUAL_TEMP, mode, date); }
    public static byte[] getSpoHistoryData(int mode, String date) { return withDate(SPO, mode, date); }
    /** cmd is the device's own temperature history id (ZallelinDevice.getTempHistoryCmd()). */
    public static byte[] getTempHistoryData(byte cmd, int mode, String date) { return withDate(cmd, mode, date); }

    public static byte[] GetSportDataWithDate(int mode, String date) {
        GetSportDataWithDate = 0;
        return withDate(SPORT, mode, date);
    }

    public static byte[] getBodyFatResult(int mode) { return frame(BODY_FAT, mode); }
    public static byte[] GetAxillaryTemperatureData(int mode) { return frame(TEMP_1791, mode); }
    public static byte[] GetAllSport_1791(int mode) { return frame(SPORT_1791, mode); }
    public static byte[] CMD_GetHEART1791Data(int mode) { return frame(HEART_1791, mode); }

    /** 1911 history is read by page number. */
    public static byte[] syncHeartBreatheHistoryData_1911(int page) { return frame(HEART_BREATHE_1911, page); }
    public static byte[] syncTemperatureHistoryData_1911(int page) { return frame(TEMPERATURE_1911, page); }
    public static byte[] syncSyncEnvTempHumidityHistoryData_1911(int page) { return frame(ENVIRONMENT_1911, page); }
    public static byte[] syncTurnoverHistoryData_1911(int page) { return frame(TURNOVER_1911, page); }
    public static byte[] enableRealtimeTempAndHumidity_1911(boolean on) { return frame(REALTIME_TEMP_HUMIDITY_1911, on ? 1 : 0); }
    public static byte[] enableRealtimeBedTemp_1911() { return frame(REALTIME_PHY_1911, 1); }
    public static byte[] enableRealtimeHeartAndBreathe_1911(boolean on) { return frame(REALTIME_HEART_BREATHE_1911, on ? 1 : 0); }
    public static byte[] enableRawData_1911(boolean on) { return frame(RAW_DATA_1911, on ? 1 : 0); }
    /** Value as two big-endian bytes. */
    public static byte[] setTemp_1911(int mode, int value) { return frame(SET_TEMP_1911, mode, value >> 8, value); }
    public static byte[] setLongTimeHeat_1911(byte mode) { return frame(LONG_TIME_HEAT_1911, mode); }
    public static byte[] setSleepTime_1911(byte which, int hour, int minute) { return frame(SLEEP_TIME_1911, which, hour, minute); }
    public static byte[] setSleepTemp_1911(int temp) { return frame(SLEEP_TEMP_1911, temp); }

    public static byte[] setAiPhy(int cmd, boolean enable, int hour, int minute, int week, int temp, int time) {
        return frame(AI_PHY_1911, cmd, enable ? 1 : 0, hour, minute, week, temp, time);
    }
}
