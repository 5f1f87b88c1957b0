/*
 * Adds to its base class a tracking string, a direction, storage byte counts, a version, a type
 * code and an sd_status string, all with plain accessors and a toString.
 */
package cn.alrebex.it.hdhome.base.network.model.entity.device;

/*
    设备类型
0.智能ip摄头
1.门口机
2.监控机
*/
public class SmartIpThirdAttrBean extends BaseThirdAttrBean {
    String smartTrack;
    String direction;
    /**
     * The byte counts are longs, so sizes beyond the int range fit; nothing here checks that
     * usedBytes stays within totalBytes.
     */
    long totalBytes;
    long usedBytes;
    String version;
    /**
     * The int is stored as given; nothing here rejects codes outside those listed in the header
     * comment.
     */
    int device_type;
    String sd_status;

    public String getSmartTrack() {
        return smartTrack;
    }

    public void setSmartTrack(String smartTrack) {
        this.smartTrack = smartTrack;
    }

    public String getDirection() {
        return direction;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    public long getTotalBytes() {
        return totalBytes;
    }

    public void setTotalBytes(long totalBytes) {
        this.totalBytes = totalBytes;
    }

    public long getUsedBytes() {
        return usedBytes;
    }

    public void setUsedBytes(long usedBytes) {
        this.usedBytes = usedBytes;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public int getDevice_type() {
        return device_type;
    }

    public void setDevice_type(int device_type) {
        this.device_type = device_type;
    }

    public String getSd_status() {
        return sd_status;
    }

    public void setSd_status(String sd_status) {
        this.sd_status = sd_status;
    }

    @Override
    public String toString() {
        // Lists all seven fields of this class; fields from the base class are not printed.
        return "SmartIpThirdAttrBean{" +
                "smartTrack='" + smartTrack + '\'' +
                ", direction='" + direction + '\'' +
                ", totalBytes=" + totalBytes +
                ", usedBytes=" + usedBytes +
                ", version='" + version + '\'' +
                ", device_type=" + device_type +
                ", sd_status='" + sd_status + '\'' +
                '}';
    }
}
