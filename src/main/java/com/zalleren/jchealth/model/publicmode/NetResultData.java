package com.zalleren.jchealth.model.publicmode;

/**
 * Reply of the user-center API: msgCode (1 means success), msgInfo (the server's message) and
 * the payload in data.
 */
public class NetResultData<T> {
    private int msgCode;
    private String msgInfo;
    private T data;

    public int getMsgCode() {
        return msgCode;
    }

    public String getMsgInfo() {
        return msgInfo;
    }

    public T getData() {
        return data;
    }

    @Override
    public String toString() {
        return "NetResultData{msgCode=" + msgCode + ", msgInfo='" + msgInfo + "', data=" + data + "}";
    }
}
