/*
 * Decodes byte packets from a sleep monitor into heart-rate, breathing, temperature, environment
 * and turn-over records, and lays the rates out on per-minute grids that begin at noon. Device
 * times are seconds counted from 2000-01-01 00:00:00: getTimeFrom2000 reads them from four
 * low-first bytes and getHistoryTime turns them into a formatted date. The history parser clamps
 * the rates, the average methods then skip values outside the normal range, and the float-array
 * methods put each reading into a 1440-minute slot per night. makeSleepForData groups runs of
 * equal sleep-state bytes into timed segments. No method writes to the static fields.
 */
package com.zalleren.jchealth.project.sleep_apparatus.utils;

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
    public static final long oneHourMillis=60*60*1000;
    public static final long oneMinMillis=60*1000;
    /**
     * Appended to a yyyy-MM-dd date to get the noon at which each night's minute grid starts.
     */
    public static String startString=" 12:00:00";
    /**
     * Reads four bytes from start, lowest byte first, so bytes 0x10, 0x01, 0, 0 give 16 + 1*256 =
     * 272 seconds.
     */
    public static  long getTimeFrom2000(byte[] value, int start){
        long time=0;
        for(int i=0;i<4;i++){
            time+=getValue(value[start+i],i);
        }
        return time;
    }
    /**
     * Takes the byte as unsigned and scales it by 256 to the power of index, so 0xFF at index 1
     * gives 255*256 = 65280.
     */
    public static int getValue(byte data,int index){
        return (int) (((data&0xFF)*Math.pow(0x100, index)));
    }
    /**
     * Adds time seconds to 2000-01-01 00:00:00 and formats the result, so 3600 gives one o'clock
     * on that day.
     */
    public static synchronized String getHistoryTime(long time){
        long t=DateUtils.getDateLong("2000-01-01 00:00:00");
        long times=t+time*1000;
        return DateUtils.getFormatTimeString(times);
    }
    //呼吸率，心率
    public static SleepData1911 breathAndHeartRateHistoryData(String address, String userId, byte[] value){
        long t1= System.currentTimeMillis();
        long tempTime=getTimeFrom2000(value,0);
        List<HeartRateData1911> beanList=new ArrayList<>();
        List<BreathData1911> sleepBeanList=new ArrayList<>();
        SleepData1911 echoBlueSleepData=new SleepData1911();
        for(int i=4;i<value.length-4;i++){
            int data=getValue(value[i],0);
            // (i-4)/2 is the minute number: bytes 4 and 5 share tempTime, and bytes 6 and 7 get
            // tempTime + 60 seconds.
            long time=tempTime+((i-4)/2*60);
            String t= getHistoryTime(time);
            if(i%2==0){//心率
                // Zero becomes 70. Other values are clamped to 40..120, except 30 and 125, which
                // pass through unchanged, so 35 becomes 40 and 130 becomes 120.
                if(data==0){
                    data=70;
                }
                if(data<40){
                    if(data==30){
                        data=30;
                    }else{
                        data=40;//心率 不能小于40
                    }

                }
                if(data>120){
                    if(data==125){
                        data=125;
                    }else{
                        data=120;//心率 不能大于
                    }
                }

                HeartRateData1911 sleepData= new HeartRateData1911();
                // The id is the device time in seconds, so the heart and breath entries of one
                // minute share an id.
                sleepData.setId(time);
                sleepData.setAddress(address);
                sleepData.setUserId(userId);
                sleepData.setTime(t);
                sleepData.setRate(data);
                beanList.add(sleepData);

            }else{//呼吸率
                // Zero becomes 13. Other values are clamped to 10..40, except 2 and 45, which are
                // kept as they are.
                if(data==0){
                    data=13;
                }
                if(data<10){
                    if(data==2){
                        data=2;
                    }else{
                        data=10;//呼吸率 不能小于10
                    }

                }
                if(data>40){
                    if(data==45){
                        data=45;
                    }else{
                        data=40;//呼吸率 不能大于40
                    }

                }

                BreathData1911 sleepData= new BreathData1911();
                sleepData.setAddress(address);
                sleepData.setId(time);
                sleepData.setUserId(userId);
                sleepData.setTime(t);
                sleepData.setRate(data);
                sleepBeanList.add(sleepData);

            }
        }
        echoBlueSleepData.setHeartRateDatas(beanList);
        echoBlueSleepData.setBreathDatas(sleepBeanList);
        long t2=System.currentTimeMillis();
        return echoBlueSleepData;
    }

    /**
     * Averages only rates in 10..40, so the 2 and 45 kept by the parser are left out. An empty
     * list, or one where every rate is left out, gives 0. The sum is divided as integers, so rates
     * 14 and 15 average to 14.
     */
    public static float getAverageBreathRate(List<BreathData1911> breathDatas){
        int average=0;
        int validCount=0;
        for(BreathData1911 breathData:breathDatas){
            int rate = breathData.getRate();
            if (rate<10||rate>40){
                // 超出范围的不纳入统计
                continue;
            }
            average+=breathData.getRate();
            validCount++;
        }
        if (validCount==0){
            return  0f;
        }
        return average/validCount;
    }
    /**
     * Follows the same scheme for 40..120, which leaves out the 30 and 125 kept by the parser.
     */
    public static float getAverageHeartRate(List<HeartRateData1911> heartRateDatas){
        int average=0;
        int validCount=0;
        for(HeartRateData1911 heartRateData:heartRateDatas){
            int rate = heartRateData.getRate();
            if (rate<40||rate>120){
                // 超出范围的不纳入统计
                continue;
            }
            average+=heartRateData.getRate();
            validCount++;
        }
        if (validCount==0){
            return  0f;
        }
        return average/validCount;
    }

    /**
     * There is one slot per minute from noon of timeStr. A reading at 13:05 lands in slot 65.
     * Readings before noon or past the last slot are skipped. Empty slots stay 0, and a later
     * reading for the same minute overwrites the earlier one.
     */
    public static float[] getBreatheFloatArray(List<BreathData1911> breathDatas, String timeStr){
        float f[]=new float[60*24];
        long startT=DateUtils.getDefaultLongMi(timeStr+startString);
        for(BreathData1911 breathData:breathDatas){
            long t2=DateUtils.getDefaultLongMi(breathData.getTime());
            // Integer division drops the seconds, so a reading at 13:05:59 still lands in slot 65.
            int value=(int)((t2-startT)/(oneMinMillis));
            int rate = breathData.getRate();
            if(value<0||value>=f.length){
                continue;
            }
            f[value]=rate;
        }

        return f;
    }

    /**
     * Uses the same per-minute slotting from noon as getBreatheFloatArray, here for heart rates.
     */
    public static float[] getHeartFloatArray(List<HeartRateData1911> heartRateDatas, String timeStr){
        float f[]=new float[60*24];
        long startT=DateUtils.getDefaultLongMi(timeStr+startString);
        for(HeartRateData1911 heartRateData:heartRateDatas){
            long t2=DateUtils.getDefaultLongMi(heartRateData.getTime());
            int value=(int)((t2-startT)/(oneMinMillis));
            int rate = heartRateData.getRate();
            if(value<0||value>=f.length){
                continue;
            }
            f[value]=rate;
        }

        return f;
    }

    /**
     * Each byte array in byteList is one night of per-minute sleep states. It is paired by
     * position with periods, whose first start value is the minute offset of byte 0. Each run of
     * equal bytes becomes one SleepForData1911 that holds the byte, the run length, and begin and
     * end times from DateUtils.getCountTimeer. For example, bytes 1,1,2 with start 100 give an
     * entry for 1 with count 2 from 100 to 102, then an entry for 2 with count 1 from 102 to 103.
     */
    public static List<List<SleepForData1911>> makeSleepForData(List<byte[]> byteList, List<SleepDetail.SleepPeriod> periods){
        List<List<SleepForData1911>> returnList=new ArrayList<>();

        for(int j=0;j<byteList.size();j++){
            List<SleepForData1911> sleepDataList=new ArrayList<>();
            byte[] sleepState=byteList.get(j);
            int startTime[] =periods.get(j).getStart();
            int startIndex=startTime[0];
            for(int i=0;i<sleepState.length;i++){
                byte b=sleepState[i];//获取第一个数
                int index=1;//总次数
                SleepForData1911 sleepForData=new SleepForData1911();
                sleepForData.setIndex(b);
                int startIndex2=startIndex+i;
                sleepForData.setBegintime(DateUtils.getCountTimeer(startIndex2));
                //判断后面的是否相等
                for(int k=i+1;k<sleepState.length;k++){

                    byte b2=sleepState[k];
                    if(b2!=b){
                        sleepForData.setCount(index);
                        for(int t=0;t<startTime.length;t++){
                            // A run that begins exactly at one of the period starts is tagged P1,
                            // P2 and so on by the position of that start. The tag is set only on
                            // runs that a different byte closes.
                            if(startTime[t]==startIndex2){

                                sleepForData.setP_INDEX("P"+(t+1));
                            }
                        }
                        int endIndex=k;
                        sleepForData.setEndtime(DateUtils.getCountTimeer(endIndex+startIndex));//获取结束时间
                        sleepDataList.add(sleepForData);
                        break;

                    }else{
                        index++;
                        // The run that reaches the end gets end index + 1. A run ended by a
                        // different byte ends at that byte's index. A lone final byte that differs
                        // from the one before it gets its own entry after this loop.
                        if(k==(sleepState.length-1)){
                            sleepForData.setCount(index);
                            int endIndex=k;
                            sleepForData.setEndtime(DateUtils.getCountTimeer((endIndex+startIndex+1)));//获取结束时间
                            sleepDataList.add(sleepForData);
                        }

                    }
                }
                if(i==(sleepState.length-1)){
                    sleepForData.setCount(index);
                    sleepForData.setEndtime(DateUtils.getCountTimeer((i+startIndex+1)));//获取结束时间
                    sleepDataList.add(sleepForData);
                }
              // Skips the rest of the run, so after the loop's i++ the next pass starts at the
              // first byte that differs.
              i=i+index-1;

            }
            returnList.add(sleepDataList);
        }
        return returnList;

    }

    /**
     * Places heart rates for several nights end to end, 1440 slots for each entry of timeStr,
     * starting at noon of timeStr[0]. A reading at or after noon belongs to its own date. A
     * reading before noon belongs to the previous date and is counted from that date's noon, so
     * 02:30 goes to the previous night at minute 870. Each reading's night must lie within the
     * timeStr range for the index to fit in f.
     */
    public static float[] getHeartMonthArray(List<HeartRateData1911> heartRateDatas, String[] timeStr){
        float f[]=new float[timeStr.length*60*24];
        for(HeartRateData1911 heartRateData1911:heartRateDatas){
            String time=heartRateData1911.getTime();
            String []date=time.split(" ");
            String d=date[0];//年月日
            int position=DateUtils.getBetweenDays(d,timeStr[0],"yyyy-MM-dd");//与起始日期相差的天数
            //判断早中晚   位于哪一天
            int rate=heartRateData1911.getRate();
            long startT = 0;
            Calendar calendar= Calendar.getInstance();
            calendar.setTimeInMillis(DateUtils.getDatefomat(heartRateData1911.getTime(),"yyyy-MM-dd HH:mm:ss" ));
            int hour=calendar.get(Calendar.HOUR_OF_DAY);
            if(hour>=12){
                startT=DateUtils.getDefaultLongMi(d+startString);

            }else{
                position-=1;//中午之前的数据属于前一天
                startT=DateUtils.getDefaultLongMi(DateUtils.getYesterdayDateString(d,"yyyy-MM-dd")+startString);

            }
            long t2=DateUtils.getDefaultLongMi(heartRateData1911.getTime());
            int minute=(int)((t2-startT)/oneMinMillis);
            // The slot is night index times 1440 plus the minute, so night 2 at minute 65 lands in
            // slot 2945.
            f[position*60*24+minute]=rate;

        }
        return f;
    }

    /**
     * Uses the same layout and noon split as getHeartMonthArray, here for breathing rates.
     */
    public static float[] getBreatheMonthArray(List<BreathData1911> breathDatas, String[] timeStr){
        float f[]=new float[timeStr.length*60*24];
        for(BreathData1911 breathData1911:breathDatas){
            String time=breathData1911.getTime();
            String []date=time.split(" ");
            String d=date[0];//年月日
            int position=DateUtils.getBetweenDays(d,timeStr[0],"yyyy-MM-dd");//与起始日期相差的天数
            //判断早中晚   位于哪一天
            int rate=breathData1911.getRate();
            long startT;
            Calendar calendar= Calendar.getInstance();
            calendar.setTimeInMillis(DateUtils.getDatefomat(breathData1911.getTime(),"yyyy-MM-dd HH:mm:ss" ));
            int hour=calendar.get(Calendar.HOUR_OF_DAY);
            if(hour>=12){
                startT=DateUtils.getDefaultLongMi(d+startString);

            }else{
                position-=1;//中午之前的数据属于前一天
                startT=DateUtils.getDefaultLongMi(DateUtils.getYesterdayDateString(d,"yyyy-MM-dd")+startString);

            }
            long t2=DateUtils.getDefaultLongMi(breathData1911.getTime());
            int minute=(int)((t2-startT)/oneMinMillis);
            f[position*60*24+minute]=rate;
        }
        return f;
    }


    /**
     * Bytes 9..18 hold ten one-minute temperatures in half degrees. Byte 18 is stamped with time,
     * with its seconds set to zero, and each earlier byte one minute before that, so byte 9 is
     * nine minutes earlier. A byte of 73 gives 36.5.
     */
    public static List<TemperatureData1911> parseTemperatureData(String time,byte []value,String address){
        //9-18 收集10个分钟温度  单位为0.5度
        List<TemperatureData1911> list=new ArrayList<>();

        Calendar calendar=com.zalleren.jchealth.utils.DateUtils.getCalendar(time,"yyyy-MM-dd HH:mm:ss");
        calendar.set(Calendar.SECOND,0);
        for(int i=9;i>=0;i--){
            TemperatureData1911 temperatureData=new TemperatureData1911();

            float temperature_1=(value[9+i]&0xFF)/2.0f;
            temperatureData.setTemperature(temperature_1);

            temperatureData.setAddress(address);
            temperatureData.setUserId(NetWorkUtil.getUserId());
            String timeStr=com.zalleren.jchealth.utils.DateUtils.getFormatTimeString(calendar,"yyyy-MM-dd HH:mm:ss");
            temperatureData.setTime(timeStr);
            list.add(temperatureData);
            calendar.add(Calendar.MINUTE,-1);
        }

        return  list;


    }

    /**
     * 解析温湿度的数据
     */
    public static EnviromentTempHimidity1911 parseEnviromentTemperatureData(String time, byte []value, String address){
        EnviromentTempHimidity1911 enviromentTempHimidity1911=new EnviromentTempHimidity1911();

        int temperData=getValue(value[9],0);
        int temperData2=getValue(value[10],0);
        int humidityData=getValue(value[11],0);
        int humidityData2=getValue(value[12],0);
        // Bytes 9 and 11 are the whole part, and bytes 10 and 12 are joined on as decimal digits:
        // 25 and 3 give 25.3, while 25 and 12 give 25.12.
        float temperature=Float.parseFloat(temperData+"."+temperData2);
        float humidity=Float.parseFloat(humidityData+"."+humidityData2);
        enviromentTempHimidity1911.setUserId(NetWorkUtil.getUserId());
        enviromentTempHimidity1911.setAddress(address);
        enviromentTempHimidity1911.setHumidity(humidity);
        enviromentTempHimidity1911.setTemperature(temperature);
        enviromentTempHimidity1911.setTime(time);

        return enviromentTempHimidity1911;

    }
    /**
     * A packet holds up to two turn-over records, and each is added only if its four-byte
     * turn-over time is above zero. The first record takes the caller's time, uses bytes 2..5 as
     * its id and reads its turn-over time from bytes 6..9. The second uses bytes 11..14 both as
     * its id and, read as seconds from 2000, as its time, and reads its turn-over time from bytes
     * 15..18.
     */
    public static List<TurnOverData1911> parseTurnOverData(String time, byte []value, String address){
        List<TurnOverData1911> list = new ArrayList<>();
        int periodTurnOverTime= ResolveUtil.getValue(value[6], 0) + ResolveUtil.getValue(value[7], 1) + ResolveUtil.getValue(value[8], 2) + ResolveUtil.getValue(value[9], 3);
        int twoPeriodTurnOverTime= ResolveUtil.getValue(value[15], 0) + ResolveUtil.getValue(value[16], 1) + ResolveUtil.getValue(value[17], 2) + ResolveUtil.getValue(value[18], 3);
        if(periodTurnOverTime>0){
            TurnOverData1911 turnOverData = new TurnOverData1911();
            turnOverData.setUserId(NetWorkUtil.getUserId());
            turnOverData.setAddress(address);
            turnOverData.setTime(time);
            turnOverData.setPeriodTime(periodTurnOverTime);
            int periodSystemTime = ResolveUtil.getValue(value[2], 0) + ResolveUtil.getValue(value[3], 1) + ResolveUtil.getValue(value[4], 2) + ResolveUtil.getValue(value[5], 3);
            turnOverData.setId(periodSystemTime);
            list.add(turnOverData);
        }
        if(twoPeriodTurnOverTime>0){
            TurnOverData1911 turnOverData = new TurnOverData1911();
            turnOverData.setUserId(NetWorkUtil.getUserId());
            turnOverData.setAddress(address);
            long historyTime = getTimeFrom2000(value, 11);
            turnOverData.setTime(getHistoryTime(historyTime));
            turnOverData.setPeriodTime(twoPeriodTurnOverTime);
            int periodSystemTime = ResolveUtil.getValue(value[11], 0) + ResolveUtil.getValue(value[12], 1) + ResolveUtil.getValue(value[13], 2) + ResolveUtil.getValue(value[14], 3);
            turnOverData.setId(Long.valueOf(periodSystemTime));
            list.add(turnOverData);
        }
        return list;
    }

}
