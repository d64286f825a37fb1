/*
 * Carries a list of DataBean records. Several records pair a raw value with a Str-suffixed text
 * field: createTime, durationTime, eqptStatus, modelType, monitorType, openGps, startTime and
 * uploadTime each have such a companion. The two fields in a pair are separate, and setting one
 * leaves the other untouched, so code that changes a raw value must also update its text form if
 * both are read later. Three fields are typed Object (corpId, source, webApp) and must be
 * type-checked before any cast.
 */
package com.garnera.lewei.bean.gbean;

import java.util.List;

public class ZlInfoBean extends BaseBean{

    /**
     * Null until setData runs. The list reference is stored directly, without a copy.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static nested record type. Primitive fields read 0 or false until set, so an unset value
     * looks the same as a real zero or false.
     */
    public static class DataBean {
        private String carId;
        /**
         * Typed Object, so it can hold any value. Readers must check its runtime type with
         * instanceof before casting, or the cast throws ClassCastException.
         */
        private Object corpId;
        /**
         * A long, while createTimeStr is an independent text field. Setting one does not recompute
         * the other.
         */
        private long createTime;
        private String createTimeStr;
        /**
         * An int with its own durationTimeStr companion. Like the other pairs, the two are kept in
         * sync only by callers.
         */
        private int durationTime;
        private String durationTimeStr;
        private String eqptStatus;
        private String eqptStatusStr;
        private String groupId;
        private String groupName;
        private String id;
        private String imei;
        private int instructionId;
        private String licenseNum;
        private String lwVersion;
        private String master;
        private String modelType;
        private String modelTypeStr;
        private String monitorType;
        private String monitorTypeStr;
        /**
         * A boolean exposed through isOpenGps. openGpsStr is a separate String and is not derived
         * from it.
         */
        private boolean openGps;
        private String openGpsStr;
        /**
         * Typed Object like corpId and webApp, so casting needs a type check first.
         */
        private Object source;
        private int startMinute;
        private int startTime;
        private String startTimeStr;
        /**
         * Exposed through isStatus rather than getStatus, following the JavaBean rule for boolean
         * properties. Tools that use that convention see it as the property status.
         */
        private boolean status;
        private int uploadTime;
        private String uploadTimeStr;
        private int userId;
        private String userName;
        private String version;
        /**
         * Held as a long while the similarly named status is a boolean. The two fields are
         * unrelated in this class.
         */
        private long vstatus;

        /**
         * The accessors for webApp appear before the field itself. This is legal because Java
         * member order does not affect visibility inside a class.
         */
        public Object getWebApp() {
            return webApp;
        }

        public void setWebApp(Object webApp) {
            this.webApp = webApp;
        }

        /**
         * Typed Object, so it must be type-checked before casting.
         */
        private Object webApp;

        public String getCarId() {
            return carId;
        }

        public void setCarId(String carId) {
            this.carId = carId;
        }

        public Object getCorpId() {
            return corpId;
        }

        public void setCorpId(Object corpId) {
            this.corpId = corpId;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public String getCreateTimeStr() {
            return createTimeStr;
        }

        public void setCreateTimeStr(String createTimeStr) {
            this.createTimeStr = createTimeStr;
        }

        public int getDurationTime() {
            return durationTime;
        }

        public void setDurationTime(int durationTime) {
            this.durationTime = durationTime;
        }

        public String getDurationTimeStr() {
            return durationTimeStr;
        }

        public void setDurationTimeStr(String durationTimeStr) {
            this.durationTimeStr = durationTimeStr;
        }

        public String getEqptStatus() {
            return eqptStatus;
        }

        public void setEqptStatus(String eqptStatus) {
            this.eqptStatus = eqptStatus;
        }

        public String getEqptStatusStr() {
            return eqptStatusStr;
        }

        public void setEqptStatusStr(String eqptStatusStr) {
            this.eqptStatusStr = eqptStatusStr;
        }

        public String getGroupId() {
            return groupId;
        }

        public void setGroupId(String groupId) {
            this.groupId = groupId;
        }

        public String getGroupName() {
            return groupName;
        }

        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getImei() {
            return imei;
        }

        public void setImei(String imei) {
            this.imei = imei;
        }

        public int getInstructionId() {
            return instructionId;
        }

        public void setInstructionId(int instructionId) {
            this.instructionId = instructionId;
        }

        public String getLicenseNum() {
            return licenseNum;
        }

        public void setLicenseNum(String licenseNum) {
            this.licenseNum = licenseNum;
        }

        public String getLwVersion() {
            return lwVersion;
        }

        public void setLwVersion(String lwVersion) {
            this.lwVersion = lwVersion;
        }

        public String getMaster() {
            return master;
        }

        public void setMaster(String master) {
            this.master = master;
        }

        public String getModelType() {
            return modelType;
        }

        public void setModelType(String modelType) {
            this.modelType = modelType;
        }

        public String getModelTypeStr() {
            return modelTypeStr;
        }

        public void setModelTypeStr(String modelTypeStr) {
            this.modelTypeStr = modelTypeStr;
        }

        public String getMonitorType() {
            return monitorType;
        }

        public void setMonitorType(String monitorType) {
            this.monitorType = monitorType;
        }

        public String getMonitorTypeStr() {
            return monitorTypeStr;
        }

        public void setMonitorTypeStr(String monitorTypeStr) {
            this.monitorTypeStr = monitorTypeStr;
        }

        public boolean isOpenGps() {
            return openGps;
        }

        public void setOpenGps(boolean openGps) {
            this.openGps = openGps;
        }

        public String getOpenGpsStr() {
            return openGpsStr;
        }

        public void setOpenGpsStr(String openGpsStr) {
            this.openGpsStr = openGpsStr;
        }

        public Object getSource() {
            return source;
        }

        public void setSource(Object source) {
            this.source = source;
        }

        public int getStartMinute() {
            return startMinute;
        }

        public void setStartMinute(int startMinute) {
            this.startMinute = startMinute;
        }

        public int getStartTime() {
            return startTime;
        }

        public void setStartTime(int startTime) {
            this.startTime = startTime;
        }

        public String getStartTimeStr() {
            return startTimeStr;
        }

        public void setStartTimeStr(String startTimeStr) {
            this.startTimeStr = startTimeStr;
        }

        public boolean isStatus() {
            return status;
        }

        public void setStatus(boolean status) {
            this.status = status;
        }

        public int getUploadTime() {
            return uploadTime;
        }

        public void setUploadTime(int uploadTime) {
            this.uploadTime = uploadTime;
        }

        public String getUploadTimeStr() {
            return uploadTimeStr;
        }

        public void setUploadTimeStr(String uploadTimeStr) {
            this.uploadTimeStr = uploadTimeStr;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public long getVstatus() {
            return vstatus;
        }

        public void setVstatus(long vstatus) {
            this.vstatus = vstatus;
        }
    }
}
