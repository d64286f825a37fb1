/*
 * Response from an app update check: DataBean carries two update flags as text and a
 * CurrentVersionBean describing the version on offer, with three upgrade address fields. Only
 * getForceUpdate supplies a default; every other getter returns what was stored, null included.
 */
package com.garnera.lewei.bean.gbean;

public class CheckAppUpdateBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Distinct from the String field of the same name inside CurrentVersionBean.
         */
        private CurrentVersionBean currentVersion;
        /**
         * forceUpdate and needUpdate are kept as text rather than booleans.
         */
        private String forceUpdate;
        private String needUpdate;

        public CurrentVersionBean getCurrentVersion() {
            return currentVersion;
        }

        public String getForceUpdate() {
            // Only null falls back to "false": null gives "false", "true" stays "true", and "" is
            // returned as "", so Boolean.parseBoolean treats both null and "" as false.
            return forceUpdate == null ? "false" : forceUpdate;
        }

        public String getNeedUpdate() {
            // No default here, unlike getForceUpdate, so this returns null when unset.
            return needUpdate;
        }

        public void setCurrentVersion(CurrentVersionBean currentVersion) {
            this.currentVersion = currentVersion;
        }

        public void setForceUpdate(String forceUpdate) {
            this.forceUpdate = forceUpdate;
        }

        public void setNeedUpdate(String needUpdate) {
            this.needUpdate = needUpdate;
        }

        /**
         * Getters and setters are plain pass-throughs, and setters accept null.
         */
        public static class CurrentVersionBean {

            private String appName;
            private String createTime;
            private String currentVersion;
            /**
             * desc and versionDesc are two separate text fields, and neither getter falls back to
             * the other.
             */
            private String desc;
            private String id;
            /**
             * An int flag, separate from the String needUpdate in DataBean; nothing keeps the two
             * in step, and 0 is also the unset value.
             */
            private int needUpdate;
            private String platform;
            /**
             * Dates and times here are unparsed strings, kept in whatever format they were set.
             */
            private String pubDate;
            /**
             * published is a String here, while CheckH5UpdateBean keeps a boolean of the same
             * name.
             */
            private String published;
            private String updateTime;
            /**
             * The three upgrade addresses are stored side by side; this class does not choose
             * among them or check that any is set.
             */
            private String upgradeUrl;
            private String upgradeUrl2;
            private String upgradeUrl3;
            /**
             * Version fields are text, and comparing them as strings orders "10" before "9", so a
             * numeric comparison needs parsing first.
             */
            private String versionCode;
            private String versionDesc;
            /**
             * versionNo sits beside versionCode and currentVersion, and none of them is derived
             * from another here.
             */
            private String versionNo;

            public String getAppName() {
                return appName;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getCurrentVersion() {
                return currentVersion;
            }

            public String getDesc() {
                return desc;
            }

            public String getId() {
                return id;
            }

            public int getNeedUpdate() {
                return needUpdate;
            }

            public String getPlatform() {
                return platform;
            }

            public String getPubDate() {
                return pubDate;
            }

            public String getPublished() {
                return published;
            }

            public String getUpdateTime() {
                return updateTime;
            }

            public String getUpgradeUrl() {
                return upgradeUrl;
            }

            public String getUpgradeUrl2() {
                return upgradeUrl2;
            }

            public String getUpgradeUrl3() {
                return upgradeUrl3;
            }

            public String getVersionCode() {
                return versionCode;
            }

            public String getVersionDesc() {
                return versionDesc;
            }

            public String getVersionNo() {
                return versionNo;
            }

            public void setAppName(String appName) {
                this.appName = appName;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public void setCurrentVersion(String currentVersion) {
                this.currentVersion = currentVersion;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setNeedUpdate(int needUpdate) {
                this.needUpdate = needUpdate;
            }

            public void setPlatform(String platform) {
                this.platform = platform;
            }

            public void setPubDate(String pubDate) {
                this.pubDate = pubDate;
            }

            public void setPublished(String published) {
                this.published = published;
            }

            public void setUpdateTime(String updateTime) {
                this.updateTime = updateTime;
            }

            public void setUpgradeUrl(String upgradeUrl) {
                this.upgradeUrl = upgradeUrl;
            }

            public void setUpgradeUrl2(String upgradeUrl2) {
                this.upgradeUrl2 = upgradeUrl2;
            }

            public void setUpgradeUrl3(String upgradeUrl3) {
                this.upgradeUrl3 = upgradeUrl3;
            }

            public void setVersionCode(String versionCode) {
                this.versionCode = versionCode;
            }

            public void setVersionDesc(String versionDesc) {
                this.versionDesc = versionDesc;
            }

            public void setVersionNo(String versionNo) {
                this.versionNo = versionNo;
            }
        }
    }
}
