// Stand-in for the device maker's BLE SDK (not served): a phone notification to show on the device.
package com.zallelin.blesdk.model;

public class Notifier {
    private int type;
    private String info = "";
    private String title = "";
    private NotifierType notifierType;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setNotifierType(NotifierType notifierType) {
        this.notifierType = notifierType;
    }

    /** The type code sent to the device: mapped by the device's NotifierType when one is set. */
    public int getMsgType() {
        return notifierType == null ? type : notifierType.getMsgType(type);
    }
}
