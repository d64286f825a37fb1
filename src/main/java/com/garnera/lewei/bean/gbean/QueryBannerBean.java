/*
 * Reply type listing banners; each DataBean holds an image URL and a link text.
 */
package com.garnera.lewei.bean.gbean;

import java.util.List;

/**
 * The home page banners: an image and, if not empty, the page it opens.
 */
public class QueryBannerBean extends BaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String imgUrl;
        /**
         * imgLink can be null or empty; check for null before calling isEmpty, and open nothing
         * when it is empty.
         */
        private String imgLink;

        public String getImgUrl() {
            return imgUrl;
        }

        public String getImgLink() {
            return imgLink;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public void setImgLink(String imgLink) {
            this.imgLink = imgLink;
        }
    }
}
