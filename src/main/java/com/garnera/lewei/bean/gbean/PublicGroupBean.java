/*
 * Holds a list of entries, each with carId, createTime, licenseNum and master, as the data of a
 * BaseBean subclass. Accessors return fields unchanged, so an absent list or field reads as null.
 */
package com.garnera.lewei.bean.gbean;

import java.util.List;

public class PublicGroupBean extends BaseBean {

    /**
     * A list rather than a single object; no entries may arrive as an empty list or as null, so
     * callers must handle both.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String carId;
        private String createTime;
        private String licenseNum;
        private String master;

        public String getCarId() {
            return carId;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getLicenseNum() {
            return licenseNum;
        }

        public String getMaster() {
            return master;
        }

        public void setCarId(String carId) {
            this.carId = carId;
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
    }
}
