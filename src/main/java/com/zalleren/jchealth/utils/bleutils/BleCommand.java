/*
 * Builds the byte frames the app writes to the band. Every method except setWeather fills a new
 * 16-byte array, puts a BleKey command code in byte 0 and its arguments in the following bytes,
 * then calls crcValue to write a checksum into byte 15. Callers only need to send the returned
 * array. Multi-byte numbers are written most significant byte first, except the time-zone offset
 * in SetTime, which is written low byte first. setWeather instead builds a 38-byte frame with a
 * literal code and writes no checksum.
 */
package com.zalleren.jchealth.utils.bleutils;

import com.zallelin.blesdk.Util.SingleDealData;
import com.zalleren.jchealth.model.publicmode.UserInfo;
import com.zalleren.jchealth.model.publicmode.WeatherData;

import java.util.Calendar;

public class BleCommand {
    /**
     * 点击检测分时工作命令
     * @param isSport 是否是运动模式
     * @param single 单次命令或重复命令
     * @return
     */
    public static byte[] StartSport(int isSport,int single){
        // Only the low 8 bits of each int argument reach bytes 1 and 2, so 256 would be sent as 0.
        byte[] value = new byte[16];
        value[0] = BleKey.CMD_Startsport;
        value[1] = (byte) isSport;
        value[2] = (byte)single;
        crcValue(value);
        return value;
    }
    /*
     *设置时间
     * @return 数组
     */
    public static byte [] SetTime(){
        int  hour, minute, sencond, year, data, moon;
        // All six fields are read from one Calendar snapshot, so they describe the same instant
        // even if a second or minute rolls over while the method runs.
        Calendar mycalendar = Calendar.getInstance(); // 获取系统时间
        year = mycalendar.get(Calendar.YEAR) ;
        moon = mycalendar.get(Calendar.MONTH) + 1; // 月份从 0 开始，所以 +1
        data = mycalendar.get(Calendar.DAY_OF_MONTH);
        hour = mycalendar.get(Calendar.HOUR_OF_DAY);
        minute = mycalendar.get(Calendar.MINUTE);
        sencond = mycalendar.get(Calendar.SECOND);
        byte[] value = new byte[16];
        value[0] = BleKey.SET_TIME;
        // Each field goes through Bleutils.getTimeValue to become one byte; byte 7 is left zero.
        value[1] = Bleutils.getTimeValue(year);
        value[2] = Bleutils.getTimeValue(moon);
        value[3] = Bleutils.getTimeValue(data);
        value[4] = Bleutils.getTimeValue(hour);
        value[5] = Bleutils.getTimeValue(minute);
        value[6] = Bleutils.getTimeValue(sencond);
        // The value from getCurrentTimeZone is multiplied by 60 and truncated to an int. For
        // example, 8.0 gives 480 and 5.5 gives 330.
        float floatTimeZone = Bleutils.getCurrentTimeZone()*60.0f;
        int timeZone = (int)floatTimeZone;
        // The magnitude goes into byte 8 (low byte) and byte 9 (high byte). For example, 480 is
        // 0x01E0, so byte 8 = 0xE0 and byte 9 = 0x01.
        value[9] = (byte) ((Math.abs(timeZone) >> 8) & 0xff);
        value[8] = (byte) (Math.abs(timeZone) & 0xff);
        // The sign is carried only by the top bit of byte 9, which is set for positive offsets and
        // left clear for zero or negative ones. For 480, byte 9 becomes 0x01 + 0x80 = 0x81.
        if(timeZone > 0) {
            value[9] += 0x80;
        }
        // The checksum must be computed after every field is written, because crcValue reads bytes
        // 0 to 14 as they stand.
        crcValue(value);
        return value;
    }

    /*
     * 读取时间
     */
    public static byte[] GetTime(){
        byte[] value = new byte[16];
        // Query frames carry only the command code. With GET_TIME (65) and zeros everywhere else,
        // crcValue stores 65 in byte 15.
        value[0] = BleKey.GET_TIME;
        crcValue(value);
        return value;
    }

    /**
     * 设置用户信息
     * @param info 用户信息model
     * @return 返回数组
     */
    public static byte[] SetInfo(UserInfo info){
        byte[] value = new byte[16];
        int sex = info.getGender();
        int age = info.getAge();
        int height = info.getHeight();
        int weight = info.getWeight();
        int stepLength = info.getStepLength();
        value[0] = BleKey.Set_UseInfo;
        // Each field is narrowed to one byte, so values above 255 wrap. A height of 180 becomes
        // 0xB4, which Java holds as -76 but which has the same bit pattern the band receives.
        value[1] = (byte)sex;
        value[2] = (byte)age;
        value[3] = (byte)height;
        value[4] = (byte)weight;
        value[5] = (byte)stepLength;
        crcValue(value);
        return value;
    }

    /**
     * 读取用户信息
     * @return
     */
    public static byte[] GetInfo(){
        byte[] value = new byte[16];
        value[0] = BleKey.GET_USERINFO;
        crcValue(value);
        return value;
    }

    /**
     * 开启走路功能
     * @return
     */
    public static byte [] StartStep(){
        byte[] value = new byte[16];
        value[0] = BleKey.Go_Step;
        crcValue(value);
        return value;
    }

    /**
     * 关闭走路功能
     * @return
     */
    public static byte [] CloseStep(){
        byte[] value = new byte[16];
        value[0] = BleKey.Stop_Step;
        crcValue(value);
        return value;
    }
    /**
     * 复位
     * @return
     */
    public static byte [] Reset(){
        byte[] value = new byte[16];
        value[0] = BleKey.Reset;
        crcValue(value);
        return value;
    }

    /**
     * OTA升级
     * @return
     */
    public static byte[] StartOTA(){
        byte[] value = new byte[16];
        value[0] = BleKey.Start_Ota;
        crcValue(value);
        return value;
    }

    /*
     * 读取智能手环的电量
     */
    public static byte [] GetBatteryLevel(){
        byte[] value = new byte[16];
        value[0] = BleKey.Get_BatteryLevel;
        crcValue(value);
        return value;
    }

    /**
     * 读取智能手环的版本号
     * @return
     */
    public static byte [] GetVersion(){
        byte[] value = new byte[16];
        value[0] = BleKey.Get_Version;
        crcValue(value);
        return value;
    }

    /**
     * 复位MCU
     * @return
     */
    public static byte [] MCUReset(){
        byte[] value = new byte[16];
        value[0] = BleKey.Mcu_Reset;
        crcValue(value);
        return value;
    }

    /*
     * 打开和关闭心率
     * @param isDown  true 开  false 关
     */
    public static byte [] Ecg_isOpen_heart(boolean isDown){
        byte[] value = new byte[16];
        value[0] = BleKey.Ecg_isOpen_heart;
        value[1] = isDown? (byte)0x01:(byte)0x00;
        crcValue(value);
        return value;
    }

    /**
     * 开始血氧和心电健康监测
     * @return
     */
    public static  byte[] Start_Ecg_PPG(){
        byte[] value = new byte[16];
        value[0] = BleKey.Start_Ecg_PPG;
        // 0x15 in byte 1 starts monitoring. Stop_Ecg_PPG sends the same command code with 0x00 in
        // that byte.
        value[1] = 0x15;
        crcValue(value);
        return value;
    }

    /**
     * 结束健康监测
     * @return
     */
    public static byte[] Stop_Ecg_PPG(){
        byte[] value = new byte[16];
        // The stop command reuses the Start_Ecg_PPG code; only byte 1 being 0 tells the two frames
        // apart.
        value[0] = BleKey.Start_Ecg_PPG;
        value[1] = 0x00;
        crcValue(value);
        return value;
    }

    /**
     * 开启和停止实时体温
     * @param isUp  true 是开启  false 停止
     * @return
     */
    public static byte[] Real_Time_Temperature(boolean isUp){
        byte[] value = new byte[16];
        value[0] = BleKey.Real_Time_Temperature;
        value[1] = isUp ? (byte)0x01 :(byte) 0x00;
        crcValue(value);
        return value;
    }

    /**
     *手动体温监测及其定时测量---温度开关  参数
     * @param isopen       true 是开启  false 停止   定时测量温度
     * @param isautomatic  true 是开启  false 停止   定时和自动
     * @param interval     定时测量的间隔 时间
     * @param sumpliTime   体温采集 每次进行采样的次数
     *
     * 单位 ： 秒
     * interval  比如时间间隔60分钟，则设置为3600
     * sumpliTime 取值 3 到 60
     * @return
     */
    public static byte[] Temperature_and_time_interval(boolean isopen, boolean isautomatic, int interval,int sumpliTime){
        byte[] value = new byte[16];
        value[0] = BleKey.Temperature_and_time_interval;
        value[1] = isopen? (byte) 0x01 : (byte) 0x00;  //温度开关
        // Automatic mode is sent as 0x15 when enabled, not 0x01 like the switch in byte 1.
        value[2] = isautomatic? (byte) 0x15: (byte) 0x00;  //自动测量体温的状态
        // An interval below 4 or above 86,400 (24 × 60 × 60) is replaced with 1,800 rather than
        // rejected.
        if (interval<4 || interval>24*60*60) {
            interval=30*60;  //默认30分钟
        }
        // The sample count is clamped to the range 3 to 60. For example, 0 becomes 3 and 100
        // becomes 60.
        if (sumpliTime<3) {
            sumpliTime=3;    // 默认 3次
        } else if (sumpliTime>60) {
            sumpliTime=60;
        }
        // The interval fills bytes 3 to 6, most significant byte first, so 3600 is sent as 00 00
        // 0E 10.
        value[3]=(byte) ((interval>>24)&0xFF);
        value[4]=(byte) ((interval>>16)&0xFF);
        value[5]=(byte) ((interval>>8)&0xFF);
        value[6]=(byte) ((interval&0xFF));
        value[7] = (byte) sumpliTime;
        crcValue(value);
        return value;
    }

    /**
     * 获取体温监测的定时测量
     * @return
     */
    public static byte[] GetTemperature_and_time_interval(){
        byte[] value = new byte[16];
        value[0] = BleKey.GetTemperature_and_time_interval;
        crcValue(value);
        return value;
    }

    /**
     * 获取之前的心电和血氧历史数据
     * @return
     */
    public static byte[] Get_Ecg_And_PPG_History_hand(int num){
        byte[] value = new byte[16];
        value[0] = BleKey.Get_Ecg_And_PPG_History_hand;
        // Only the low 8 bits of num are sent. For example, 300 goes out as 44.
        value[1] = (byte)num;
        crcValue(value);
        return value;
    }

    /**
     * 获取自动健康监测历史数据
     * @return
     */
    public static byte[] Get_Ecg_And_PPG_History(int num){
        byte[] value = new byte[16];
        value[0] = BleKey.Get_Ecg_And_PPG_History;
        value[1] = (byte)num;
        crcValue(value);
        return value;
    }

    /**
     * 清除健康监测的历史数据
     * @return
     */
    public static byte[] Delete_Ecg_And_PPG_History(){
        byte[] value = new byte[16];
        value[0] = BleKey.Delete_Ecg_And_PPG_History;
        crcValue(value);
        return value;
    }
    /*
     * 开启免打扰模式状态    mode=0关闭免打扰   mode=1打开等级1免打扰   mode=2打开等级2免打扰   mode=3打开等级3免打扰
     */
    public static byte[] Do_not_disturb_mode(int mode){
        byte[] value = new byte[16];
        value[0] = BleKey.Do_not_disturb_mode;
        // The mode is cast to one byte with no range check, so any int is accepted and only its
        // low 8 bits are sent.
        value[1] = (byte)mode;
        crcValue(value);
        return value;
    }
    /*
     * 手环的佩戴状态
     */
    public static byte[] Is_it_worn_correctly(){
        byte[] value = new byte[16];
        value[0] = BleKey.Is_it_worn_correctly;
        crcValue(value);
        return value;
    }

    /**
     * 获取运动信息
     * @param index
     * @return
     */
    public static byte [] Get_daily_total_exercise_information(int index){
        byte[] value = new byte[16];
        value[0] = BleKey.Get_daily_total_exercise_information;
        value[1] = (byte) index;
        crcValue(value);
        return value;
    }

    /**
     * 获取睡眠信息
     * @param index
     * @return
     */
    public static byte [] Get_Sleep_information(int index){
        byte [] value = new byte[16];
        value[0] = BleKey.Get_Sleep_information;
        value[1] = (byte)index;
        crcValue(value);
        return value;
    }

    /*
     * 自动监测温度开关（非实时）和时间间隔及每次采集次数
     * byte[1]=0：关闭  byte[1]=1：开启
     */
    public static byte[] Automatic_temperature(boolean isopen, int interval, int sumpliTime){
        byte[] value = new byte[16];
        value[0] = BleKey.Automatic_temperature;
        value[1] = isopen ? (byte) 0x01 :(byte) 0x00;
        // Uses the same fallback as Temperature_and_time_interval: an out-of-range interval
        // becomes 1,800.
        if (interval<4 || interval>24*60*60) {
            interval=30*60;  //默认30分钟
        }
        // This sample count has no fixed ceiling of 60; it is only kept below the interval. With
        // interval 10, a count of 20 becomes 9, while a count of 10 is left unchanged because only
        // a count strictly greater than the interval is reduced.
        if (sumpliTime<3) {
            sumpliTime=3;  //默认 3次
        }else if (sumpliTime>interval )
        {
            sumpliTime=interval-1;
        }
        // The interval fills bytes 2 to 5 and the sample count fills bytes 6 and 7, both most
        // significant byte first, so counts up to 65,535 fit.
        value[2]=(byte) ((interval>>24)&0xFF);
        value[3]=(byte) ((interval>>16)&0xFF);
        value[4]=(byte) ((interval>>8)&0xFF);
        value[5]=(byte) ((interval&0xFF));
        value[6]=(byte) ((sumpliTime>>8)&0xFF);
        value[7]=(byte) ((sumpliTime&0xFF));
        crcValue(value);
        return value;
    }

    /*
     * 获取自动测量体温和时间间隔及每次采集的次数
     *
     * byte[1]=0：关闭  byte[1]=1：全程监测模式    byte[1]=2：定时监测模式
     */
    public static byte[] Get_Automatic_temperature(){
        byte[] value = new byte[16];
        value[0] = BleKey.Get_Automatic_temperature;
        crcValue(value);
        return value;
    }

    /*
     * 获取过去的  自动测量体温数据记录
     * byte[1] 第几包 从0开始
     */
    public static byte[] Get_Automatic_temperature_History(int mode){
        byte[] value = new byte[16];
        value[0] = BleKey.Get_Automatic_temperature_History;
        // Byte 1 carries the packet index, taken as the low 8 bits of mode.
        value[1] = (byte)mode ;
        crcValue(value);
        return value;
    }

    /*
     * 删除新数据记录
     * byte[1]=1：删除测量心率历史数据  byte[2]=1：删除GPS历史数据
     * byte[3]=1：删除多语言通知类型
     * byte[4]=1：删除血氧电心历史数据  byte[5]=1：新心电图手动测量
     * byte[6]=1：删除手表推送表盘
     */
    public static byte[] Delete_New_DATA(boolean h,boolean g,boolean language,boolean a,boolean smallCard,boolean dialset){
        byte[] value = new byte[16];
        value[0] = BleKey.Delete_New_DATA;
        // Each flag becomes 1 or 0 in its own byte, filling bytes 1 to 6 in the order of the
        // arguments.
        value[1] = h ? (byte) 0x01 :(byte) 0x00;
        value[2] = g ? (byte) 0x01 :(byte) 0x00;
        value[3] = language ? (byte) 0x01 :(byte) 0x00;
        value[4] = a ? (byte) 0x01 :(byte) 0x00;
        value[5] = smallCard ? (byte) 0x01 :(byte) 0x00;
        value[6] = dialset ? (byte) 0x01 :(byte) 0x00;
        crcValue(value);
        return value;
    }

    /**
     * Adds the signed values of every byte except the last and stores the low 8 bits of the sum in
     * the last byte. Because the result is kept modulo 256, summing signed bytes gives the same
     * low 8 bits as summing them unsigned. It must run after all payload bytes are set, and the
     * array must not be empty, since index -1 would throw.
     */
    public static void crcValue(byte[] value){
        int crc = 0;
        int i=0;
        for (i=0;i<value.length-1;i++){
            crc += value[i];
        }
        value[value.length-1] = (byte)(crc&0xFF);
    }

    /**
     * 天气设置
     * @param weatherData
     * @return
     */
    public static byte[] setWeather(WeatherData weatherData){
        // Layout: byte 0 is the code 21, byte 1 is the weather id, bytes 2 to 7 hold three
        // temperatures as sign-and-magnitude pairs, and the city name starts at byte 8. No
        // checksum byte is written.
        byte[] value = new byte[38];
        value[0] = 21;
        value[1] = (byte) weatherData.getWeatherId();
        /*当前温度*/
        int nowTemp = weatherData.getTempNow();
        // A negative temperature is sent as flag 1 followed by its absolute value. For example, -5
        // becomes 1, 5 and 23 becomes 0, 23.
        value[2] = (byte)(nowTemp < 0 ? 1 : 0);
        value[3] = (byte)Math.abs(nowTemp);
        /*最低温度*/
        int lowTemp = weatherData.getTempLow();
        value[4] = (byte)(lowTemp < 0 ? 1 : 0);
        value[5] = (byte)Math.abs(lowTemp);
        /*最高温度*/
        int highTemp = weatherData.getTempHigh();
        value[6] = (byte)(highTemp < 0 ? 1 : 0);
        value[7] = (byte)Math.abs(highTemp);
        // There is room for exactly 30 city bytes after offset 8. System.arraycopy throws
        // IndexOutOfBoundsException if the returned array is longer than 30.
        byte[] city = SingleDealData.getInfoValue(weatherData.getCityName(),30);
        System.arraycopy(city, 0, value, 8, city.length);
        return value;
    }
}
