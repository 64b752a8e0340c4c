// Stand-in for the device maker's BLE SDK (not served): byte helpers, and the decoding of device
// notifications into the DeviceBean / Map replies that DataListener receives.
//
// Reply layout (own, matching the request frames of SingleDealData): byte 0 is the id of the
// request. Record replies (history pages, alarms) carry in byte 1 0xFF on the last page of a
// transfer, followed by fixed-size records; the fields of each record kind are listed in RECORDS.
// Value replies are 16-byte frames whose fields follow the id.
package com.zallelin.blesdk.Util;

import com.zallelin.blesdk.callback.DataListener;
import com.zallelin.blesdk.cmdenum.SendCmdState;
import com.zallelin.blesdk.model.DeviceBean;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class ResolveUtil {

    /** Unsigned b placed at byte position index: summing index 0, 1, 2… gives a little-endian value. */
    public static int getValue(byte b, int index) {
        return (b & 0xFF) << (8 * index);
    }

    /** A BCD byte as its two digits: 0x12 gives "12". */
    public static String bcd2String(byte b) {
        return String.format("%02x", b & 0xFF);
    }

    /** The eight bits of b, lowest first, "-"-separated: 5 gives "1-0-1-0-0-0-0-0". */
    public static String getByteString(byte b) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < 8; i++) {
            s.append(i == 0 ? "" : "-").append((b >> i) & 1);
        }
        return s.toString();
    }

    /*
     * Record fields, "code:key" in order. Codes: D six BCD bytes -> "20yy-MM-dd HH:mm:ss";
     * G the same without the century ("yy-MM-dd HH:mm:ss"); d three BCD bytes -> "20yy-MM-dd";
     * 1, 2, 4 an unsigned little-endian number of that many bytes; T two bytes of tenths -> "36.5";
     * K two bytes of metres -> kilometres, "0.56", the unit the app shows distances in;
     * p two bytes of seconds (pace per km) -> 6'05";
     * P a signed four-byte coordinate in millionths -> "22.543210"; Ln n one-byte values joined by
     * spaces; W a week mask -> "1-0-1-0-0-0-0-0"; S a 30-byte UTF-8 text.
     */
    private static final Map<Byte, Object[]> RECORDS = new HashMap<>();

    private static void record(byte cmd, SendCmdState state, String fields) {
        RECORDS.put(cmd, new Object[]{state, fields.split(",")});
    }

    static {
        record(SingleDealData.STEP_TOTAL, SendCmdState.GET_STEP_DATA,
                "d:historyDate,4:historySteps,2:historyTime,K:historyDistance,2:historyCalories,4:historyGoal,2:KHistoryExerciseTime");
        record(SingleDealData.STEP_DETAIL, SendCmdState.GET_STEP_DETAIL,
                "D:detailDate,2:detailSteps,2:detailCalories,K:detailDistance,L10:detailMinterStep");
        record(SingleDealData.SPORT_1791, SendCmdState.GetAllSport_1791,
                "D:detailDate,2:detailSteps,2:detailCalories,K:detailDistance,L10:detailMinterStep");
        record(SingleDealData.SLEEP, SendCmdState.GET_SLEEP_DETAIL, "D:sleepDate,L24:sleepQuantity");
        record(SingleDealData.ONCE_HEART, SendCmdState.GET_ONCE_HEARTDATA, "D:onceHeartDate,1:onceHeartValue");
        record(SingleDealData.HEART, SendCmdState.GET_HEART_DATA, "D:heartDate,L15:heartData");
        record(SingleDealData.HRV, SendCmdState.GET_HRV_DATA,
                "D:hrvDate,1:hrvValue,1:hrvBloodValue,1:hrvHeartValue,1:hrvTired,1:KHrvBloodHighPressure,1:KHrvBloodLowPressure,1:KHrvMoodValue,1:KHrvBreathRate");
        record(SingleDealData.SPORT, SendCmdState.GET_SPORTMODEL_DATA,
                "D:sportModelDate,1:sportModel,1:sportModelHeart,2:sportModelTime,2:sportModelSteps,p:sportModelSpeed,2:KSportSpeedSeconds,2:sportModelCalories,K:sportModelDistance");
        record(SingleDealData.GPS, SendCmdState.GET_GPS_DATA,
                "G:locationTIme,1:KIsLocationStart,2:KDataID,2:KDataIndex,P:locationLatitude,P:locationLongitude");
        record(SingleDealData.BODY_FAT, SendCmdState.GET_BODYFAT_RESULT,
                "D:BodyFatDate,2:BodyFatPercentage,2:BodyFatSlm,2:BodyFatBwp,2:BodyFatBmc,2:BodyFatPP,2:BodyFatVFR,2:BodyFatSBW,2:BodyFatBMI,2:BodyFatMC,2:BodyFatControl,2:BodyFatWC,2:BodyFatBMR,1:BodyFatBody_age,2:BodyFatSBC");
        record((byte) 0x60, SendCmdState.GetTempData, "D:KDate,T:KTemp");
        record((byte) 0x62, SendCmdState.GetTempData, "D:KDate,T:KTemp");
        record(SingleDealData.MANUAL_TEMP, SendCmdState.GetManualTempData, "D:KDate,T:KTemp");
        record(SingleDealData.SPO, SendCmdState.GetSpoData, "D:KDate,1:KSpoValue");
        record(SingleDealData.TEMP_1791, SendCmdState.Gettemp_1791, "D:KDate,T:KTemp");
        record(SingleDealData.HEART_1791, SendCmdState.CMD_GetHEART1791Data, "D:KDate,1:heartValue");
        record(SingleDealData.CLOCK, SendCmdState.GET_ALARM,
                "1:alarmId,1:KAlarmEnable,1:alarmType,1:alarmHour,1:alarmMinter,W:alarmWeek,S:alarmContent");
    }

    private static int size(String code) {
        switch (code.charAt(0)) {
            case 'D':
            case 'G':
                return 6;
            case 'd':
                return 3;
            case 'T':
            case 'K':
            case 'p':
                return 2;
            case 'P':
                return 4;
            case 'W':
                return 1;
            case 'S':
                return 30;
            case 'L':
                return Integer.parseInt(code.substring(1));
            default:
                return Integer.parseInt(code);
        }
    }

    private static int number(byte[] v, int at, int n) {
        int x = 0;
        for (int i = 0; i < n; i++) {
            x += getValue(v[at + i], i);
        }
        return x;
    }

    private static String field(String code, byte[] v, int at) {
        switch (code.charAt(0)) {
            case 'D':
                return "20" + field("G", v, at);
            case 'G':
                return bcd2String(v[at]) + "-" + bcd2String(v[at + 1]) + "-" + bcd2String(v[at + 2]) + " "
                        + bcd2String(v[at + 3]) + ":" + bcd2String(v[at + 4]) + ":" + bcd2String(v[at + 5]);
            case 'd':
                return "20" + bcd2String(v[at]) + "-" + bcd2String(v[at + 1]) + "-" + bcd2String(v[at + 2]);
            case 'T':
                return String.valueOf(number(v, at, 2) / 10.0);
            case 'K':
                return String.valueOf(number(v, at, 2) / 1000.0);
            case 'p':
                int pace = number(v, at, 2);
                return String.format(Locale.ENGLISH, "%d'%02d\"", pace / 60, pace % 60);
            case 'P':
                return String.format("%.6f", number(v, at, 4) / 1e6);
            case 'W':
                return getByteString(v[at]);
            case 'S':
                int end = at;
                while (end < at + 30 && v[end] != 0) end++;
                return new String(v, at, end - at, StandardCharsets.UTF_8);
            case 'L':
                StringBuilder s = new StringBuilder();
                for (int i = 0; i < size(code); i++) {
                    s.append(i == 0 ? "" : " ").append(v[at + i] & 0xFF);
                }
                return s.toString();
            default:
                return String.valueOf(number(v, at, size(code)));
        }
    }

    /** The records of one record reply; byte 1 is the end flag. */
    static DeviceBean records(byte[] value, String[] fields) {
        int recordSize = 0;
        for (String f : fields) recordSize += size(f.split(":")[0]);
        DeviceBean bean = new DeviceBean();
        bean.setFinish(value[1] == (byte) 0xFF);
        for (int at = 2; at + recordSize <= value.length; at += recordSize) {
            Map<String, String> row = new LinkedHashMap<>();
            int p = at;
            for (String f : fields) {
                String[] codeKey = f.split(":");
                row.put(codeKey[1], field(codeKey[0], value, p));
                p += size(codeKey[0]);
            }
            bean.getDataList().add(row);
        }
        return bean;
    }

    private static String u(byte b) {
        return String.valueOf(b & 0xFF);
    }

    /**
     * Decodes one device notification and hands the reply to listener. Notifications of ids the
     * SDK does not know (the app's own BleCommand replies) are left to the app.
     */
    public static void dataParsing(byte[] value, DataListener listener) {
        Object[] record = RECORDS.get(value[0]);
        if (record != null) {
            SendCmdState state = (SendCmdState) record[0];
            DeviceBean bean = records(value, (String[]) record[1]);
            if (state == SendCmdState.GET_SPORTMODEL_DATA && bean.isFinish()) {
                SingleDealData.GetSportDataWithDate = 1;
            }
            if (state == SendCmdState.Gettemp_1791 || state == SendCmdState.CMD_GetHEART1791Data) {
                Map<String, Object> map = new HashMap<>();
                map.put("dataEnd", bean.isFinish());
                map.put("dicData", bean.getDataList());
                listener.dataCallback(map, state);
            } else {
                listener.dataCallback(bean, state);
            }
            return;
        }
        Map<String, Object> map = new HashMap<>();
        SendCmdState state;
        switch (value[0]) {
            case SingleDealData.SET_TIME:
                state = SendCmdState.SEND_DEVICE_Time;
                break;
            case SingleDealData.GET_TIME:
                state = SendCmdState.GET_DEVICE_Time;
                map.put("KDate", field("D", value, 1));
                break;
            case SingleDealData.GET_GOAL:
                state = SendCmdState.GET_GOAL;
                map.put("KGoal", String.valueOf(number(value, 1, 4)));
                break;
            case SingleDealData.DEVICE_INFO:
                state = SendCmdState.GET_DEVICE_INFO;
                map.put("hourState", u(value[1]));
                map.put("KBrightnessLevel", u(value[2]));
                map.put("handleEnable", u(value[3]));
                map.put("KWatchDisplay", u(value[4]));
                map.put("KWatchFaceStyle", u(value[5]));
                break;
            case SingleDealData.AUTO_HEART:
                state = SendCmdState.GET_AUTOMIC_HEART;
                map.put("workTime", u(value[1]));
                break;
            case SingleDealData.SPO2_SET:
                state = SendCmdState.GET_Spoo2;
                map.put("workTime", u(value[2]));
                break;
            case SingleDealData.EXERCISE:
                state = SendCmdState.Set_EXERCISE_MODE;
                map.put("KEnable_exercise", u(value[1]));
                break;
            case SingleDealData.STEP_MODEL:
                state = SendCmdState.SET_STEP_MODEL;
                break;
            case SingleDealData.NOTIFIER:
                state = SendCmdState.SET_NOTIFIER;
                break;
            case SingleDealData.HEART_BREATHE_1911:
                state = SendCmdState.CMD_SyncHeartBreatheData1911;
                map.put("HistoryData1911", value);
                break;
            case SingleDealData.TEMPERATURE_1911:
                state = SendCmdState.CMD_SyncTemperatureHistoryData1911;
                map.put("HistoryData1911", value);
                break;
            case SingleDealData.ENVIRONMENT_1911:
                state = SendCmdState.CMD_SyncEnviromentHistoryData1911;
                map.put("HistoryData1911", value);
                break;
            case SingleDealData.TURNOVER_1911:
                state = SendCmdState.CMD_SyncTurnoverData1911;
                map.put("HistoryData1911", value);
                break;
            case SingleDealData.REALTIME_TEMP_HUMIDITY_1911:
                state = SendCmdState.CMD_Realtime_Temp_Humidity1911;
                map.put("Env_Temp1911", (short) number(value, 1, 2) / 10f);
                map.put("Env_Humidity1911", number(value, 3, 2) / 10f);
                break;
            case SingleDealData.REALTIME_PHY_1911:
                state = SendCmdState.CMD_Realtime_Phy1911;
                // heat mode, setting, minutes left, then the bed temperature in tenths at byte 5
                // (bytes 5 to 9 all 0xFF: no reading).
                map.put("CurrentHeatMode1911", value[1] & 0xFF);
                map.put("PhySettingTemp1911", value[2] & 0xFF);
                map.put("PhyRemindTime1911", value[3] & 0xFF);
                map.put("Temp1911", number(value, 5, 2) / 10f);
                map.put("RawData1911", value);
                break;
            case SingleDealData.REALTIME_HEART_BREATHE_1911:
                state = SendCmdState.CMD_Realtime_HeartRate_Breathe1911;
                map.put("HeartRate1911", value[1] & 0xFF);
                map.put("Breathe1911", value[2] & 0xFF);
                map.put("Movement1911", value[3] & 0xFF);
                map.put("InBedStatus1911", value[4] & 0xFF);
                break;
            case SingleDealData.RAW_DATA_1911:
                state = SendCmdState.CMD_RawData1911;
                map.put("RawData1911", value);
                break;
            case SingleDealData.PLUGGED_1911:
                state = SendCmdState.CMD_Notify_Plugged_1911;
                map.put("KPluggedStatus", value[1] & 0xFF);
                break;
            default:
                return;
        }
        listener.dataCallback(map, state);
    }
}
