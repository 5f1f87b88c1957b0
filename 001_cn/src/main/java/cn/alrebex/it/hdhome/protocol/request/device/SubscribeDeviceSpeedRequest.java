/*
 * Request that carries user and family ids, mode and subject strings and a list of device MAC
 * strings for speed reporting. The nested QueryAction binds it to NoMsgResponse, and
 * getRequestMethod returns the action's static method name. No values for mode or subject are
 * defined in this class, so the caller must supply them.
 */
package cn.alrebex.it.hdhome.protocol.request.device;

import cn.alrebex.it.hdhome.protocol.base.IGetMethod;
import cn.alrebex.it.hdhome.protocol.base.NoMsgResponse;
import cn.alrebex.it.melvirel.external.AsyncQuery;
import java.util.List;

/**
 * 订阅/取消订阅终端设备的网速上报
 */
public class SubscribeDeviceSpeedRequest implements IGetMethod {

    private long user_id;
    private long family_id;
    private String mode;
    private String subject;
    /**
     * Null unless set; the stored list is the caller's own object, so later changes to it are seen
     * here.
     */
    private List<String> device_mac;

    public long getUser_id() {
        return user_id;
    }

    public void setUser_id(long user_id) {
        this.user_id = user_id;
    }

    public long getFamily_id() {
        return family_id;
    }

    public void setFamily_id(long family_id) {
        this.family_id = family_id;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public List<String> getDevice_mac() {
        return device_mac;
    }

    public void setDevice_mac(List<String> device_mac) {
        this.device_mac = device_mac;
    }

    @Override
    public String getRequestMethod() {
        return QueryAction.method;
    }

    public static class QueryAction extends AsyncQuery<SubscribeDeviceSpeedRequest, NoMsgResponse> {
        public static String method = "dm_report_device_speed";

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
