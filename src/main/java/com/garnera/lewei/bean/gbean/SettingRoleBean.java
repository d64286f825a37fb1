/*
 * Carries the user's setting permissions: BaseBean's fields plus data, a nested DataBean with two
 * option flags held as strings.
 */
package com.garnera.lewei.bean.gbean;

/**
 * What the user may set; "1" means allowed.
 */
public class SettingRoleBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Both flags are strings, not booleans, so a caller tests them against "1" as text, and a
         * missing value stays null.
         */
        private String instructionOpt;
        private String powercutOpt;

        public String getInstructionOpt() {
            return instructionOpt;
        }

        public String getPowercutOpt() {
            return powercutOpt;
        }

        public void setInstructionOpt(String instructionOpt) {
            this.instructionOpt = instructionOpt;
        }

        public void setPowercutOpt(String powercutOpt) {
            this.powercutOpt = powercutOpt;
        }
    }
}
