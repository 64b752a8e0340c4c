package com.zalleren.jchealth.ble.bleinterface;

import com.zalleren.jchealth.model.publicmode.Device;

/**
 * Result of BleManager.DeviceScanResultsdfu: the device found, or the scan error code.
 */
public interface OnScanResults {
    void Success(Device device);

    void Fail(int state);
}
