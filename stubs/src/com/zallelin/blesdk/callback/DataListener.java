// Stand-in for the device maker's BLE SDK (not served): receiver of decoded device replies.
package com.zallelin.blesdk.callback;

import com.zallelin.blesdk.cmdenum.SendCmdState;
import com.zallelin.blesdk.model.DeviceBean;

import java.util.Map;

public interface DataListener {
    /** Record replies (history pages, alarms): one page of rows per call. */
    void dataCallback(DeviceBean deviceBean, SendCmdState state);

    /** Value replies (settings, realtime values, raw 1911 history frames). */
    void dataCallback(Map<String, Object> map, SendCmdState state);
}
