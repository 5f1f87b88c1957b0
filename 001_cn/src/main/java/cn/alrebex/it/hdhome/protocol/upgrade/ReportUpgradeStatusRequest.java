/*
 * Request body for dl_report_upgrade_sta, which reports a device package's upgrade status. The
 * status is given by family id, device uuid, product id, package type, version, status code and
 * device name. QueryAction pairs the body with a NoMsgResponse. Unlike the other AsyncQuery-based
 * requests in this package, it does not implement IGetMethod. Its method name is a literal inside
 * getMethod rather than a shared static field.
 */
package cn.alrebex.it.hdhome.protocol.upgrade;

import cn.alrebex.it.hdhome.protocol.base.NoMsgResponse;
import cn.alrebex.it.melvirel.external.AsyncQuery;

/**
 * 上报设备包升级状态
 */
public class ReportUpgradeStatusRequest {
    private long family_id;
    private String uuid;
    private String product_id;
    /**
     * pkg_type and upgrade_sta are raw ints: the class defines no allowed values, and both default
     * to 0.
     */
    private int pkg_type;
    private String version;
    private int upgrade_sta;
    private String device_name;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public int getPkg_type() {
        return pkg_type;
    }

    public void setPkg_type(int pkg_type) {
        this.pkg_type = pkg_type;
    }

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public int getUpgrade_sta() {
        return upgrade_sta;
    }

    public void setUpgrade_sta(int upgrade_sta) {
        this.upgrade_sta = upgrade_sta;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public long getFamily_id() {
        return family_id;
    }

    public void setFamily_id(long family_id) {
        this.family_id = family_id;
    }

    public String getDevice_name() {
        return device_name;
    }

    public void setDevice_name(String device_name) {
        this.device_name = device_name;
    }

    public static class QueryAction extends AsyncQuery<ReportUpgradeStatusRequest, NoMsgResponse> {
        @Override
        protected String getMethod() {
            // The name lives only in this literal, so no other code can read it through a field.
            return "dl_report_upgrade_sta";
        }

        @Override
        protected String getNodeId() {
            return null;
        }
    }
}
