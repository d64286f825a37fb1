/*
 * Carries the reply to a plate reading: BaseBean's fields plus data, a nested DataBean whose
 * licenseNum holds the plate text, null until set.
 */
package com.garnera.lewei.bean.gbean;

/**
 * The plate number read from a photo.
 */
public class ScanBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String licenseNum;

        public String getLicenseNum() {
            return licenseNum;
        }

        public void setLicenseNum(String licenseNum) {
            this.licenseNum = licenseNum;
        }
    }
}
