/*
 * Reply type for the user's groups: data wraps groupList, and each entry in it holds an int id and
 * a name.
 */
package com.garnera.lewei.bean.gbean;

import java.util.List;

/**
 * The user's groups.
 */
public class QueryGroupBean extends BaseBean {

    /**
     * The groups are at getData().getGroupList(); both levels are null until set.
     */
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
             * groupId is a primitive int, so a missing id reads 0 and cannot be told apart from a
             * real group 0.
             */
            private int groupId;
            private String groupName;

            public int getGroupId() {
                return groupId;
            }

            public String getGroupName() {
                return groupName;
            }

            public void setGroupId(int groupId) {
                this.groupId = groupId;
            }

            public void setGroupName(String groupName) {
                this.groupName = groupName;
            }
        }
    }
}
