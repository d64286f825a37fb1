/*
 * Car location response whose data starts as an empty DataBean, so getData on a new instance is
 * non-null; every location field, including the flag-like ones, is a String returned unchanged.
 */
package com.garnera.lewei.bean.gbean;

public class CarLocationBean extends BaseBean {

    /**
     * Initialized at construction so callers can read data fields right away; before any setter
     * runs, every field returns null.
     */
    private DataBean data = new DataBean();

    /**
     * Package-private: code outside com.garnera.lewei.bean.gbean cannot call new CarLocationBean().
     */
    CarLocationBean(){}

    public DataBean getData() {
        return data;
    }

    /**
     * Replaces the instance outright and accepts null, after which getData returns null.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * DataBean has the implicit public constructor, so unlike the outer class it can be built from
     * any package.
     */
    public static class DataBean {

        private String carStatus;
        /**
         * direction and intervalDistance are text, so numeric work on them needs parsing first.
         */
        private String direction;
        private String epqtStatus;
        private String intervalDistance;
        /**
         * isAlarm, isStart and isStop are Strings, not booleans, so tests on them compare text;
         * when unset they are null.
         */
        private String isAlarm;
        private String isStart;
        private String isStop;
        /**
         * Latitude and longitude are text, with no parsing or range checks here.
         */
        private String latitude;
        private String licenseNum;
        private String longitude;

        public String getCarStatus() {
            return carStatus;
        }

        public String getDirection() {
            return direction;
        }

        public String getEpqtStatus() {
            return epqtStatus;
        }

        public String getIntervalDistance() {
            return intervalDistance;
        }

        public String getIsAlarm() {
            return isAlarm;
        }

        public String getIsStart() {
            return isStart;
        }

        public String getIsStop() {
            return isStop;
        }

        public String getLatitude() {
            return latitude;
        }

        public String getLicenseNum() {
            return licenseNum;
        }

        public String getLongitude() {
            return longitude;
        }

        public void setCarStatus(String carStatus) {
            this.carStatus = carStatus;
        }

        public void setDirection(String direction) {
            this.direction = direction;
        }

        public void setEpqtStatus(String epqtStatus) {
            this.epqtStatus = epqtStatus;
        }

        public void setIntervalDistance(String intervalDistance) {
            this.intervalDistance = intervalDistance;
        }

        public void setIsAlarm(String isAlarm) {
            this.isAlarm = isAlarm;
        }

        public void setIsStart(String isStart) {
            this.isStart = isStart;
        }

        public void setIsStop(String isStop) {
            this.isStop = isStop;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public void setLicenseNum(String licenseNum) {
            this.licenseNum = licenseNum;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }
    }
}
