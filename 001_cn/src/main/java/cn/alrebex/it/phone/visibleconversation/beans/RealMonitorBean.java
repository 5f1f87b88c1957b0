/*
 * Plain holder for a monitor id and a pull URL, each read and written through its own getter and
 * setter, with no checks.
 */
package cn.alrebex.it.phone.visibleconversation.beans;

public class RealMonitorBean {
    private String monitorId;
    private String pullUrl;

    public String getMonitorId() {
        return monitorId;
    }

    public void setMonitorId(String monitorId) {
        this.monitorId = monitorId;
    }

    public String getPullUrl() {
        return pullUrl;
    }

    public void setPullUrl(String pullUrl) {
        this.pullUrl = pullUrl;
    }
}
