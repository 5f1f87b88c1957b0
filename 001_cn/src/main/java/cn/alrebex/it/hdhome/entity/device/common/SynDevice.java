/*
 * Carries one device-change notice: a type naming the kind of change, the family it applies to and
 * the uuids of the affected devices. The constants list the expected type values, and the class
 * only stores and prints the data without checking it.
 */
package cn.alrebex.it.hdhome.entity.device.common;

import java.util.List;

public class SynDevice {
    /**
     * setType accepts any string, so matching against these values is left to callers.
     */
    public static final String TYPE_ADD = "add";
    public static final String TYPE_DEL = "del";
    public static final String TYPE_PLC_ADD = "plc_add";
    public static final String TYPE_BATCH_ADD = "batch_add";
    public static final String TYPE_UPDATE = "update";
    public static final String TYPE_MOVE = "move";// 移动设备

    /**
     * update：该用户拥有的设备有更新。
     * del：该帐号该设备被移除。 例如一个账号下面A家庭删除了B账号，那么B账号的手机上就会受到一个del的消息
     * add：该帐号新增了设备。比如A家庭邀请了B加入到A家庭去了，那么B帐号就会收到一个add的消息。然后需要做所有的同步；
     * plc_add：plc设备加入网络（微信联动设备）
     * batch_add: 批量添加设备的通知
     */
    private String type;                        // 设备变更类型
    /**
     * Family the notice applies to; 0 when never set.
     */
    private long family_id;
    /**
     * The getter and setter pass the same list object through, so changes the caller makes show
     * here; null when never set.
     */
    private List<String> device_uuid_list;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public long getFamily_id() {
        return family_id;
    }

    public void setFamily_id(long family_id) {
        this.family_id = family_id;
    }

    public List<String> getDevice_uuid_list() {
        return device_uuid_list;
    }

    public void setDevice_uuid_list(List<String> device_uuid_list) {
        this.device_uuid_list = device_uuid_list;
    }

    @Override
    public String toString() {
        // The list prints through its own toString, and a null list shows as null.
        return "SynDevice{" +
                "type='" + type + '\'' +
                ", family_id=" + family_id +
                ", device_uuid_list=" + device_uuid_list +
                '}';
    }
}
