/*
 * Reuses the device-status request fields and adds a query action that calls "dm_get_dev_status"
 * and hands the reply back as a WaterPurifierAttrBean, the type getDevStatus in the purifier
 * presenter reads.
 */
package cn.alrebex.it.phone.activity.devicenative.protocol.request;

import cn.alrebex.it.hdhome.base.network.model.entity.device.WaterPurifierAttrBean;
import cn.alrebex.it.hdhome.protocol.request.device.GetDeviceStatusRequest;
import cn.alrebex.it.melvirel.external.AsyncQuery;

/**
 *  获取设备状态
 */
public class GetWaterPurifierRequest extends GetDeviceStatusRequest {

    public static class QueryAction extends AsyncQuery<GetDeviceStatusRequest, WaterPurifierAttrBean> {

        @Override
        protected String getNodeId() {
            return null;
        }

        @Override
        public String getMethod() {
            return "dm_get_dev_status";
        }
    }
}
