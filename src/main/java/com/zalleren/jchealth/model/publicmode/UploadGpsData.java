/*
 * Builds the GPS upload body: userId and address are fixed when it is built, and the tracks are
 * attached afterwards through setDataTotal, each with a time and a list of points whose gpsDate,
 * latitude and longitude are all strings.
 */
package com.zalleren.jchealth.model.publicmode;

import java.util.List;

/**
 * Body of the GPS upload (ZallelinApi.uploadGpsData): one track per DataTotalBean, its points in
 * dataDetail.
 */
public class UploadGpsData {
    private String userId;
    private String address;
    /**
     * Stays null until setDataTotal is called.
     */
    private List<DataTotalBean> dataTotal;

    public UploadGpsData(String userId, String address) {
        this.userId = userId;
        this.address = address;
    }

    /**
     * Keeps the list reference rather than a copy, so changes the caller makes to the list later
     * still show in this body.
     */
    public void setDataTotal(List<DataTotalBean> dataTotal) {
        this.dataTotal = dataTotal;
    }

    public static class DataTotalBean {
        private String time;
        private List<DataDetailBean> dataDetail;

        public void setTime(String time) {
            this.time = time;
        }

        public void setDataDetail(List<DataDetailBean> dataDetail) {
            this.dataDetail = dataDetail;
        }

        public static class DataDetailBean {
            private String gpsDate;
            /**
             * Latitude and longitude are plain strings, so their format and precision are whatever
             * the caller writes.
             */
            private String latitude;
            private String longitude;

            public void setGpsDate(String gpsDate) {
                this.gpsDate = gpsDate;
            }

            public void setLatitude(String latitude) {
                this.latitude = latitude;
            }

            public void setLongitude(String longitude) {
                this.longitude = longitude;
            }
        }
    }
}
