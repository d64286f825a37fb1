/*
 * Reply type whose data is a list of id and imei pairs, both Strings. The reply is Serializable
 * through BaseBean.
 */
package com.garnera.lewei.bean.gbean;

import java.io.Serializable;
import java.util.List;

/**
 * The devices found for a scanned IMEI. The entries go through Intent extras and are sent back
 * whole when the devices are activated.
 */
public class ImeiBean extends BaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * DataBean does not extend BaseBean, so it declares Serializable itself. Both of its fields
     * are Strings, so an entry can be serialized as it is.
     */
    public static class DataBean implements Serializable {

        private String id;
        private String imei;

        public String getId() {
            return id;
        }

        public String getImei() {
            return imei;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setImei(String imei) {
            this.imei = imei;
        }
    }
}
