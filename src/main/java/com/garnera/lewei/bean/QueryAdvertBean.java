/*
 * Response type for an advert query, carrying the shared BaseBean fields plus one DataBean with
 * image and link addresses, a key, a title and three int counters.
 */
package com.garnera.lewei.bean;

import com.garnera.lewei.bean.gbean.BaseBean;

public class QueryAdvertBean extends BaseBean {

    /**
     * Null until setData is called, so getData can return null.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String imgUrl;
        private String key;
        /**
         * The int fields read as 0 when never set, so a 0 cannot be told apart from a missing
         * value.
         */
        private int leftShowNum;
        private String linkUrl;
        private int showNum;
        private int showTime;
        private String title;

        public String getImgUrl() {
            return imgUrl;
        }

        public String getKey() {
            // Only getKey replaces null with ""; the other String getters here return null when
            // unset.
            return key == null ? "" : key;
        }

        public int getLeftShowNum() {
            return leftShowNum;
        }

        public String getLinkUrl() {
            return linkUrl;
        }

        public int getShowNum() {
            return showNum;
        }

        public int getShowTime() {
            return showTime;
        }

        public String getTitle() {
            return title;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public void setLeftShowNum(int leftShowNum) {
            this.leftShowNum = leftShowNum;
        }

        public void setLinkUrl(String linkUrl) {
            this.linkUrl = linkUrl;
        }

        public void setShowNum(int showNum) {
            this.showNum = showNum;
        }

        public void setShowTime(int showTime) {
            this.showTime = showTime;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
