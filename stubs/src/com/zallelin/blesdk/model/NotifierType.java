// Stand-in for the device maker's BLE SDK (not served): maps the app's notification type to the
// code a device model expects (implemented by Notifier1810).
package com.zallelin.blesdk.model;

public interface NotifierType {
    int getMsgType(int type);
}
