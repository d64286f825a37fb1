/*
 * Car details response: BaseBean's shared fields plus one DataBean whose String getters never
 * return null, because each substitutes "" for an unset value.
 */
package com.garnera.lewei.bean.gbean;

public class CarInfoBean extends BaseBean {

    /**
     * getData returns null until this is set, so the null-safe getters only help once a DataBean
     * exists.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Setters store null as given; the fallback to "" happens only on read, so the fields
         * themselves can still be null.
         */
        private String brand;
        /**
         * carId is an int, so an unset id reads as 0.
         */
        private int carId;
        private String carStatus;
        private String createTime;
        private String licenseNum;
        private String master;
        private String masterPhone;
        private String series;

        public String getBrand() {
            // Example: after setBrand(null), getBrand() returns "", while an empty string set
            // directly is returned unchanged.
            return brand != null ? brand : "";
        }

        public int getCarId() {
            return carId;
        }

        public String getCarStatus() {
            return carStatus != null ? carStatus : "";
        }

        public String getCreateTime() {
            return createTime != null ? createTime : "";
        }

        public String getLicenseNum() {
            return licenseNum != null ? licenseNum : "";
        }

        public String getMaster() {
            return master != null ? master : "";
        }

        public String getMasterPhone() {
            return masterPhone != null ? masterPhone : "";
        }

        public String getSeries() {
            return series != null ? series : "";
        }

        public void setBrand(String brand) {
            this.brand = brand;
        }

        public void setCarId(int carId) {
            this.carId = carId;
        }

        public void setCarStatus(String carStatus) {
            this.carStatus = carStatus;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setLicenseNum(String licenseNum) {
            this.licenseNum = licenseNum;
        }

        public void setMaster(String master) {
            this.master = master;
        }

        public void setMasterPhone(String masterPhone) {
            this.masterPhone = masterPhone;
        }

        public void setSeries(String series) {
            this.series = series;
        }
    }
}
