/*
 * Request for the dm_update_plc_device method. It carries a family id, a router uuid and the list
 * of OpDevice entries to apply, and its reply decodes into a PlcUpdateDevicesResponse. The nested
 * QueryAction and getRequestMethod share one static method name.
 */
package com.alrebex.panel.panelshow.net;

import cn.alrebex.it.hdhome.protocol.base.IGetMethod;
import cn.alrebex.it.melvirel.external.AsyncQuery;

import com.alrebex.panel.panelshow.bean.OpDevice;
import com.alrebex.panel.panelshow.bean.PlcUpdateDevicesResponse;

import java.util.List;

public class PlcUpdateDevicesRequest implements IGetMethod {
    final long family_id;
    final String router_uuid;
    /**
     * Stored by reference, so changes to the caller's list before sending also appear in this
     * request.
     */
    final List<OpDevice> op_list;

    public PlcUpdateDevicesRequest(long family_id, String router_uuid, List<OpDevice> op_list) {
        this.family_id = family_id;
        this.router_uuid = router_uuid;
        this.op_list = op_list;
    }

    @Override
    public String getRequestMethod() {
        return QueryAction.method;
    }

    public static class QueryAction extends AsyncQuery<PlcUpdateDevicesRequest, PlcUpdateDevicesResponse> {
        public static String method = "dm_update_plc_device";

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
