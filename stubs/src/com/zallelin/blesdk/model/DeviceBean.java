// Stand-in for the device maker's BLE SDK (not served): one page of decoded history rows.
package com.zallelin.blesdk.model;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DeviceBean {
    private boolean finish;
    private List<Map<String, String>> dataList = new ArrayList<>();

    /** True on the last page of a transfer. */
    public boolean isFinish() {
        return finish;
    }

    public void setFinish(boolean finish) {
        this.finish = finish;
    }

    public List<Map<String, String>> getDataList() {
        return dataList;
    }
}
