package com.zalleren.jchealth.model.publicmode;

/**
 * Reply of the firmware version query: msgCode 1052 means a newer firmware exists, and data then
 * holds its download url and version.
 */
public class UpdateData {
    private int msgCode;
    private DataBean data;

    public int getMsgCode() {
        return msgCode;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String url;
        private String version;

        public String getUrl() {
            return url;
        }

        public String getVersion() {
            return version;
        }
    }
}
