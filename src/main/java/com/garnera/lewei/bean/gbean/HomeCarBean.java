/*
 * Carries one record as a flat set of fields under a single data object. HomeCarBean only wraps
 * the nested DataBean through getData and setData, and every per-record value lives in DataBean.
 * DataBean accessors pass values through unchanged, so an unset field reads back as null.
 * QueryLoanListBean and QueryAttentBean differ here: their getters substitute "--" or "". Amounts,
 * counts and times are kept as text, and the series value is held in the field named bandName.
 */
package com.garnera.lewei.bean.gbean;

public class HomeCarBean extends BaseBean {
    /**
     * Null until setData is called, so getData().getX() throws NullPointerException on a record
     * that was never filled.
     */
    private DataBean data;

    /**
     * Returns the stored reference, so setters called on the returned DataBean change this bean's
     * record directly.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * A static nested class, so a DataBean holds no reference to an enclosing HomeCarBean and can
     * be created on its own.
     */
    public static class DataBean {
        /**
         * Money, dates and the offence figures are held as String, so arithmetic or comparison
         * needs parsing first. For example, Double.parseDouble("1200.50") gives 1200.5, a null
         * value throws NullPointerException, and non-numeric text throws NumberFormatException.
         */
        private String backPay;
        private String backStatus;
        /**
         * Has no accessor named after itself; getSeries and setSeries are the methods that read
         * and write it.
         */
        private String bandName;
        private String borrowExpires;
        private String borrowMoney;
        private String borrowOrderId;
        private String borrowProperty;
        private String brand;
        private String color;
        private String companyAddress;
        /**
         * Numeric ids use Integer rather than int, so an absent value stays null; assigning
         * getCorpId() to an int unboxes it and throws NullPointerException when it is null.
         */
        private Integer corpId;
        private Integer corpUserId;
        private String createTime;
        private String engineNum;
        private String frameNum;
        private Integer groupId;
        private String homeAddress;
        private Integer id;
        private String licenseNum;
        /**
         * loanTime, purchaseTime, settleTime and createTime are plain strings with no format
         * enforced here, so sorting them orders text, not time.
         */
        private String loanTime;
        private String localAddress;
        private String localWordAddress;
        private String master;
        private String masterAddress;
        private String masterPhone;
        private String masterWorkAddress;
        private String model;
        private Integer modelId;
        /**
         * offenceNum, offencePrice and offenceScore are strings as well, so they must go through
         * Integer.parseInt or Double.parseDouble before numeric comparison; as text,
         * "10".compareTo("3") is negative, putting "10" before "3".
         */
        private String offenceNum;
        private String offencePrice;
        private String offenceScore;
        /**
         * orderStatus is the only status kept as Integer, since backStatus and status are strings.
         * Compare it with equals or intValue(): == between two Integer objects checks identity,
         * which matches value equality only for the cached values -128 to 127.
         */
        private Integer orderStatus;
        private String overDay;
        private String phone;
        private String purchaseTime;
        private String residualPeriod;
        /**
         * The one amount held as a number (Double), unlike borrowMoney and backPay, so it can be
         * used in arithmetic directly once checked for null.
         */
        private Double residualPrincipal;
        private String secretOpt;
        private String settleTime;
        private Integer specialGroupId;
        private String speedCall;
        private String status;
        private String userName;

        public String getBackPay() {
            return backPay;
        }

        public String getBackStatus() {
            return backStatus;
        }

        public String getBorrowExpires() {
            return borrowExpires;
        }

        public String getBorrowMoney() {
            return borrowMoney;
        }

        public String getBorrowOrderId() {
            return borrowOrderId;
        }

        public String getBorrowProperty() {
            return borrowProperty;
        }

        public String getBrand() {
            return brand;
        }

        public String getColor() {
            return color;
        }

        public String getCompanyAddress() {
            return companyAddress;
        }

        public Integer getCorpId() {
            return corpId;
        }

        public Integer getCorpUserId() {
            return corpUserId;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getEngineNum() {
            return engineNum;
        }

        public String getFrameNum() {
            return frameNum;
        }

        public Integer getGroupId() {
            return groupId;
        }

        public String getHomeAddress() {
            return homeAddress;
        }

        public Integer getId() {
            return id;
        }

        public String getLicenseNum() {
            return licenseNum;
        }

        public String getLoanTime() {
            return loanTime;
        }

        public String getLocalAddress() {
            return localAddress;
        }

        public String getLocalWordAddress() {
            return localWordAddress;
        }

        public String getMaster() {
            return master;
        }

        public String getMasterAddress() {
            return masterAddress;
        }

        public String getMasterPhone() {
            return masterPhone;
        }

        public String getMasterWorkAddress() {
            return masterWorkAddress;
        }

        public String getModel() {
            return model;
        }

        public Integer getModelId() {
            return modelId;
        }

        public String getOffenceNum() {
            return offenceNum;
        }

        public String getOffencePrice() {
            return offencePrice;
        }

        public String getOffenceScore() {
            return offenceScore;
        }

        public Integer getOrderStatus() {
            return orderStatus;
        }

        public String getOverDay() {
            return overDay;
        }

        public String getPhone() {
            return phone;
        }

        public String getPurchaseTime() {
            return purchaseTime;
        }

        public String getResidualPeriod() {
            return residualPeriod;
        }

        /**
         * Returns the boxed Double as stored; it is null when no value was set, and unboxing it
         * into a double then throws NullPointerException.
         */
        public Double getResidualPrincipal() {
            return residualPrincipal;
        }

        public String getSecretOpt() {
            return secretOpt;
        }

        // the series is stored in the bandName field
        public String getSeries() {
            return bandName;
        }

        public String getSettleTime() {
            return settleTime;
        }

        public Integer getSpecialGroupId() {
            return specialGroupId;
        }

        public String getSpeedCall() {
            return speedCall;
        }

        public String getStatus() {
            return status;
        }

        public String getUserName() {
            return userName;
        }

        /**
         * Setters store the reference as passed, with no trimming, validation or null check, so
         * passing null clears a value.
         */
        public void setBackPay(String backPay) {
            this.backPay = backPay;
        }

        public void setBackStatus(String backStatus) {
            this.backStatus = backStatus;
        }

        public void setBorrowExpires(String borrowExpires) {
            this.borrowExpires = borrowExpires;
        }

        public void setBorrowMoney(String borrowMoney) {
            this.borrowMoney = borrowMoney;
        }

        public void setBorrowOrderId(String borrowOrderId) {
            this.borrowOrderId = borrowOrderId;
        }

        public void setBorrowProperty(String borrowProperty) {
            this.borrowProperty = borrowProperty;
        }

        public void setBrand(String brand) {
            this.brand = brand;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public void setCompanyAddress(String companyAddress) {
            this.companyAddress = companyAddress;
        }

        public void setCorpId(Integer corpId) {
            this.corpId = corpId;
        }

        public void setCorpUserId(Integer corpUserId) {
            this.corpUserId = corpUserId;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setEngineNum(String engineNum) {
            this.engineNum = engineNum;
        }

        public void setFrameNum(String frameNum) {
            this.frameNum = frameNum;
        }

        public void setGroupId(Integer groupId) {
            this.groupId = groupId;
        }

        public void setHomeAddress(String homeAddress) {
            this.homeAddress = homeAddress;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public void setLicenseNum(String licenseNum) {
            this.licenseNum = licenseNum;
        }

        public void setLoanTime(String loanTime) {
            this.loanTime = loanTime;
        }

        public void setLocalAddress(String localAddress) {
            this.localAddress = localAddress;
        }

        public void setLocalWordAddress(String localWordAddress) {
            this.localWordAddress = localWordAddress;
        }

        public void setMaster(String master) {
            this.master = master;
        }

        public void setMasterAddress(String masterAddress) {
            this.masterAddress = masterAddress;
        }

        public void setMasterPhone(String masterPhone) {
            this.masterPhone = masterPhone;
        }

        public void setMasterWorkAddress(String masterWorkAddress) {
            this.masterWorkAddress = masterWorkAddress;
        }

        public void setModel(String model) {
            this.model = model;
        }

        public void setModelId(Integer modelId) {
            this.modelId = modelId;
        }

        public void setOffenceNum(String offenceNum) {
            this.offenceNum = offenceNum;
        }

        public void setOffencePrice(String offencePrice) {
            this.offencePrice = offencePrice;
        }

        public void setOffenceScore(String offenceScore) {
            this.offenceScore = offenceScore;
        }

        public void setOrderStatus(Integer orderStatus) {
            this.orderStatus = orderStatus;
        }

        public void setOverDay(String overDay) {
            this.overDay = overDay;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setPurchaseTime(String purchaseTime) {
            this.purchaseTime = purchaseTime;
        }

        public void setResidualPeriod(String residualPeriod) {
            this.residualPeriod = residualPeriod;
        }

        public void setResidualPrincipal(Double residualPrincipal) {
            this.residualPrincipal = residualPrincipal;
        }

        public void setSecretOpt(String secretOpt) {
            this.secretOpt = secretOpt;
        }

        /**
         * Writes the same bandName field that getSeries reads, so setSeries("X") followed by
         * getSeries() returns "X".
         */
        public void setSeries(String bandName) {
            this.bandName = bandName;
        }

        public void setSettleTime(String settleTime) {
            this.settleTime = settleTime;
        }

        public void setSpecialGroupId(Integer specialGroupId) {
            this.specialGroupId = specialGroupId;
        }

        public void setSpeedCall(String speedCall) {
            this.speedCall = speedCall;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }
    }
}
