/*
 * Response carrying a list of harness records, each with brand, series and model ids, two harness
 * info strings, an image string and an int status; both levels implement Serializable.
 */
package com.garnera.lewei.bean.gbean;

import java.io.Serializable;
import java.util.List;

/**
 * For the bean to serialize, the List held in data must itself be a serializable implementation;
 * DataBean's own fields are all Strings plus an int.
 */
public class HarnessBean extends BaseBean implements Serializable {

    /**
     * Null until set; the list is stored and returned as the same reference, so edits made through
     * getData change this bean.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Serializable{

        private String atrImgStr;
        /**
         * beforeHarnessInfo and harnessInfo are stored side by side; nothing here compares them or
         * derives one from the other.
         */
        private String beforeHarnessInfo;
        private String brandId;
        private String harnessInfo;
        private String id;
        private String modelId;
        private String seriesId;
        /**
         * An int, so an unset status reads as 0.
         */
        private int status;

        public String getAtrImgStr() {
            return atrImgStr;
        }

        public String getBeforeHarnessInfo() {
            return beforeHarnessInfo;
        }

        public String getBrandId() {
            return brandId;
        }

        public String getHarnessInfo() {
            return harnessInfo;
        }

        public String getId() {
            return id;
        }

        public String getModelId() {
            return modelId;
        }

        public String getSeriesId() {
            return seriesId;
        }

        public int getStatus() {
            return status;
        }

        public void setAtrImgStr(String atrImgStr) {
            this.atrImgStr = atrImgStr;
        }

        public void setBeforeHarnessInfo(String beforeHarnessInfo) {
            this.beforeHarnessInfo = beforeHarnessInfo;
        }

        public void setBrandId(String brandId) {
            this.brandId = brandId;
        }

        public void setHarnessInfo(String harnessInfo) {
            this.harnessInfo = harnessInfo;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setModelId(String modelId) {
            this.modelId = modelId;
        }

        public void setSeriesId(String seriesId) {
            this.seriesId = seriesId;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
