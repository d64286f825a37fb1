/*
 * Holds one data object with carId, imei, an overSpeed number and overSpeedOpt text. Getters
 * return fields unchanged, so unset strings read as null, unlike the "" defaults in
 * QueryAttentBean.
 */
package com.garnera.lewei.bean.gbean;

public class QueryOverSpeedBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String carId;
        private String imei;
        /**
         * An int, so an absent value reads as 0 and cannot be told apart from an explicit 0.
         */
        private int overSpeed;
        private String overSpeedOpt;

        public String getCarId() {
            return carId;
        }

        public String getImei() {
            return imei;
        }

        public int getOverSpeed() {
            return overSpeed;
        }

        public String getOverSpeedOpt() {
            return overSpeedOpt;
        }

        public void setCarId(String carId) {
            this.carId = carId;
        }

        public void setImei(String imei) {
            this.imei = imei;
        }

        public void setOverSpeed(int overSpeed) {
            this.overSpeed = overSpeed;
        }

        public void setOverSpeedOpt(String overSpeedOpt) {
            this.overSpeedOpt = overSpeedOpt;
        }
    }
}
