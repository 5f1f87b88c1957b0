/*
 * Asks for the alert status of a family's devices through da_get_alert_status, with a
 * GetAlertStatusResp as the result. The request holds the family id and a list of DeviceItem
 * entries, each pairing a device id with its category id.
 */
package cn.alrebex.it.hdhome.protocol.request.device;

import cn.alrebex.it.hdhome.protocol.response.device.GetAlertStatusResp;
import cn.alrebex.it.melvirel.external.AsyncQuery;

import java.util.List;

/**
 * 获取告警状态请求
 */
public class GetAlertStatusReq {
    private long family_id;

    public long getFamily_id() {
        return family_id;
    }

    public void setFamily_id(long family_id) {
        this.family_id = family_id;
    }

    public List<DeviceItem> getList() {
        return list;
    }

    public void setList(List<DeviceItem> list) {
        this.list = list;
    }

    /**
     * Declared below its accessors, which Java allows. It stays null until setList is called, and
     * the list passed in is stored as is, so later changes to that list show here.
     */
    private List<DeviceItem> list;

    public static class DeviceItem{
        private long device_id;
        private int device_category_id;

        public long getDevice_id() {
            return device_id;
        }

        public void setDevice_id(long device_id) {
            this.device_id = device_id;
        }

        public int getDevice_category_id() {
            return device_category_id;
        }

        public void setDevice_category_id(int device_category_id) {
            this.device_category_id = device_category_id;
        }
    }


    public static class QueryAction
            extends AsyncQuery<GetAlertStatusReq, GetAlertStatusResp> {


        @Override
        protected String getMethod() {
            return "da_get_alert_status";
        }

        @Override
        protected String getNodeId() {
            return null;
        }
    }

}
