/*
 * Carries one Bluetooth event as an action string, a text payload, raw bytes and an optional
 * object.
 */
package com.zalleren.jchealth.model.publicmode;

/**
 * 蓝牙的广播数据
 */
public class BleData {
    String action;
    String data;
    byte[] value;
    Object object;
    /**
     * Returns the String "" when no object is set, so a caller casting the result to another type
     * must check it first.
     */
    public Object getObject() {
        if(object==null){
            return "";
        }
        return object;
    }
    public void setObject(Object object) {
        this.object = object;
    }
    public String getAction() {
        if(action==null){
            return "";
        }
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getData() {
        if(data==null){
            return "";
        }
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    /**
     * Unlike the other getters, this one does not replace null and can return null.
     */
    public byte[] getValue() {
        return value;
    }

    public void setValue(byte[] value) {
        this.value = value;
    }
}
