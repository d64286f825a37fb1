/*
 * Carries the reply to an image upload: BaseBean's fields plus data, a nested DataBean whose
 * positionUrl holds the stored image's address.
 */
package com.garnera.lewei.bean.gbean;

/**
 * The address of an uploaded image.
 */
public class UploadImageBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String positionUrl;

        public String getPositionUrl() {
            return positionUrl;
        }

        public void setPositionUrl(String positionUrl) {
            this.positionUrl = positionUrl;
        }
    }
}
