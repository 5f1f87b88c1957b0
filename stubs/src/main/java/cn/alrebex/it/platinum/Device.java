/* Stand-in for the Platinum UPnP JNI wrapper (cn.alrebex.it.platinum): a device the UPnP stack
 * found, known by its uuid. Without the native stack its description (name, description URL) is
 * never fetched, so those answer null; the IP address is what the app sets. */
package cn.alrebex.it.platinum;

public class Device {
    private final UPnP mParent;
    private final String mUuid;
    private String mDlnaDeviceIp;

    public Device(UPnP parent, String uuid) {
        mParent = parent;
        mUuid = uuid;
    }

    public String GetUUID() {
        return mUuid;
    }

    public String GetFriendlyName() {
        return null;
    }

    public String GetDescriptionUrl() {
        return null;
    }

    public String getmDlnaDeviceIp() {
        return mDlnaDeviceIp;
    }

    public void setmDlnaDeviceIp(String ip) {
        mDlnaDeviceIp = ip;
    }
}
