// Stand-in for the device maker's BLE SDK (not served): the command/reply kinds that the app
// switches on; each reply is handed to DataListener with one of these.
package com.zallelin.blesdk.cmdenum;

public enum SendCmdState {
    GET_ALARM, GET_AUTOMIC_HEART, GET_BODYFAT_RESULT, GET_DEVICE_INFO, GET_DEVICE_Time, GET_GOAL,
    GET_GPS_DATA, GET_HEART_DATA, GET_HRV_DATA, GET_ONCE_HEARTDATA, GET_SLEEP_DETAIL, GET_SPORTMODEL_DATA,
    GET_STEP_DATA, GET_STEP_DETAIL, GET_Spoo2, GetAllSport_1791, GetManualTempData, GetSpoData, GetTempData,
    Gettemp_1791, SEND_DEVICE_Time, SET_NOTIFIER, SET_STEP_MODEL, Set_EXERCISE_MODE, CMD_GetHEART1791Data,
    CMD_Notify_Plugged_1911, CMD_RawData1911, CMD_Realtime_HeartRate_Breathe1911, CMD_Realtime_Phy1911,
    CMD_Realtime_Temp_Humidity1911, CMD_SyncEnviromentHistoryData1911, CMD_SyncHeartBreatheData1911,
    CMD_SyncTemperatureHistoryData1911, CMD_SyncTurnoverData1911
}
