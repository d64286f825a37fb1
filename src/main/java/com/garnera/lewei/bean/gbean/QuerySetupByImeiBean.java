/*
 * Carries a list of DataBean records, each holding eqptId, imei, modelType and version as plain
 * accessor fields with no logic.
 */
package com.garnera.lewei.bean.gbean;

import java.util.List;

public class QuerySetupByImeiBean extends BaseBean{

    /**
     * Null until set and possibly empty once set. setData keeps the caller's list reference, so
     * later changes to that list show through getData.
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
         * A primitive int that reads 0 when unset.
         */
        private int eqptId;
        private String imei;
        private String modelType;
        private String version;

        public int getEqptId() {
            return eqptId;
        }

        public String getImei() {
            return imei;
        }

        public String getModelType() {
            return modelType;
        }

        public String getVersion() {
            return version;
        }

        public void setEqptId(int eqptId) {
            this.eqptId = eqptId;
        }

        public void setImei(String imei) {
            this.imei = imei;
        }

        public void setModelType(String modelType) {
            this.modelType = modelType;
        }

        public void setVersion(String version) {
            this.version = version;
        }
    }
}
