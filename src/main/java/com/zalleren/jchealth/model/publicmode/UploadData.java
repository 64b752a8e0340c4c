package com.zalleren.jchealth.model.publicmode;

import java.util.List;

/**
 * Body of the cloud upload (ZallelinApi.uploadData): one data type of one user's device, with one
 * DataTotalBean per day or record. dataDetail is positional; its order depends on dataType.
 */
public class UploadData {
    private String userId;
    private String address;
    private String dataType;
    private List<DataTotalBean> dataTotal;

    public UploadData(String userId, String address, String dataType) {
        this.userId = userId;
        this.address = address;
        this.dataType = dataType;
    }

    public String getUserId() {
        return userId;
    }

    public String getDataType() {
        return dataType;
    }

    public void setDataTotal(List<DataTotalBean> dataTotal) {
        this.dataTotal = dataTotal;
    }

    public static class DataTotalBean {
        private String time;
        private List<String> dataDetail;

        public void setTime(String time) {
            this.time = time;
        }

        public void setDataDetail(List<String> dataDetail) {
            this.dataDetail = dataDetail;
        }
    }
}
