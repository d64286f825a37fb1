/*
 * Reply type listing the alarm types; each DataBean pairs a display name with a code.
 */
package com.garnera.lewei.bean.gbean;

import java.util.List;

/**
 * The alarm types to filter by: the shown name and the code sent back.
 */
public class QueryAlarmTypeBean extends BaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * name is only for display; code is the value sent back, so a chosen filter should keep
         * the code, not the name.
         */
        private String name;
        private String code;

        public String getName() {
            return name;
        }

        public String getCode() {
            return code;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setCode(String code) {
            this.code = code;
        }
    }
}
