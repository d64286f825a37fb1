/*
 * Reply type for a page of devices: data wraps a list, and each ListBean in it describes one
 * device. An entry holds the ids, the imei and model text, status code and status text, the linked
 * car's plate and owner, lwVersion, the group, the location time and the coordinates. Only
 * ListBean is marked Serializable; DataBean is not, so pass single entries as extras, not the
 * whole reply.
 */
package com.garnera.lewei.bean.gbean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of devices. A ListBean goes through Intent extras, so it is Serializable. status is
 * one of NOT_RELATED, NOMAL and DISASSEMBLE; latitude and longitude are number texts.
 */
public class QueryEqptListBean extends BaseBean {

    /**
     * The list is at getData().getList(); either level can be null until set, so check both.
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
         * No serialVersionUID is declared, so the JVM derives one from the thirteen fields; any
         * change to them changes it.
         */
        public static class ListBean implements Serializable {

            /**
             * id and versionId are Strings, so compare them with equals; a missing value reads
             * null, not 0.
             */
            private String id;
            private String versionId;
            private String imei;
            private String modelTypeStr;
            /**
             * statusStr is the display text; status holds the code. Compare status against the
             * literals exactly as spelled, including NOMAL, and with the literal first so a null
             * status does not throw.
             */
            private String statusStr;
            private String status;
            private String carLicenseNum;
            private String carMaster;
            private String lwVersion;
            private String groupName;
            /**
             * locationTimeStr is already formatted text and is shown as given; this class does not
             * parse it.
             */
            private String locationTimeStr;
            /**
             * latitude and longitude are number texts. Example: Double.parseDouble("30.25") gives
             * 30.25, but null throws NullPointerException and empty text throws
             * NumberFormatException.
             */
            private String latitude;
            private String longitude;

            public String getId() {
                return id;
            }

            public String getVersionId() {
                return versionId;
            }

            public String getImei() {
                return imei;
            }

            public String getModelTypeStr() {
                return modelTypeStr;
            }

            public String getStatusStr() {
                return statusStr;
            }

            public String getStatus() {
                return status;
            }

            public String getCarLicenseNum() {
                return carLicenseNum;
            }

            public String getCarMaster() {
                return carMaster;
            }

            public String getLwVersion() {
                return lwVersion;
            }

            public String getGroupName() {
                return groupName;
            }

            public String getLocationTimeStr() {
                return locationTimeStr;
            }

            public String getLatitude() {
                return latitude;
            }

            public String getLongitude() {
                return longitude;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setVersionId(String versionId) {
                this.versionId = versionId;
            }

            public void setImei(String imei) {
                this.imei = imei;
            }

            public void setModelTypeStr(String modelTypeStr) {
                this.modelTypeStr = modelTypeStr;
            }

            public void setStatusStr(String statusStr) {
                this.statusStr = statusStr;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public void setCarLicenseNum(String carLicenseNum) {
                this.carLicenseNum = carLicenseNum;
            }

            public void setCarMaster(String carMaster) {
                this.carMaster = carMaster;
            }

            public void setLwVersion(String lwVersion) {
                this.lwVersion = lwVersion;
            }

            public void setGroupName(String groupName) {
                this.groupName = groupName;
            }

            public void setLocationTimeStr(String locationTimeStr) {
                this.locationTimeStr = locationTimeStr;
            }

            public void setLatitude(String latitude) {
                this.latitude = latitude;
            }

            public void setLongitude(String longitude) {
                this.longitude = longitude;
            }
        }
    }
}
