/*
 * Turns raw byte packets from a sleep band into model objects and chart arrays. Timestamps arrive
 * as four bytes, lowest first (getTimeFrom2000), counting seconds from the base instant parsed in
 * getHistoryTime. History packets become per-minute heart and breath records whose rates are held
 * to fixed ranges. Those records are then laid onto 1440-slot float arrays per day, each starting
 * at noon, for single-day or multi-day charts. Sleep-level bytes are grouped into runs, and
 * temperature, environment and turn-over packets are each read from fixed byte offsets.
 */
package com.zalleren.jchealth.project.sleeping_band_1657.utils;

import com.zallelin.blesdk.Util.ResolveUtil;
import com.zallelin.sleeplibrary.SleepDetail;
import com.zalleren.jchealth.model.sleep_1911.BreathData1911;
import com.zalleren.jchealth.model.sleep_1911.EnviromentTempHimidity1911;
import com.zalleren.jchealth.model.sleep_1911.HeartRateData1911;
import com.zalleren.jchealth.model.sleep_1911.SleepData1911;
import com.zalleren.jchealth.model.sleep_1911.SleepForData1911;
import com.zalleren.jchealth.model.sleep_1911.TemperatureData1911;
import com.zalleren.jchealth.model.sleep_1911.TurnOverData1911;
import com.zalleren.jchealth.network.NetWorkUtil;
import com.zalleren.jchealth.utils.DateUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class ResolveData1911 {
    public static final long oneMinMillis = 1 * 60 * 1000;
    public static final long oneHourMillis = 60 * oneMinMillis;

    /**
     * Sums byte × 256^i over four bytes from offset, lowest byte first. For example, bytes 0x10,
     * 0x0E, 0, 0 give 16 + 14×256 = 3600. offset+3 must lie inside the array.
     */
    public static long getTimeFrom2000(byte[] datas, int offset) {
        long time = 0;
        for (int i = 0; i < 4; i++) {
            time += getValue(datas[offset + i], i);
        }
        return time;
    }

    /**
     * Treats the byte as unsigned (0–255) and scales it by 256^index, so index is the byte's
     * position in a little-endian number; e.g. 0xFF at index 1 gives 65280. The power is computed
     * as a double and cast back to int.
     */
    public static int getValue(byte data, int index) {
        int re = 0;
        int v = data & 0xff;
        re = (int) (v * Math.pow(0xff + 1, index));
        return re;
    }


    /**
     * Adds the seconds, as milliseconds, to the base instant and formats the result with
     * DateUtils; the array builders below parse these strings back with
     * DateUtils.getDefaultLongMi.
     */
    public static synchronized String getHistoryTime(long second) {
        long min2000 = DateUtils.getDateLong("2000-01-01 00:00:00");//2000-01-01 00:00:00 对应的毫秒数
        long minutes1909 = min2000 + second * 1000;
        return DateUtils.getFormatTimeString(minutes1909);
    }

    /**
     * Appended to a day string to get noon of that day, where every chart array begins.
     */
    public static String startString = " 12:00:00";

    /**
     * Expects a 4-byte timestamp followed by alternating heart-rate and breath-rate bytes, one
     * pair per minute; the last four bytes of the packet are never read. Both records of a pair
     * get the same id (seconds since the base) and time string. Example: bytes 4 and 5 holding 0
     * and 50 give heart 70 and breath 40 at the packet's start time, while bytes 6 and 7 fall one
     * minute later.
     */
    public static  SleepData1911 breathAndHeartRateHistoryData(String address, String userId, byte[] value) {
        long t1 = System.currentTimeMillis();
        long time2000 = getTimeFrom2000(value, 0);

        List<HeartRateData1911> heartRates = new ArrayList<>();
        List<BreathData1911> breathDatas = new ArrayList<>();
        SleepData1911 sleepData = new SleepData1911();
        //(value length - 4) / 2  数据分组为心率值与呼吸率
        for (int i = 4, rlen = value.length - 4; i < rlen; i++) {
            int heart = getValue(value[i], 0);
            // Integer division pairs the indexes: 4 and 5 give offset 0, 6 and 7 give offset 1.
            long offsetTime = (i - 4) / 2;//分钟偏移值
            long time = time2000 + offsetTime * 60;
            String timeString = getHistoryTime(time);
            if (i % 2 == 0)
            {
                // A zero heart byte becomes 70; other values are pulled into 40–120, except 30 and
                // 125, which pass through unchanged, so 35 becomes 40 and 130 becomes 120.
                if (heart==0) heart=70;
                if (heart < 40)
                {
                    if (heart != 30) {
                        heart = 40;
                    }
                }
                if (heart > 120)
                {
                    if (heart != 125) {
                        heart = 120;
                    }
                }
                HeartRateData1911 heartRate = new HeartRateData1911();
                heartRate.setId(time);
                heartRate.setAddress(address);
                heartRate.setUserId(userId);
                heartRate.setTime(timeString);
                heartRate.setRate(heart);
                heartRates.add(heartRate);
            }
            else
            {
                // Breath follows the same scheme: 0 becomes 13, values are held within 10–40, and
                // only 2 and 45 escape the clamp.
                if (heart==0) heart=13;
                if (heart < 10)
                {
                    if (heart != 2) {
                        heart = 10;
                    }
                }
                if (heart > 40)
                {
                    if (heart != 45) {
                        heart = 40;
                    }
                }
                BreathData1911 breathRate = new BreathData1911();
                breathRate.setAddress(address);
                breathRate.setId(time);
                breathRate.setUserId(userId);
                breathRate.setTime(timeString);
                breathRate.setRate(heart);
                breathDatas.add(breathRate);
            }
        }

        sleepData.setHeartRateDatas(heartRates);
        sleepData.setBreathDatas(breathDatas);

        long t4 = System.currentTimeMillis();


        return sleepData;
    }


    /**
     * Averages only rates within 10–40, so the passthrough values 2 and 45 are left out. The sum
     * is divided as integers before widening to float, e.g. 12 and 13 average to 12.0; an empty or
     * fully excluded list yields 0.
     */
    public static float getAverageBreathRate(List<BreathData1911> breathDatas) {
        int total = 0;
        int count = 0;
        for (BreathData1911 data : breathDatas) {
            int breathRate = data.getRate();
            if (breathRate >= 10 && breathRate <= 40) {
                total += breathRate;
                count++;
            }
        }
        return count == 0 ? 0 : total / count;
    }

    /**
     * Same rule for heart rates within 40–120, which leaves out 30 and 125.
     */
    public static float getAverageHeartRate(List<HeartRateData1911> heartRateDatas) {
        int total = 0;
        int count = 0;
        for (HeartRateData1911 data : heartRateDatas) {
            int heartRate = data.getRate();
            if (heartRate >= 40 && heartRate <= 120) {
                total += heartRate;
                count++;
            }
        }
        return count == 0 ? 0 : total / count;
    }


    /**
     * Slot n holds the reading taken n minutes after noon of day, e.g. 13:30 goes to slot 90 and
     * 03:00 the next morning to slot 900. Minutes without a reading stay 0, and a later reading in
     * the same minute overwrites an earlier one.
     */
    public static float[] getBreatheFloatArray(List<BreathData1911> breathDatas, String day) {
        float[] breathRates = new float[24 * 60];
        long hour12 = DateUtils.getDefaultLongMi(day + startString);
        //分成1440份 每分钟出现一个数据
        for (BreathData1911 data : breathDatas) {
            int index = (int) ((DateUtils.getDefaultLongMi(data.getTime()) - hour12) / (oneMinMillis));
            int rate = data.getRate();
            // Slots 1440 and beyond, and anything before noon, are skipped.
            if (index < 0 || index >= 24 * 60) {//超过1440个的数据不要
                continue;
            }
            breathRates[index] = rate;
        }
        return breathRates;
    }


    /**
     * Heart-rate twin of getBreatheFloatArray, with the same noon-based slots and bounds check.
     */
    public static float[] getHeartFloatArray(List<HeartRateData1911> heartRateDatas, String day) {
        float[] heartRates = new float[24 * 60];
        long hour12 = DateUtils.getDefaultLongMi(day + startString);
        //分成1440份 每分钟出现一个数据
        for (HeartRateData1911 data : heartRateDatas) {
            int index = (int) ((DateUtils.getDefaultLongMi(data.getTime()) - hour12) / (oneMinMillis));
            int rate = data.getRate();
            if (index < 0 || index >= 24 * 60) {//超过1440个的数据不要
                continue;
            }
            heartRates[index] = rate;
        }
        return heartRates;
    }


    /**
     * Splits each night's per-minute sleep levels into runs of equal level. sleepLevels and
     * periods are matched by position, so periods needs at least as many entries, and each
     * getStart() array needs an element; its first value is the position of levels[0]. Each run
     * stores its level as index and its length as count, plus begin and end times from
     * DateUtils.getCountTimeer of its start and one-past-end positions.
     */
    public static List<List<SleepForData1911>> makeSleepForData(List<byte[]> sleepLevels, List<SleepDetail.SleepPeriod> periods) {
        List<List<SleepForData1911>> result = new ArrayList<>();
        for (int x = 0; x < sleepLevels.size(); x++) {
            List<SleepForData1911> sleepForDatas = new ArrayList<SleepForData1911>();
            byte[] levels = sleepLevels.get(x);
            int[] intPeriods = periods.get(x).getStart();
            int startPos = intPeriods[0];
            int level = 0;
            int filterSum = 0;
            // The step equals the run length: filterSum ends the inner loop at the run length and
            // is reduced by one at the bottom, so i += filterSum + 1 lands on the next run.
            // Example with levels [2,2,3] and startPos 100: i=0 yields count 2 from 100 to 102,
            // then i becomes 2 and the last element yields count 1 from 102 to 103.
            for (int i = 0; i < levels.length; i += filterSum + 1) {
                level = levels[i];
                SleepForData1911 data = new SleepForData1911();
                data.setIndex(level);
                int curPos = startPos + i;
                data.setBegintime(DateUtils.getCountTimeer(curPos));
                filterSum = 1;
                // A lone element at the array end closes its own run here, since the inner loop
                // below does not execute.
                if (i == levels.length - 1) {
                    data.setCount(filterSum);
                    data.setEndtime(DateUtils.getCountTimeer(startPos + i + 1));
                    sleepForDatas.add(data);
                }
                for (int j = i + 1; j < levels.length; j++) {
                    int nextLevel = levels[j];
                    if (nextLevel == level) {
                        filterSum++;
                        // A run that reaches the array end is closed here, its end one past the
                        // last element.
                        if (j == levels.length - 1) {
                            data.setCount(filterSum);
                            data.setEndtime(DateUtils.getCountTimeer(startPos + j + 1));
                            sleepForDatas.add(data);
                        }
                    } else {
                        data.setCount(filterSum);
                        // Labels the run P1, P2 and so on when its start equals a period start;
                        // this is only reached where a run ends on a different level, not where it
                        // reaches the array end.
                        for (int index = 0; index < intPeriods.length; index++) {
                            if (intPeriods[index] == curPos) {
                                data.setP_INDEX("P" + (index + 1));
                            }
                        }
                        data.setEndtime(DateUtils.getCountTimeer(startPos + j));
                        sleepForDatas.add(data);
                        break;
                    }
                }
                filterSum--;
            }
            result.add(sleepForDatas);
        }

        return result;
    }


    /**
     * Lays readings over all days in dayofmonth, 1440 minutes each, where each day's block runs
     * from its noon to the next noon. The block is chosen by the reading's date distance from
     * dayofmonth[0] via DateUtils.getBetweenDays, and readings before noon move into the previous
     * date's block. If getBetweenDays gives 2 for a reading at 03:00, the base becomes the prior
     * noon and the count drops to 1, so the index is 1440 + 900 = 2340.
     */
    public static float[] getHeartMonthArray(List<HeartRateData1911> heartRateDatas, String[] dayofmonth) {
        float[] heartRates = new float[dayofmonth.length * 24 * 60];
        for (HeartRateData1911 data : heartRateDatas) {
            String day = data.getTime().split(" ")[0];
            int daysBetw = DateUtils.getBetweenDays(day, dayofmonth[0], "yyyy-MM-dd");//相隔天数
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(DateUtils.getDatefomat(data.getTime(), "yyyy-MM-dd HH:mm:ss"));
            int hour = calendar.get(Calendar.HOUR_OF_DAY);
            long hour12 = 0;
            // The hour is taken in the Calendar's default time zone and decides which noon the
            // minutes are counted from.
            if (hour >= 12) {
                hour12 = DateUtils.getDefaultLongMi(day + startString);
            } else {
                hour12 = DateUtils.getDefaultLongMi(DateUtils.getYesterdayDateString(day, "yyyy-MM-dd") + startString);
                daysBetw--;
            }
            // Readings before the first window are skipped.
            int index = daysBetw * 24 * 60 + (int) ((DateUtils.getDefaultLongMi(data.getTime()) - hour12) / (oneMinMillis));
            int rate = data.getRate();
            if (index < 0) {
                continue;
            }
            heartRates[index] = rate;
        }
        return heartRates;
    }

    /**
     * Breath-rate counterpart of getHeartMonthArray, with the same block layout and skipping of
     * negative indexes.
     */
    public static float[] getBreatheMonthArray(List<BreathData1911> breathDatas, String[] dayofmonth) {
        float[] breateRates = new float[dayofmonth.length * 24 * 60];
        for (BreathData1911 data : breathDatas) {
            String day = data.getTime().split(" ")[0];
            int daysBetw = DateUtils.getBetweenDays(day, dayofmonth[0], "yyyy-MM-dd");
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(DateUtils.getDatefomat(data.getTime(), "yyyy-MM-dd HH:mm:ss"));
            int hour = calendar.get(Calendar.HOUR_OF_DAY);
            long hour12 = 0;
            if (hour >= 12) {
                hour12 = DateUtils.getDefaultLongMi(day + startString);
            } else {
                hour12 = DateUtils.getDefaultLongMi(DateUtils.getYesterdayDateString(day, "yyyy-MM-dd") + startString);
                daysBetw--;
            }
            // As in the heart version, daysBetw is decremented for readings before noon.
            int index = daysBetw * 24 * 60 + (int) ((DateUtils.getDefaultLongMi(data.getTime()) - hour12) / (oneMinMillis));
            int rate = data.getRate();
            if (index < 0) {
                continue;
            }
            breateRates[index] = rate;
        }
        return breateRates;
    }

    /**
     * Reads ten bytes, value[9] to value[18], so value needs at least 19 bytes. The loop walks
     * from value[18] down to value[9], giving value[18] the minute of time (seconds zeroed) and
     * each earlier byte one minute less. The list is newest first, and value[9] lands nine minutes
     * before time. Each unsigned byte is halved, e.g. 73 gives 36.5.
     */
    public static  List<TemperatureData1911> parseTemperatureData(String time, byte[] value, String address) {
        Calendar cal=DateUtils.getCalendar(time,"yyyy-MM-dd HH:mm:ss");
        cal.set(Calendar.SECOND,0);
        List<TemperatureData1911> temperatures = new ArrayList<>();
        for (int i = 9; i >= 0; i--) {
            TemperatureData1911 temperatureData1911 = new TemperatureData1911();
            float temperature = (value[9 + i] & 0xff) / 2f;
            temperatureData1911.setTemperature(temperature);
            temperatureData1911.setAddress(address);
            temperatureData1911.setUserId(NetWorkUtil.getUserId());
            temperatureData1911.setTime(DateUtils.getFormatTimeString(cal, "yyyy-MM-dd HH:mm:ss"));
            cal.add(Calendar.MINUTE,-1);
            temperatures.add(temperatureData1911);
        }
        return temperatures;
    }

    /**
     * Builds each value by joining two bytes as the digits before and after a decimal point:
     * temperature from value[9] and value[10], humidity from value[11] and value[12]. The second
     * byte is read as written digits, not tenths, so 25 and 3 give 25.3 while 25 and 12 give
     * 25.12.
     */
    public static  EnviromentTempHimidity1911 parseEnviromentTemperatureData(String time, byte[] value, String address) {
        EnviromentTempHimidity1911 enviromentTempHimidity1911 = new EnviromentTempHimidity1911();
        int temperature1 = getValue(value[9], 0);
        int temperature2 = getValue(value[10], 0);
        int humidity1 = getValue(value[11], 0);
        int humidity2 = getValue(value[12], 0);
        float temperature = Float.parseFloat(temperature1 + "." + temperature2);
        float humidity = Float.parseFloat(humidity1 + "." + humidity2);
        enviromentTempHimidity1911.setUserId(NetWorkUtil.getUserId());
        enviromentTempHimidity1911.setAddress(address);
        enviromentTempHimidity1911.setHumidity(humidity);
        enviromentTempHimidity1911.setTemperature(temperature);
        enviromentTempHimidity1911.setTime(time);
        return enviromentTempHimidity1911;
    }


    /**
     * Reads fixed offsets, so value needs 19 bytes; each four-byte field is combined with
     * ResolveUtil.getValue, passing the byte's place in the field. The bytes 6–9 record uses the
     * caller's time and takes its id from bytes 2–5. The bytes 15–18 record takes its time from
     * bytes 11–14, read as seconds since the base, and its id from those same bytes. A field that
     * is not positive yields no record, so the list holds zero, one or two entries.
     */
    public static  List<TurnOverData1911> parseTurnOverData(String time, byte[] value, String address) {
        List<TurnOverData1911> list = new ArrayList<>();
        int offTime = ResolveUtil.getValue(value[6], 0) + ResolveUtil.getValue(value[7], 1) + ResolveUtil.getValue(value[8], 2) + ResolveUtil.getValue(value[9], 3);
        int onTime = ResolveUtil.getValue(value[15], 0) + ResolveUtil.getValue(value[16], 1) + ResolveUtil.getValue(value[17], 2) + ResolveUtil.getValue(value[18], 3);
        if (offTime > 0)
        {
            TurnOverData1911 data1911 = new TurnOverData1911();
            data1911.setUserId(NetWorkUtil.getUserId());
            data1911.setAddress(address);
            data1911.setTime(time);
            data1911.setPeriodTime(offTime);
            int type = ResolveUtil.getValue(value[2], 0) +
                    ResolveUtil.getValue(value[3], 1) +
                    ResolveUtil.getValue(value[4], 2) +
                    ResolveUtil.getValue(value[5], 3);
            data1911.setId(type);
            list.add(data1911);
        }
        if (onTime > 0) {
            TurnOverData1911 data1911 = new TurnOverData1911();
            data1911.setUserId(NetWorkUtil.getUserId());
            data1911.setAddress(address);
            long timestamp = getTimeFrom2000(value, 11);
            String upTime = getHistoryTime(timestamp);
            data1911.setTime(upTime);
            data1911.setPeriodTime(onTime);
            long type = ResolveUtil.getValue(value[11], 0) +
                    ResolveUtil.getValue(value[12], 1) +
                    ResolveUtil.getValue(value[13], 2) +
                    ResolveUtil.getValue(value[14], 3);
            data1911.setId(type);
            list.add(data1911);
        }
        return list;
    }
}
