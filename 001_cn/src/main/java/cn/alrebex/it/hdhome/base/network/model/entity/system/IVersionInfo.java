/*
 * Common read view over app and device update records, so one display path can handle either kind.
 */
package cn.alrebex.it.hdhome.base.network.model.entity.system;

public interface IVersionInfo {
    public String getVersion();
    public String getName();
    public int getCategory_id();
    public String getDescription();
    public String getNotice();
    public String getImg_url();
    public long getSize();
    public int getState();
}
