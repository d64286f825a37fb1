/*
 * Reply type for groups with their periods: data wraps groupList, and each entry has an int
 * groupId plus years and months texts. An entry with groupId -1 stands for all groups instead of
 * one group.
 */
package com.garnera.lewei.bean.gbean;

import java.util.List;

/**
 * The groups with their years and months; groupId -1 stands for all groups.
 */
public class QueryGroupMonthBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private List<GroupListBean> groupList;

        public List<GroupListBean> getGroupList() {
            return groupList;
        }

        public void setGroupList(List<GroupListBean> groupList) {
            this.groupList = groupList;
        }

        public static class GroupListBean {

            /**
             * groupId is a primitive int, so a missing id reads 0, not -1; only an explicit -1
             * means all groups.
             */
            private int groupId;
            /**
             * years and months are single Strings each; this class does not split or check them.
             */
            private String years;
            private String months;

            public int getGroupId() {
                return groupId;
            }

            public String getYears() {
                return years;
            }

            public String getMonths() {
                return months;
            }

            public void setGroupId(int groupId) {
                this.groupId = groupId;
            }

            public void setYears(String years) {
                this.years = years;
            }

            public void setMonths(String months) {
                this.months = months;
            }
        }
    }
}
