package com.zalleren.jchealth.model.publicmode;

/**
 * A scanned BLE device: its advertised name and MAC address. UserInfo keeps a list of them as JSON
 * through Level_Converter.
 */
public class Device {
    private String name;
    private String mac;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }
}
