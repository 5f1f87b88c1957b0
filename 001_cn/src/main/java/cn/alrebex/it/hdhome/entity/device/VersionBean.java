/*
 * Holds a version string, an upgrade flag kept as text and a nested UpgradeInfo with its own
 * version and description. All are plain fields with no logic.
 */
package cn.alrebex.it.hdhome.entity.device;

/**
 * 设备固件版本；canBeUpgrade为"true"表示可升级
 */
public class VersionBean {

    private String version;
    /**
     * A String, not a boolean, so checks compare text; "true".equals(getCanBeUpgrade()) also copes
     * with null.
     */
    private String canBeUpgrade;
    /**
     * Null until set, so check it before reading its fields.
     */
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
     * Static, so it can be created without a VersionBean instance.
     */
    public static class UpgradeInfo {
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
    }
}
