/*
 * Reply type for a page of alarms: data wraps a list, and each ListBean in it describes one alarm.
 * An entry holds the id, type and status texts, the car's owner and plate, the device imei and
 * model type, the group, the time and location, and the handling opinion and remark. Only ListBean
 * is marked Serializable. DataBean is not, so an Intent extra can hold an entry but not the whole
 * reply.
 */
package com.garnera.lewei.bean.gbean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of alarms. A ListBean goes to the detail screen as an Intent extra, so it is
 * Serializable. status is "1" while the alarm is unhandled.
 */
public class QueryAlarmListBean extends BaseBean {

    /**
     * The list sits two levels down, at getData().getList(); either level can be null, so check
     * both before iterating.
     */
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

        /**
         * No serialVersionUID is declared, so the JVM derives one from the fields; adding or
         * renaming a field changes it and breaks reading back instances written with the old
         * shape.
         */
        public static class ListBean implements Serializable {

            /**
             * Every field is a String, including id and the coordinates, so ids are compared with
             * equals, not ==.
             */
            private String id;
            private String alarmTypeValue;
            /**
             * statusValue is the text to display, while status is the code checked in logic;
             * "1".equals(status) treats a null status as not "1" without throwing.
             */
            private String statusValue;
            private String status;
            private String master;
            private String licenseNum;
            private String imei;
            private String modelType;
            private String groupName;
            private String alarmTime;
            /**
             * alarmLat and alarmLng are number texts; parse them with Double.parseDouble after
             * checking for null or empty text, because parsing those throws.
             */
            private String alarmLat;
            private String alarmLng;
            private String disposeOpinionValue;
            private String remark;

            public String getId() {
                return id;
            }

            public String getAlarmTypeValue() {
                return alarmTypeValue;
            }

            public String getStatusValue() {
                return statusValue;
            }

            public String getStatus() {
                return status;
            }

            public String getMaster() {
                return master;
            }

            public String getLicenseNum() {
                return licenseNum;
            }

            public String getImei() {
                return imei;
            }

            public String getModelType() {
                return modelType;
            }

            public String getGroupName() {
                return groupName;
            }

            public String getAlarmTime() {
                return alarmTime;
            }

            public String getAlarmLat() {
                return alarmLat;
            }

            public String getAlarmLng() {
                return alarmLng;
            }

            public String getDisposeOpinionValue() {
                return disposeOpinionValue;
            }

            public String getRemark() {
                return remark;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setAlarmTypeValue(String alarmTypeValue) {
                this.alarmTypeValue = alarmTypeValue;
            }

            public void setStatusValue(String statusValue) {
                this.statusValue = statusValue;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public void setMaster(String master) {
                this.master = master;
            }

            public void setLicenseNum(String licenseNum) {
                this.licenseNum = licenseNum;
            }

            public void setImei(String imei) {
                this.imei = imei;
            }

            public void setModelType(String modelType) {
                this.modelType = modelType;
            }

            public void setGroupName(String groupName) {
                this.groupName = groupName;
            }

            public void setAlarmTime(String alarmTime) {
                this.alarmTime = alarmTime;
            }

            public void setAlarmLat(String alarmLat) {
                this.alarmLat = alarmLat;
            }

            public void setAlarmLng(String alarmLng) {
                this.alarmLng = alarmLng;
            }

            public void setDisposeOpinionValue(String disposeOpinionValue) {
                this.disposeOpinionValue = disposeOpinionValue;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }
        }
    }
}
