/*
 * Reply type whose data is one record: the session token, the account name, the phone number and
 * the first-login flag, under BaseBean's status and message.
 */
package com.garnera.lewei.bean.gbean;

/**
 * The login reply. first is true on the first login, when the user must change the password.
 */
public class LoginBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * sessionToken is null until set; read it only after status shows success.
         */
        private String sessionToken;
        private String userAccount;
        private String telephone;
        /**
         * first is a primitive boolean, so a reply without it reads false, which is treated the
         * same as not being a first login.
         */
        private boolean first;

        public String getSessionToken() {
            return sessionToken;
        }

        public String getUserAccount() {
            return userAccount;
        }

        public String getTelephone() {
            return telephone;
        }

        public boolean isFirst() {
            return first;
        }

        public void setSessionToken(String sessionToken) {
            this.sessionToken = sessionToken;
        }

        public void setUserAccount(String userAccount) {
            this.userAccount = userAccount;
        }

        public void setTelephone(String telephone) {
            this.telephone = telephone;
        }

        public void setFirst(boolean first) {
            this.first = first;
        }
    }
}
