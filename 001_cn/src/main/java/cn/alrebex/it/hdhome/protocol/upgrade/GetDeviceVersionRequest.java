/*
 * Holds only an untyped JsonAsyncQuery for dm_get_device_version, with the name written as a
 * literal and getNodeId returning null.
 */
package cn.alrebex.it.hdhome.protocol.upgrade;

import cn.alrebex.it.melvirel.external.JsonAsyncQuery;

public class GetDeviceVersionRequest {
    public static class QueryAction extends JsonAsyncQuery {


        @Override
        protected String getMethod() {
            return "dm_get_device_version";
        }

        @Override
        protected String getNodeId() {
            return null;
        }

    }
}
