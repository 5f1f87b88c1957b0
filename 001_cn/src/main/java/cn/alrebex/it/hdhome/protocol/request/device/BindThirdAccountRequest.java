/*
 * Request payload sent by its QueryAction as "dm_bind_third_account" with a null node id,
 * expecting a BindThirdAccountResponse in return. It carries a family id, an int business id, a
 * name, and a QRCodeUtils.YiyunCodeBean as third_attribute.
 */
package cn.alrebex.it.hdhome.protocol.request.device;

import cn.alrebex.it.hdhome.protocol.response.device.BindThirdAccountResponse;
import cn.alrebex.it.hdhome.util.QRCodeUtils;
import cn.alrebex.it.melvirel.external.AsyncQuery;

public class BindThirdAccountRequest {
    private long family_id;
    /**
     * business_id is an int here, while BindDeviceRequest keeps its bussiness_id as a long.
     */
    private int business_id;
    private String biz_name;
    /**
     * The type comes from QRCodeUtils, so this part of the request follows that bean's fields; it
     * is null until set.
     */
    private QRCodeUtils.YiyunCodeBean third_attribute;

    public long getFamily_id() {
        return family_id;
    }

    public void setFamily_id(long family_id) {
        this.family_id = family_id;
    }

    public int getBusiness_id() {
        return business_id;
    }

    public void setBusiness_id(int business_id) {
        this.business_id = business_id;
    }

    public String getBiz_name() {
        return biz_name;
    }

    public void setBiz_name(String biz_name) {
        this.biz_name = biz_name;
    }

    public QRCodeUtils.YiyunCodeBean getThird_attribute() {
        return third_attribute;
    }

    public void setThird_attribute(QRCodeUtils.YiyunCodeBean third_attribute) {
        this.third_attribute = third_attribute;
    }

    public static class QueryAction extends AsyncQuery<BindThirdAccountRequest, BindThirdAccountResponse> {
        @Override
        protected String getMethod() {
            return "dm_bind_third_account";
        }

        @Override
        protected String getNodeId() {
            return null;
        }
    }
}
