/*
 * The outer class has no members of its own and only serves as the namespace for DataBean, the
 * mutable tile record.
 */
package com.garnera.lewei.bean.gbean;

/**
 * Holds the tiles of the correction photo grid.
 */
public class ErrorCorrectionBean {

    /**
     * One tile: the "add" tile (isAdd), or a photo at path, a local file or an http URL. isUpload
     * is set once the photo has been uploaded.
     */
    public static class DataBean {

        /**
         * The fields are public and not final, so code can change a tile in place, for example by
         * setting isUpload after an upload, without building a new one.
         */
        public boolean isAdd;
        public String path;
        public boolean isUpload;

        public DataBean(boolean isAdd, String path, boolean isUpload) {
            this.isAdd = isAdd;
            this.path = path;
            this.isUpload = isUpload;
        }
    }
}
