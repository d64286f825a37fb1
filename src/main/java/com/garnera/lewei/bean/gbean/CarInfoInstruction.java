/*
 * Response holding one instruction record for a car: ids, a device imei, a monitor type, a GPS
 * switch and several int timing values, with getters that return fields unchanged.
 */
package com.garnera.lewei.bean.gbean;

public class CarInfoInstruction extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * carId is a String here, unlike the int carId in CarInfoBean, so ids passed between the
         * two need conversion.
         */
        private String carId;
        /**
         * createTime is a long here, whereas the other car beans keep createTime as a String.
         */
        private long createTime;
        /**
         * The int timing fields read as 0 when unset; this class does no range checks, so negative
         * or out-of-range values are stored as given.
         */
        private int durationTime;
        private int id;
        private String imei;
        private String monitorType;
        /**
         * The boolean defaults to false and is read through isOpenGps rather than a get prefix.
         */
        private boolean openGps;
        private int startMinute;
        private int startTime;
        private int uploadTime;

        public String getCarId() {
            return carId;
        }

        public long getCreateTime() {
            return createTime;
        }

        public int getDurationTime() {
            return durationTime;
        }

        public int getId() {
            return id;
        }

        public String getImei() {
            return imei;
        }

        public String getMonitorType() {
            return monitorType;
        }

        public int getStartMinute() {
            return startMinute;
        }

        public int getStartTime() {
            return startTime;
        }

        public int getUploadTime() {
            return uploadTime;
        }

        public boolean isOpenGps() {
            return openGps;
        }

        public void setCarId(String carId) {
            this.carId = carId;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public void setDurationTime(int durationTime) {
            this.durationTime = durationTime;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setImei(String imei) {
            this.imei = imei;
        }

        public void setMonitorType(String monitorType) {
            this.monitorType = monitorType;
        }

        public void setOpenGps(boolean openGps) {
            this.openGps = openGps;
        }

        public void setStartMinute(int startMinute) {
            this.startMinute = startMinute;
        }

        public void setStartTime(int startTime) {
            this.startTime = startTime;
        }

        public void setUploadTime(int uploadTime) {
            this.uploadTime = uploadTime;
        }
    }
}
