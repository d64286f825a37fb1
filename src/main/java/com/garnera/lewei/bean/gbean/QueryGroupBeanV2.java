/*
 * Reply type listing a corporation's groups as a flat list; each entry holds an id and a name.
 */
package com.garnera.lewei.bean.gbean;

import java.util.List;

/**
 * The groups of one corporation.
 */
public class QueryGroupBeanV2 extends BaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Here id is a String, while QueryGroupBean uses an int groupId, so matching the two needs
         * a conversion such as Integer.parseInt.
         */
        private String id;
        private String groupName;

        public String getId() {
            return id;
        }

        public String getGroupName() {
            return groupName;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }
    }
}
