/*
 * Reply type listing the devices of a car; each entry gives the imei and whether it is the
 * default.
 */
package com.garnera.lewei.bean.gbean;

import java.util.List;

/**
 * The devices of a car; the one with defaultFlag set is its default device.
 */
public class QueryDefaultEquBean extends BaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String imei;
        /**
         * defaultFlag is a primitive boolean and reads false until set. Nothing here makes exactly
         * one entry true, so a scan for isDefaultFlag() must handle finding none or several.
         */
        private boolean defaultFlag;

        public String getImei() {
            return imei;
        }

        public boolean isDefaultFlag() {
            return defaultFlag;
        }

        public void setImei(String imei) {
            this.imei = imei;
        }

        public void setDefaultFlag(boolean defaultFlag) {
            this.defaultFlag = defaultFlag;
        }
    }
}
