// Stand-in for the device maker's BLE SDK (not served): a read request; the first page is read
// unless a later page is asked for.
package com.zallelin.blesdk.model;

public class GetData {
    /** 0 = first page, 2 = next page. */
    private int dataMode;

    public int getDataMode() {
        return dataMode;
    }
}
