/*
 * Request body for the "dm_set_upgrade" call: Gson writes deviceUuid and familyId under the
 * snake_case keys given by @SerializedName. The nested QueryAction ties this request type to an
 * UpgradeDevice.Response result. getRequestMethod and QueryAction.getMethod both read the same
 * static method field, so the request and its query report one method name.
 */
package cn.alrebex.it.phone.upgrade;

import cn.alrebex.it.hdhome.protocol.base.IGetMethod;
import cn.alrebex.it.melvirel.external.AsyncQuery;

import com.google.gson.annotations.SerializedName;
import com.lorreno.opensdk.api.bean.UpgradeDevice;

public class GeneralSetVersionRequest implements IGetMethod {

    @SerializedName("device_uuid")
    private String deviceUuid;

    @SerializedName("family_id")
    private long familyId;

    @Override
    public String getRequestMethod() {
        return QueryAction.method;
    }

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

    public static class QueryAction extends AsyncQuery<GeneralSetVersionRequest, UpgradeDevice.Response> {

        /**
         * Public, static and not final, so assigning it anywhere changes the name that both
         * getRequestMethod and getMethod return.
         */
        public static String method = "dm_set_upgrade";

        @Override
        protected String getMethod() {
            return method;
        }

        @Override
        protected String getNodeId() {
            return null;
        }

    }


}
