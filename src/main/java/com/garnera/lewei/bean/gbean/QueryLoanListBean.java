/*
 * Wraps one page of loan rows: DataBean carries page, size and total counters plus a list of
 * ListBean rows. ListBean getters return display text: every String getter turns null into a
 * fallback, "--" for most fields. Two of those getters also append a unit suffix. Values read
 * through the getters therefore differ from the values stored. The int fields carId and groupId
 * read as 0 when never set.
 */
package com.garnera.lewei.bean.gbean;

import java.util.List;

public class QueryLoanListBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * page, size and total are int, so an absent value reads as 0, the same as a real zero.
         */
        private int page;
        private int size;
        private int total;
        private List<ListBean> list;

        public int getPage() {
            return page;
        }

        public int getSize() {
            return size;
        }

        public int getTotal() {
            return total;
        }

        /**
         * Returns the stored list, null when never set; the defaults apply only in the row
         * getters, not here.
         */
        public List<ListBean> getList() {
            return list;
        }

        public void setPage(int page) {
            this.page = page;
        }

        public void setSize(int size) {
            this.size = size;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }


        public static class ListBean {

            private String backStatus;
            private String backStatusStr;
            private String bandName;
            private String borrowMoney;
            private String borrowProperty;
            private String borrowPropertyStr;
            private int carId;
            private int groupId;
            private String groupName;
            private String licenseNum;
            private String loanTime;
            private String master;
            private String residualPeriod;
            private String residualPrincipal;

            /**
             * Because of the "--" fallback, copying a row with getX then setX writes "--" into a
             * field that was null, and it is no longer null afterwards.
             */
            public String getBackStatus() {
                return backStatus == null ? "--" : backStatus;
            }

            public String getBackStatusStr() {
                return backStatusStr == null ? "--" : backStatusStr;
            }

            public String getBandName() {
                return bandName == null ? "--" : bandName;
            }

            public String getBorrowMoney() {
                return borrowMoney == null ? "--" : borrowMoney;
            }

            public String getBorrowProperty() {
                return borrowProperty == null ? "--" : borrowProperty;
            }

            public String getBorrowPropertyStr() {
                return borrowPropertyStr == null ? "--" : borrowPropertyStr;
            }

            /**
             * carId and groupId are int, so a missing id reads as 0 and cannot be told apart from
             * an id of 0.
             */
            public int getCarId() {
                return carId;
            }

            public int getGroupId() {
                return groupId;
            }

            public String getGroupName() {
                return groupName == null ? "--" : groupName;
            }

            public String getLicenseNum() {
                return licenseNum == null ? "--" : licenseNum;
            }

            public String getLoanTime() {
                return loanTime == null ? "--" : loanTime;
            }

            public String getMaster() {
                return master == null ? "--" : master;
            }

            /**
             * Appends "期" to the stored text or returns "暂无期数" for null: "12" gives "12期". Storing
             * that result back through setResidualPeriod and reading again gives "12期期".
             */
            public String getResidualPeriod() {
                return residualPeriod == null ? "暂无期数" : residualPeriod + "期";
            }

            /**
             * Same pattern with "元": "3500.00" gives "3500.00元" and null gives "0元", so a missing
             * principal displays like a zero balance. The value is a String here, while
             * HomeCarBean holds residualPrincipal as Double.
             */
            public String getResidualPrincipal() {
                return residualPrincipal == null ? "0元" : residualPrincipal + "元";
            }

            public void setBackStatus(String backStatus) {
                this.backStatus = backStatus;
            }

            public void setBackStatusStr(String backStatusStr) {
                this.backStatusStr = backStatusStr;
            }

            public void setBandName(String bandName) {
                this.bandName = bandName;
            }

            public void setBorrowMoney(String borrowMoney) {
                this.borrowMoney = borrowMoney;
            }

            public void setBorrowProperty(String borrowProperty) {
                this.borrowProperty = borrowProperty;
            }

            public void setBorrowPropertyStr(String borrowPropertyStr) {
                this.borrowPropertyStr = borrowPropertyStr;
            }

            public void setCarId(int carId) {
                this.carId = carId;
            }

            public void setGroupId(int groupId) {
                this.groupId = groupId;
            }

            public void setGroupName(String groupName) {
                this.groupName = groupName;
            }

            public void setLicenseNum(String licenseNum) {
                this.licenseNum = licenseNum;
            }

            public void setLoanTime(String loanTime) {
                this.loanTime = loanTime;
            }

            public void setMaster(String master) {
                this.master = master;
            }

            /**
             * Stores the raw count text; the suffix is added only on read, so callers pass "12",
             * not "12期".
             */
            public void setResidualPeriod(String residualPeriod) {
                this.residualPeriod = residualPeriod;
            }

            public void setResidualPrincipal(String residualPrincipal) {
                this.residualPrincipal = residualPrincipal;
            }
        }
    }
}
