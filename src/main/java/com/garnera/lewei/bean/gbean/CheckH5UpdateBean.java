/*
 * Response from an H5 update check, shaped like the app update response but with plugin fields:
 * DataBean holds a text needUpdate flag and a CurrentVersionBean with app and plugin versions.
 * Every getter returns the stored value unchanged with no default, so unset Strings read as null.
 */
package com.garnera.lewei.bean.gbean;

public class CheckH5UpdateBean extends BaseBean {

    /**
     * Null until setData is called, so callers must check getData before reaching currentVersion.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private CurrentVersionBean currentVersion;
        /**
         * A text flag with no fallback, unlike getForceUpdate in CheckAppUpdateBean; there is no
         * forceUpdate field here.
         */
        private String needUpdate;

        public CurrentVersionBean getCurrentVersion() {
            return currentVersion;
        }

        public String getNeedUpdate() {
            return needUpdate;
        }

        public void setCurrentVersion(CurrentVersionBean currentVersion) {
            this.currentVersion = currentVersion;
        }

        public void setNeedUpdate(String needUpdate) {
            this.needUpdate = needUpdate;
        }

        public static class CurrentVersionBean {

            /**
             * appName and pluginName are separate text values, and setters store null or empty
             * text as given.
             */
            private String appName;
            /**
             * appVersionNo and pluginVersionNo are separate text versions; comparing them as
             * strings orders "10" before "9".
             */
            private String appVersionNo;
            private String desc;
            /**
             * An int independent of the String needUpdate in DataBean; an unset value reads as 0.
             */
            private int needUpdate;
            private String platform;
            /**
             * pluginDesc and desc are kept apart, and neither getter substitutes the other.
             */
            private String pluginDesc;
            private String pluginName;
            /**
             * pluginVersionId, pluginVersionNo and versionCode are three distinct fields, and none
             * is derived from another here.
             */
            private String pluginVersionId;
            private String pluginVersionNo;
            /**
             * pubDate and updateTime are unparsed strings.
             */
            private String pubDate;
            /**
             * A boolean, false when unset, read through isPublished.
             */
            private boolean published;
            private String updateTime;
            /**
             * upgradeURL and upgradeUrl are two fields that differ only in case, each with its own
             * getter and setter; reading one never falls back to the other, so a caller that
             * checks only one can miss an address held in the other.
             */
            private String upgradeURL;
            private String upgradeUrl;
            private String versionCode;

            public String getAppName() {
                return appName;
            }

            public String getAppVersionNo() {
                return appVersionNo;
            }

            public String getDesc() {
                return desc;
            }

            public int getNeedUpdate() {
                return needUpdate;
            }

            public String getPlatform() {
                return platform;
            }

            public String getPluginDesc() {
                return pluginDesc;
            }

            public String getPluginName() {
                return pluginName;
            }

            public String getPluginVersionId() {
                return pluginVersionId;
            }

            public String getPluginVersionNo() {
                return pluginVersionNo;
            }

            public String getPubDate() {
                return pubDate;
            }

            public String getUpdateTime() {
                return updateTime;
            }

            public String getUpgradeURL() {
                return upgradeURL;
            }

            public String getUpgradeUrl() {
                return upgradeUrl;
            }

            public String getVersionCode() {
                return versionCode;
            }

            public boolean isPublished() {
                return published;
            }

            public void setAppName(String appName) {
                this.appName = appName;
            }

            public void setAppVersionNo(String appVersionNo) {
                this.appVersionNo = appVersionNo;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public void setNeedUpdate(int needUpdate) {
                this.needUpdate = needUpdate;
            }

            public void setPlatform(String platform) {
                this.platform = platform;
            }

            public void setPluginDesc(String pluginDesc) {
                this.pluginDesc = pluginDesc;
            }

            public void setPluginName(String pluginName) {
                this.pluginName = pluginName;
            }

            public void setPluginVersionId(String pluginVersionId) {
                this.pluginVersionId = pluginVersionId;
            }

            public void setPluginVersionNo(String pluginVersionNo) {
                this.pluginVersionNo = pluginVersionNo;
            }

            public void setPubDate(String pubDate) {
                this.pubDate = pubDate;
            }

            public void setPublished(boolean published) {
                this.published = published;
            }

            public void setUpdateTime(String updateTime) {
                this.updateTime = updateTime;
            }

            public void setUpgradeURL(String upgradeURL) {
                this.upgradeURL = upgradeURL;
            }

            public void setUpgradeUrl(String upgradeUrl) {
                this.upgradeUrl = upgradeUrl;
            }

            public void setVersionCode(String versionCode) {
                this.versionCode = versionCode;
            }
        }
    }
}
