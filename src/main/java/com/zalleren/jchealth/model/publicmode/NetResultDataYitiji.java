package com.zalleren.jchealth.model.publicmode;

/**
 * Reply of the integrated-machine (yitiji) API, which reports its result as code (1 means
 * success) and the payload in data.
 */
public class NetResultDataYitiji<T> {
    private int code;
    private T data;

    public int getCode() {
        return code;
    }

    public T getData() {
        return data;
    }
}
