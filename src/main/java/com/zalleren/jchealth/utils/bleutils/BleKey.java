/*
 * Defines the one-byte command codes of the band protocol as constants. BleCommand writes one of
 * these codes into byte 0 of each 16-byte frame it builds. Values above 127, such as
 * Ecg_PPG_Status (150), become negative after the byte cast, so they compare directly with a
 * signed byte from the device but not with an int holding the unsigned value.
 */
package com.zalleren.jchealth.utils.bleutils;

/**
 * Holds only static final constants, so codes can be compared with == against any byte taken from
 * a frame.
 */
public class BleKey {
    /**
     * 41, 25 and 23 all lie within 0 to 127, so the casts leave their values unchanged.
     */
    public static final byte CMD_Set_DeviceLanguage = (byte) 41;
    /**
     * BleCommand.StartSport writes this code into byte 0.
     */
    public static final byte CMD_Startsport = (byte) 25;
    public static final byte CMD_heart_package = (byte) 23;

    /**
     * 设置时间
     */
    public static final byte SET_TIME = (byte) 0x01;
    /**
     * 获取时间
     */
    public static final byte GET_TIME = (byte) 65;
    /**
     * 设置设置用户信息
     */
    public static final byte Set_UseInfo =2;
    /**
     * 获取用户信息
     */
    public static final byte GET_USERINFO = (byte)66;

    /*
     * 走路功能 开  停
     */
    public static final byte Go_Step=9;
    /**
     * StartStep sends Go_Step (9) and CloseStep sends Stop_Step (10). Apart from the checksum,
     * both frames are otherwise zero.
     */
    public static final byte Stop_Step=10;

    /**
     * 复位
     */
    public static final byte Reset = (byte) 18;

    /*
     * 启动OTA
     */
    public static final byte Start_Ota = (byte)71;
    /*
     * 获取电量
     */
    public static final byte Get_BatteryLevel = (byte)19;
    /*
     *获取版本号
     */
    public static final byte Get_Version = (byte)39;
    /*
     *复位MCU
     */
    public static final byte Mcu_Reset = (byte)46;
    /*
     * 启动和关闭心率
     */
    public static final byte Ecg_isOpen_heart = (byte)17;

    /*
     * 开始血氧和心电健康监测
     */
    public static final byte Start_Ecg_PPG = (byte)22;
    /*
     * 健康监测状态上报 有权限状态 进度 结果
     */
    public static final byte Ecg_PPG_Status = (byte)150;
   /*
    * 开启和停止实时体温
    */
    public static final byte Real_Time_Temperature = (byte)28;
    //手环返回
    public static final byte Real_Time_Temperature_Data = (byte)29;
   /*
    * 手动体温监测及其定时测量---温度开关  参数
    */
    public static final byte Temperature_and_time_interval = (byte)55;
    /*
     * 获取体温监测的定时测量
     */
    public static final byte GetTemperature_and_time_interval = (byte)57;
   /*
     *在手机上显示和查询
    */
   //获取过去数据记录包数及其他参数
    public static final byte Get_Ecg_And_PPG_History_hand = (byte)48;
    //根据需求获取某一组完整的健康监测数据
    public static final byte Get_Ecg_And_PPG_History = (byte)49;
    /*
     * 删除血氧电心历史数据
     */
    public static final byte Delete_Ecg_And_PPG_History = (byte)73;
   /*
     * 开启免打扰模式状态
     */
    public static final byte Do_not_disturb_mode = (byte)80;
    /*
     * 低电量
     */
    public static final byte LOW_BatteryLevel_Status = (byte)26;
   /*
     *手环的佩戴状态
     */
    public static final byte Is_it_worn_correctly = (byte)81;

    /*
     * 运动信息
     */
    public static final byte Get_daily_total_exercise_information = (byte)97;
    /*
     * 获取步数信息
     */
    public static final byte Get_Steps_information = (byte)98;
    /*
     * 获取睡眠信息
     */
    public static final byte Get_Sleep_information = (byte)99;

    /*
     * 自动测量体温和时间间隔及每次采集的次数
     */
    public static final byte Automatic_temperature = (byte)52;
    /*
     *自动测量体温的读取
     */
    public static final byte Get_Automatic_temperature = (byte)53;
   /*
     * 获取时间间隔内的自动测量体温记录
     */
    public static final byte Get_Automatic_temperature_History= (byte)100;
   /*
    * 删除新数据记录
    */
    public static final byte Delete_New_DATA = (byte)31;
    /**
     * 新手环上报数据信息
     */
    public static final  byte New_DATA=(byte)30;
    /*
     *上报多语言通知类型
     */
    public static final byte Automated_reporting = (byte) 0X57;//自动上报
    /**
     * 0X57 and 0X59 are 87 and 89, which stay positive after the byte cast.
     */
    public static final byte Automated_temperature_reporting = (byte) 0X59;//自动上报
    /*
     * 粘贴状态自动上报
     */
    public static final byte Stick_the_status = (byte) 0X54;
    /*
     * 手环主推的监测状态信息
     */
    public static final byte Stick_the_status_info = (byte) 0X56;
    /*
     * 手势识别设置
     */
    public static final byte Gesture_recognition = (byte) 0X53;

}
