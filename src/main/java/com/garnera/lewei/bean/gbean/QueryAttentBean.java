/*
 * Holds one data object whose six string getters each replace null with "", so callers never get
 * null from them.
 */
package com.garnera.lewei.bean.gbean;

public class QueryAttentBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String carId;
        private String driverOpt;
        private String id;
        private String imei;
        private String onlineOpt;
        private String stopOpt;

        /**
         * Returning "" for null lets callers use equals or isEmpty without a null check. It also
         * hides whether a value was absent or sent as empty, and the field itself still holds
         * null.
         */
        public String getCarId() {
            return carId == null ? "" : carId;
        }

        public String getDriverOpt() {
            return driverOpt == null ? "" : driverOpt;
        }

        public String getId() {
            return id == null ? "" : id;
        }

        public String getImei() {
            return imei == null ? "" : imei;
        }

        public String getOnlineOpt() {
            return onlineOpt == null ? "" : onlineOpt;
        }

        public String getStopOpt() {
            return stopOpt == null ? "" : stopOpt;
        }

        /**
         * Setters keep null as passed; only the getters apply the "" default.
         */
        public void setCarId(String carId) {
            this.carId = carId;
        }

        public void setDriverOpt(String driverOpt) {
            this.driverOpt = driverOpt;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setImei(String imei) {
            this.imei = imei;
        }

        public void setOnlineOpt(String onlineOpt) {
            this.onlineOpt = onlineOpt;
        }

        public void setStopOpt(String stopOpt) {
            this.stopOpt = stopOpt;
        }
    }
}
