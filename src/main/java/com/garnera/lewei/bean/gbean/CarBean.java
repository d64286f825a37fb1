/*
 * Reply type for a car search: BaseBean's status and message plus a list of entries, each with a
 * numeric car id and the plate and owner texts.
 */
package com.garnera.lewei.bean.gbean;

import java.util.List;

/**
 * The cars that match a plate or owner search.
 */
public class CarBean extends BaseBean {

    /**
     * data stays null until setData is called, so callers must handle a null list as well as an
     * empty one.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * carId is a primitive int and reads 0 until set.
         */
        private int carId;
        private String licenseNum;
        private String master;

        public int getCarId() {
            return carId;
        }

        public String getLicenseNum() {
            return licenseNum;
        }

        public String getMaster() {
            return master;
        }

        public void setCarId(int carId) {
            this.carId = carId;
        }

        public void setLicenseNum(String licenseNum) {
            this.licenseNum = licenseNum;
        }

        public void setMaster(String master) {
            this.master = master;
        }
    }
}
