/*
 * Holds one DataBean record next to whatever BaseBean carries. Every member is a plain field with
 * a getter and setter that stores or returns the value unchanged, with no checks or conversion.
 * Each of the sixteen DataBean fields is a String, including ones whose names end in Opt or refer
 * to frequency or speed, so any parsing or comparison of these values has to happen in the calling
 * code.
 */
package com.garnera.lewei.bean.gbean;

public class QueryPerBean extends BaseBean{

    /**
     * Stays null until setData is called, so callers must null-check getData before reading the
     * nested fields.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested class, so instances can be created and filled without an enclosing
     * QueryPerBean and then passed to setData.
     */
    public static class DataBean {

        private String id;
        private String telephone;
        /**
         * The Opt-suffixed fields are stored as raw strings. A caller testing one against a value
         * has to match the exact text, including case and whitespace, because nothing here
         * normalizes it.
         */
        private String alarmRingOpt;
        private String onlineOpt;
        private String offlineOpt;
        private String openOpt;
        private String stopOpt;
        private String overSpeedOpt;
        private String wirelessFallOffOpt;
        private String wireOutageOpt;
        private String driverOpt;
        private String leaveProvinceOpt;
        /**
         * Stored as String rather than a number. A caller that needs arithmetic must parse it and
         * handle null, blank or non-numeric text itself.
         */
        private String alarmFrequen;
        private String alarmFrequenOpt;
        private String overSpeed;
        private String userAccount;

        /**
         * Getters return the stored reference as is, so an unset field yields null rather than an
         * empty string.
         */
        public String getId() {
            return id;
        }

        public String getTelephone() {
            return telephone;
        }

        public String getAlarmRingOpt() {
            return alarmRingOpt;
        }

        public String getOnlineOpt() {
            return onlineOpt;
        }

        public String getOfflineOpt() {
            return offlineOpt;
        }

        public String getOpenOpt() {
            return openOpt;
        }

        public String getStopOpt() {
            return stopOpt;
        }

        public String getOverSpeedOpt() {
            return overSpeedOpt;
        }

        public String getWirelessFallOffOpt() {
            return wirelessFallOffOpt;
        }

        public String getWireOutageOpt() {
            return wireOutageOpt;
        }

        public String getDriverOpt() {
            return driverOpt;
        }

        public String getLeaveProvinceOpt() {
            return leaveProvinceOpt;
        }

        public String getAlarmFrequen() {
            return alarmFrequen;
        }

        public String getAlarmFrequenOpt() {
            return alarmFrequenOpt;
        }

        public String getOverSpeed() {
            return overSpeed;
        }

        public String getUserAccount() {
            return userAccount;
        }

        /**
         * Setters accept null and overwrite the previous value without validation.
         */
        public void setId(String id) {
            this.id = id;
        }

        public void setTelephone(String telephone) {
            this.telephone = telephone;
        }

        public void setAlarmRingOpt(String alarmRingOpt) {
            this.alarmRingOpt = alarmRingOpt;
        }

        public void setOnlineOpt(String onlineOpt) {
            this.onlineOpt = onlineOpt;
        }

        public void setOfflineOpt(String offlineOpt) {
            this.offlineOpt = offlineOpt;
        }

        public void setOpenOpt(String openOpt) {
            this.openOpt = openOpt;
        }

        public void setStopOpt(String stopOpt) {
            this.stopOpt = stopOpt;
        }

        public void setOverSpeedOpt(String overSpeedOpt) {
            this.overSpeedOpt = overSpeedOpt;
        }

        public void setWirelessFallOffOpt(String wirelessFallOffOpt) {
            this.wirelessFallOffOpt = wirelessFallOffOpt;
        }

        public void setWireOutageOpt(String wireOutageOpt) {
            this.wireOutageOpt = wireOutageOpt;
        }

        public void setDriverOpt(String driverOpt) {
            this.driverOpt = driverOpt;
        }

        public void setLeaveProvinceOpt(String leaveProvinceOpt) {
            this.leaveProvinceOpt = leaveProvinceOpt;
        }

        public void setAlarmFrequen(String alarmFrequen) {
            this.alarmFrequen = alarmFrequen;
        }

        public void setAlarmFrequenOpt(String alarmFrequenOpt) {
            this.alarmFrequenOpt = alarmFrequenOpt;
        }

        public void setOverSpeed(String overSpeed) {
            this.overSpeed = overSpeed;
        }

        public void setUserAccount(String userAccount) {
            this.userAccount = userAccount;
        }
    }
}
