package com.alrebex.dahua.upgrade;

import java.io.Serializable;

/**
 * A camera's firmware version and, when canBeUpgrade is "true", the newer one it can take (dm_get_device_version).
 */
public class DHVersionBean implements Serializable {
    private String version;
    private String canBeUpgrade;
    private UpgradeInfo upgradeInfo;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getCanBeUpgrade() {
        return canBeUpgrade;
    }

    public void setCanBeUpgrade(String canBeUpgrade) {
        this.canBeUpgrade = canBeUpgrade;
    }

    public UpgradeInfo getUpgradeInfo() {
        return upgradeInfo;
    }

    public void setUpgradeInfo(UpgradeInfo upgradeInfo) {
        this.upgradeInfo = upgradeInfo;
    }


    /**
     * The firmware the camera can be upgraded to.
     */
    public static class UpgradeInfo implements Serializable {
        private String version;
        private String description;

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        @Override
        public String toString() {
            return "UpgradeInfo{version=" + version + ", description=" + description + "}";
        }
    }
}
