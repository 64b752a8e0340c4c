package com.zalleren.jchealth.model.publicmode;

/**
 * EventBus message: a code that says what happened and an optional payload (an Integer or a
 * Map of realtime values, depending on the code).
 */
public class EventMsg {
    private int msgCode;
    private Object object;

    public EventMsg(int msgCode) {
        this.msgCode = msgCode;
    }

    public int getMsgCode() {
        return msgCode;
    }

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }
}
