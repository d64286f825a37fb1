/*
 * Reply type listing corporations; each DataBean holds an id and a name, both Strings.
 */
package com.garnera.lewei.bean.gbean;

import java.io.Serializable;
import java.util.List;

/**
 * The corporations devices can be moved to. An entry goes through an Intent extra, so it is
 * Serializable.
 */
public class QueryCorpBean extends BaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * DataBean declares Serializable itself and holds only Strings, so one entry can go into an
     * extra as it is. Compare id with equals, because it is text.
     */
    public static class DataBean implements Serializable {

        private String id;
        private String corpName;

        public String getId() {
            return id;
        }

        public String getCorpName() {
            return corpName;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setCorpName(String corpName) {
            this.corpName = corpName;
        }
    }
}
