/*
 * Reply type whose data holds two push switches as texts: alarmFlag and insFlag.
 */
package com.garnera.lewei.bean.gbean;

/**
 * The user's push switches; "1" means on.
 */
public class QueryPushInfoBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Both flags are Strings; "1".equals(flag) is true only for "1", so null or any other text
         * counts as off.
         */
        private String alarmFlag;
        private String insFlag;

        public String getAlarmFlag() {
            return alarmFlag;
        }

        public String getInsFlag() {
            return insFlag;
        }

        public void setAlarmFlag(String alarmFlag) {
            this.alarmFlag = alarmFlag;
        }

        public void setInsFlag(String insFlag) {
            this.insFlag = insFlag;
        }
    }
}
