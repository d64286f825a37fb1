/*
 * Holds two lists under one data object: afterList, whose entries are AlterListBean with
 * coordinates, a day count and a point count, and alarmList of AlarmListBean records. Every nested
 * type implements Serializable along with the outer class. The whole tree can therefore go through
 * Java serialization as long as the lists and the Object-typed fields hold serializable values.
 * None of the classes declares serialVersionUID, so the JVM derives one from each class's
 * structure. Adding or removing a field makes earlier serialized forms fail with
 * InvalidClassException.
 */
package com.garnera.lewei.bean.gbean;

import java.io.Serializable;
import java.util.List;

/**
 * @Description 长停址车辆场所基本信息
 */
public class LongParkAddressBean extends BaseBean implements Serializable {


    /**
     * Null until setData runs; both lists are reached through getData(), so a missing data object
     * fails before either list is touched.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }


    /**
     * Must be Serializable itself because the outer class holds it in a non-transient field, and
     * Java serialization throws NotSerializableException on any such field whose value is not
     * serializable. Being static nested, it pulls in no enclosing instance when serialized.
     */
    public static class DataBean implements Serializable {
        /**
         * The field is afterList while its element type is AlterListBean, and the accessors follow
         * the field name. Either list may be null or empty, so loops should check for both.
         */
        private List<AlterListBean> afterList;
        private List<AlarmListBean> alarmList;

        /**
         * Returns the live list reference, so adding or removing entries through it changes this
         * bean.
         */
        public List<AlterListBean> getAfterList() {
            return afterList;
        }

        public List<AlarmListBean> getAlarmList() {
            return alarmList;
        }

        /**
         * Stores the caller's list without copying it, so later changes the caller makes show up
         * here. Serialization also needs the list implementation to be Serializable, which
         * ArrayList is.
         */
        public void setAfterList(List<AlterListBean> afterList) {
            this.afterList = afterList;
        }

        public void setAlarmList(List<AlarmListBean> alarmList) {
            this.alarmList = alarmList;
        }


        /**
         * Coordinates are kept as strings, so numeric use requires parsing:
         * Double.parseDouble("31.2304") yields 31.2304, while null throws NullPointerException and
         * text such as "abc" throws NumberFormatException.
         */
        public static class AlterListBean implements Serializable {

            /**
             * durationDay and pointNum are Integer, so an absent value stays null instead of 0 and
             * must be checked before unboxing.
             */
            private Integer durationDay;
            private Integer id;
            private String latitude;
            private String longitude;
            private String oftenStopAddress;
            private Integer pointNum;

            public Integer getDurationDay() {
                return durationDay;
            }

            public Integer getId() {
                return id;
            }

            public String getLatitude() {
                return latitude;
            }

            public String getLongitude() {
                return longitude;
            }

            public String getOftenStopAddress() {
                return oftenStopAddress;
            }

            public Integer getPointNum() {
                return pointNum;
            }

            public void setDurationDay(Integer durationDay) {
                this.durationDay = durationDay;
            }

            public void setId(Integer id) {
                this.id = id;
            }

            public void setLatitude(String latitude) {
                this.latitude = latitude;
            }

            public void setLongitude(String longitude) {
                this.longitude = longitude;
            }

            public void setOftenStopAddress(String oftenStopAddress) {
                this.oftenStopAddress = oftenStopAddress;
            }

            public void setPointNum(Integer pointNum) {
                this.pointNum = pointNum;
            }
        }

        /**
         * Keeps id, corpId and groupId as strings, where HomeCarBean keeps corpId and groupId as
         * Integer. Matching values across the two types needs a conversion, such as
         * String.valueOf(42) giving "42".
         */
        public static class AlarmListBean implements Serializable {

            /**
             * Object-typed fields accept any value, so check the runtime type with instanceof
             * before casting; a wrong cast throws ClassCastException. A non-serializable value
             * makes serializing the bean throw NotSerializableException.
             */
            private Object alarmDesc;
            /**
             * alarmLat and alarmLng are strings like AlterListBean's latitude and longitude and
             * need the same parsing; the names differ between the two types.
             */
            private String alarmLat;
            private String alarmLng;
            private String alarmLocation;
            private String alarmTime;
            private String alarmType;
            private String alarmTypeValue;
            private String corpId;
            private String createTime;
            private String dataStatus;
            private Object disposeMan;
            private Object disposeManName;
            private Object disposeOpinion;
            private Object disposeStatus;
            private Object disposeTime;
            private Object elcfenceId;
            private String eqptType;
            private String groupId;
            private String groupName;
            private String id;
            private String imei;
            private Object installProperty;
            private String licenseNum;
            private String locationType;
            private String master;
            private Object remark;
            private String source;
            /**
             * A string, so numeric thresholds need parsing first; as text, "100" compares below
             * "60".
             */
            private String speed;
            private Object status;
            private Object userAccount;

            public Object getAlarmDesc() {
                return alarmDesc;
            }

            public String getAlarmLat() {
                return alarmLat;
            }

            public String getAlarmLng() {
                return alarmLng;
            }

            public String getAlarmLocation() {
                return alarmLocation;
            }

            public String getAlarmTime() {
                return alarmTime;
            }

            public String getAlarmType() {
                return alarmType;
            }

            public String getAlarmTypeValue() {
                return alarmTypeValue;
            }

            public String getCorpId() {
                return corpId;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getDataStatus() {
                return dataStatus;
            }

            public Object getDisposeMan() {
                return disposeMan;
            }

            public Object getDisposeManName() {
                return disposeManName;
            }

            public Object getDisposeOpinion() {
                return disposeOpinion;
            }

            public Object getDisposeStatus() {
                return disposeStatus;
            }

            public Object getDisposeTime() {
                return disposeTime;
            }

            public Object getElcfenceId() {
                return elcfenceId;
            }

            public String getEqptType() {
                return eqptType;
            }

            public String getGroupId() {
                return groupId;
            }

            public String getGroupName() {
                return groupName;
            }

            public String getId() {
                return id;
            }

            public String getImei() {
                return imei;
            }

            public Object getInstallProperty() {
                return installProperty;
            }

            public String getLicenseNum() {
                return licenseNum;
            }

            public String getLocationType() {
                return locationType;
            }

            public String getMaster() {
                return master;
            }

            public Object getRemark() {
                return remark;
            }

            public String getSource() {
                return source;
            }

            public String getSpeed() {
                return speed;
            }

            public Object getStatus() {
                return status;
            }

            public Object getUserAccount() {
                return userAccount;
            }

            /**
             * Setters store whatever is passed without type checks; setStatus takes any Object, so
             * entries in one list can hold statuses of different runtime types.
             */
            public void setAlarmDesc(Object alarmDesc) {
                this.alarmDesc = alarmDesc;
            }

            public void setAlarmLat(String alarmLat) {
                this.alarmLat = alarmLat;
            }

            public void setAlarmLng(String alarmLng) {
                this.alarmLng = alarmLng;
            }

            public void setAlarmLocation(String alarmLocation) {
                this.alarmLocation = alarmLocation;
            }

            public void setAlarmTime(String alarmTime) {
                this.alarmTime = alarmTime;
            }

            public void setAlarmType(String alarmType) {
                this.alarmType = alarmType;
            }

            public void setAlarmTypeValue(String alarmTypeValue) {
                this.alarmTypeValue = alarmTypeValue;
            }

            public void setCorpId(String corpId) {
                this.corpId = corpId;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public void setDataStatus(String dataStatus) {
                this.dataStatus = dataStatus;
            }

            public void setDisposeMan(Object disposeMan) {
                this.disposeMan = disposeMan;
            }

            public void setDisposeManName(Object disposeManName) {
                this.disposeManName = disposeManName;
            }

            public void setDisposeOpinion(Object disposeOpinion) {
                this.disposeOpinion = disposeOpinion;
            }

            public void setDisposeStatus(Object disposeStatus) {
                this.disposeStatus = disposeStatus;
            }

            public void setDisposeTime(Object disposeTime) {
                this.disposeTime = disposeTime;
            }

            public void setElcfenceId(Object elcfenceId) {
                this.elcfenceId = elcfenceId;
            }

            public void setEqptType(String eqptType) {
                this.eqptType = eqptType;
            }

            public void setGroupId(String groupId) {
                this.groupId = groupId;
            }

            public void setGroupName(String groupName) {
                this.groupName = groupName;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setImei(String imei) {
                this.imei = imei;
            }

            public void setInstallProperty(Object installProperty) {
                this.installProperty = installProperty;
            }

            public void setLicenseNum(String licenseNum) {
                this.licenseNum = licenseNum;
            }

            public void setLocationType(String locationType) {
                this.locationType = locationType;
            }

            public void setMaster(String master) {
                this.master = master;
            }

            public void setRemark(Object remark) {
                this.remark = remark;
            }

            public void setSource(String source) {
                this.source = source;
            }

            public void setSpeed(String speed) {
                this.speed = speed;
            }

            public void setStatus(Object status) {
                this.status = status;
            }

            public void setUserAccount(Object userAccount) {
                this.userAccount = userAccount;
            }
        }
    }
}
