package com.zalleren.jchealth.model.publicmode;

/**
 * Reply of the third-party sign-in calls (third/save, third/auth): msgCode 1 means success, and
 * data then holds the uid to query the user info with.
 */
public class GomoreInfo {
    private int msgCode;
    private String data;

    public int getMsgCode() {
        return msgCode;
    }

    public String getData() {
        return data;
    }
}
