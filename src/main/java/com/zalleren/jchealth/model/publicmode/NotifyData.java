package com.zalleren.jchealth.model.publicmode;

/**
 * Whether notifications of one app type (the id) are passed on to the device.
 */
public class NotifyData {
    Long id;
    boolean enable;

    public NotifyData() {
    }

    public NotifyData(Long id, boolean enable) {
        this.id = id;
        this.enable = enable;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }
}
