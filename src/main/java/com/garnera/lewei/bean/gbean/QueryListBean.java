/*
 * Reply type for a page of install messages: data wraps a list, and each ListBean holds an id, a
 * type code, a read flag, a creation time, a type name and extraData. Everything else about the
 * message sits inside the extraData text and needs a second JSON parse. Check each nesting level
 * for null, because each stays null until set.
 */
package com.garnera.lewei.bean.gbean;

import java.util.List;

/**
 * One page of install messages. type is "11" (success) or "12" (failure); extraData is JSON
 * text with optional keys licenseNum, createTime, groupName, imei and reason.
 */
public class QueryListBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {

            /**
             * id is a primitive int that reads 0 until set; read is a primitive boolean that reads
             * false, so an entry without the key counts as unread.
             */
            private int id;
            /**
             * type is text; compare with "11".equals(type) or "12".equals(type), so null or any
             * other code matches neither.
             */
            private String type;
            private boolean read;
            private String createTime;
            private String typeName;
            /**
             * extraData holds JSON as a String, so its keys need a second parse. Null or malformed
             * text fails to parse, and because every key is optional, read each one with a
             * default.
             */
            private String extraData;

            public int getId() {
                return id;
            }

            public String getType() {
                return type;
            }

            public boolean isRead() {
                return read;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getTypeName() {
                return typeName;
            }

            public String getExtraData() {
                return extraData;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setType(String type) {
                this.type = type;
            }

            public void setRead(boolean read) {
                this.read = read;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public void setTypeName(String typeName) {
                this.typeName = typeName;
            }

            public void setExtraData(String extraData) {
                this.extraData = extraData;
            }
        }
    }
}
