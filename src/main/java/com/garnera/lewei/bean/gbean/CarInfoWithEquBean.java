/*
 * Car details together with the car's attached devices: DataBean holds the car's own fields and a
 * list of EqsBean, one per device, with raw status text, position strings and a model code.
 * Getters mostly return fields unchanged; getInstructStatusStr and getModelType are the two that
 * transform what they return, the first by turning null into empty text, the second by mapping the
 * code to a label.
 */
package com.garnera.lewei.bean.gbean;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

public class CarInfoWithEquBean extends BaseBean {

    /**
     * Null until setData is called; getData does no substitution.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Unlike CarInfoBean.DataBean, these String getters return null for unset fields rather than
     * "".
     */
    public static class DataBean {

        private String brand;
        private int carId;
        private String carStatus;
        /**
         * Stored and returned as the same list reference and null when unset, so code that
         * iterates it needs a null check.
         */
        private List<EqsBean> eqs;
        private String licenseNum;
        private String master;
        private String masterPhone;
        private String series;

        public String getBrand() {
            return brand;
        }

        public int getCarId() {
            return carId;
        }

        public String getCarStatus() {
            return carStatus;
        }

        public List<EqsBean> getEqs() {
            return eqs;
        }

        public String getLicenseNum() {
            return licenseNum;
        }

        public String getMaster() {
            return master;
        }

        public String getMasterPhone() {
            return masterPhone;
        }

        public String getSeries() {
            return series;
        }

        public void setBrand(String brand) {
            this.brand = brand;
        }

        public void setCarId(int carId) {
            this.carId = carId;
        }

        public void setCarStatus(String carStatus) {
            this.carStatus = carStatus;
        }

        public void setEqs(List<EqsBean> eqs) {
            this.eqs = eqs;
        }

        public void setLicenseNum(String licenseNum) {
            this.licenseNum = licenseNum;
        }

        public void setMaster(String master) {
            this.master = master;
        }

        public void setMasterPhone(String masterPhone) {
            this.masterPhone = masterPhone;
        }

        public void setSeries(String series) {
            this.series = series;
        }

        /**
         * EqsBean implements Serializable though DataBean and the outer bean do not, so a single
         * device entry can go through Java serialization on its own; every field here is a
         * primitive or a String, both of which serialize as is.
         */
        public static class EqsBean implements Serializable{

            /**
             * accStatus is an int, so 0 is both the unset value and a possible real code;
             * accStatusStr is set independently and nothing here derives one from the other, so
             * the two can disagree.
             */
            private int accStatus;
            private String accStatusStr;
            private String carStatus;
            private String createTime;
            private String dataCreateTime;
            private String dataType;
            /**
             * Read through isDefaultFlag and false when unset; nothing here ensures that only one
             * entry in eqs carries it.
             */
            private boolean defaultFlag;
            private String eId;
            private String electricLever;
            private String electricValue;
            private String gsmLever;
            private String imei;
            private String instructStatus;
            /**
             * Coordinates are kept as text; any numeric use needs parsing, and a null or empty
             * value must be handled before that.
             */
            private String latitude;
            private String longitude;
            private String modelType;
            private String status;
            private String version;

            public int getAccStatus() {
                return accStatus;
            }

            public String getAccStatusStr() {
                return accStatusStr;
            }

            public String getCarStatus() {
                return carStatus;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getDataCreateTime() {
                return dataCreateTime;
            }

            public String getDataType() {
                return dataType;
            }

            public String getEId() {
                return eId;
            }

            public String getElectricLever() {
                return electricLever;
            }

            public String getElectricValue() {
                return electricValue;
            }

            public String getGsmLever() {
                return gsmLever;
            }

            public String getImei() {
                return imei;
            }

            public String getInstructStatus() {
                return instructStatus;
            }

            /**
             * TextUtils.isEmpty is true for both null and "", so both return ""; any other value
             * comes back unchanged through getInstructStatus.
             */
            public String getInstructStatusStr() {   //避免空指针异常
                return TextUtils.isEmpty(instructStatus) ? "" : getInstructStatus();
            }

            public String getLatitude() {
                return latitude;
            }

            public String getLongitude() {
                return longitude;
            }

            /**
             * Returns a label, not the stored code: "0", "1" and "2" map to the three labels, and
             * any other code, or none, maps to "". There is no getter for the raw code, so
             * setModelType(getModelType()) stores a label, and the next read then gives "".
             */
            public String getModelType() {
                // Starts as "" so that any code outside the three cases, including an empty one,
                // returns "".
                String modelStr = "";
                // A switch on a null String throws NullPointerException, so null is first replaced
                // with "" and reaches default; for example null gives "", "2" gives "OBD" and "3"
                // gives "".
                switch (TextUtils.isEmpty(modelType) ? "" : modelType){
                    case "0":
                        modelStr = "有线";
                        break;
                    case "1":
                        modelStr = "无线";
                        break;
                    case "2":
                        modelStr = "OBD";
                        break;
                    default:
                        break;
                }
                return modelStr;
            }

            public String getStatus() {
                return status;
            }

            public String getVersion() {
                return version;
            }

            public boolean isDefaultFlag() {
                return defaultFlag;
            }

            public void setAccStatus(int accStatus) {
                this.accStatus = accStatus;
            }

            public void setAccStatusStr(String accStatusStr) {
                this.accStatusStr = accStatusStr;
            }

            public void setCarStatus(String carStatus) {
                this.carStatus = carStatus;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public void setDataCreateTime(String dataCreateTime) {
                this.dataCreateTime = dataCreateTime;
            }

            public void setDataType(String dataType) {
                this.dataType = dataType;
            }

            public void setDefaultFlag(boolean defaultFlag) {
                this.defaultFlag = defaultFlag;
            }

            /**
             * The getter and setter spell the field eId as EId.
             */
            public void setEId(String eId) {
                this.eId = eId;
            }

            public void setElectricLever(String electricLever) {
                this.electricLever = electricLever;
            }

            public void setElectricValue(String electricValue) {
                this.electricValue = electricValue;
            }

            public void setGsmLever(String gsmLever) {
                this.gsmLever = gsmLever;
            }

            public void setImei(String imei) {
                this.imei = imei;
            }

            /**
             * Stores the value as given, null included; getInstructStatus returns it raw and
             * getInstructStatusStr returns the null-safe form.
             */
            public void setInstructStatus(String instructStatus) {
                this.instructStatus = instructStatus;
            }

            public void setLatitude(String latitude) {
                this.latitude = latitude;
            }

            public void setLongitude(String longitude) {
                this.longitude = longitude;
            }

            public void setModelType(String modelType) {
                this.modelType = modelType;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public void setVersion(String version) {
                this.version = version;
            }
        }
    }
}
