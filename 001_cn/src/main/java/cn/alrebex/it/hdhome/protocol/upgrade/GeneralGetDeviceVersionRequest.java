/*
 * Request body for dm_get_device_version, keyed by family id and device uuid, with QueryAction
 * typing the result as a VersionBean. GetDeviceVersionRequest sends the same method name through
 * an untyped JsonAsyncQuery.
 */
package cn.alrebex.it.hdhome.protocol.upgrade;

import cn.alrebex.it.hdhome.entity.device.VersionBean;
import cn.alrebex.it.hdhome.protocol.base.IGetMethod;
import cn.alrebex.it.melvirel.external.AsyncQuery;

import com.google.gson.annotations.SerializedName;

public class GeneralGetDeviceVersionRequest implements IGetMethod {

    public static class QueryAction extends AsyncQuery<GeneralGetDeviceVersionRequest, VersionBean> {

        public static String method="dm_get_device_version";
        @Override
        protected String getMethod() {
            return method;
        }

        @Override
        protected String getNodeId() {
            return null;
        }
    }
    @Override
    public String getRequestMethod() {
        return QueryAction.method;
    }



    @SerializedName(value = "family_id")
    private long familyId;

    @SerializedName(value = "device_uuid")
    private String deviceUuid;

    public long getFamilyId() {
        return familyId;
    }

    public void setFamilyId(long familyId) {
        this.familyId = familyId;
    }

    public String getDeviceUuid() {
        return deviceUuid;
    }

    public void setDeviceUuid(String deviceUuid) {
        this.deviceUuid = deviceUuid;
    }
}
