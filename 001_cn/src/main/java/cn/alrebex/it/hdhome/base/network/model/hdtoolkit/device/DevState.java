package cn.alrebex.it.hdhome.base.network.model.hdtoolkit.device;

import java.util.List;

/**
 * All fields are public, with no setters and no defaults. Numbers read 0 and objects read null
 * until they are assigned.
 */
public class DevState {

    public static final String WARRING = "on";

    public String device_id;
    // State (int): 设备当前状态
    public int status;
    // Code (string): 故障码
    public String code;
    // Text (string): 故障码描述
    public String text;
    // Updated at (long int): 最近更新时间(时间戳)
    public long updated_at;
    public String title;
    public String device_uuid;
    /**
     * Null until assigned, so callers must check it before reading its error list.
     */
    public Attribute attribute;

    public static class Attribute {
        public List<Error> error;
    }

    // 错误状态信息
    public static class Error {
        // State (int): 设备当前状态
        public int status;
        // Level (int): 报警等级
        public int level;
        // Code (string): 故障码
        public String code;
        // Msg (string): 故障码描述
        public String msg;
        // Modified_at (long int): 最近更新时间(时间戳)
        public long modified_at;
    }
}
