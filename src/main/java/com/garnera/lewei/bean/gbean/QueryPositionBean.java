/*
 * Holds one DataBean with an int eqptId and two String fields, position and positionUrl. All
 * members are plain accessors with no logic.
 */
package com.garnera.lewei.bean.gbean;

public class QueryPositionBean extends BaseBean{

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Defaults to 0 when never set, so 0 cannot be told apart from a missing id.
         */
        private int eqptId;
        private String position;
        private String positionUrl;

        public int getEqptId() {
            return eqptId;
        }

        public String getPosition() {
            return position;
        }

        public String getPositionUrl() {
            return positionUrl;
        }

        public void setEqptId(int eqptId) {
            this.eqptId = eqptId;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        public void setPositionUrl(String positionUrl) {
            this.positionUrl = positionUrl;
        }

    }
}
