/*
 * Gathers the string keys and method names that messages use. Shared fields such as request id,
 * result, code and params come first, then method names for cloud requests, then a device-status
 * report method.
 */
package cn.alrebex.it.hdnetworklib.api.model.protocal;

public interface IProtocol {

    //    公共字段   start
    String PARAMS_KEY_COMNON_REQ_ID = "req_id";
    String PARAMS_KEY_COMNON_RESULT = "result";
    String PARAMS_KEY_COMNON_CODE = "code";
    String PARAMS_KEY_COMNON_TIMESTAMP = "timestamp";
    String PARAMS_KEY_COMNON_METHOD = "method";
    String PARAMS_KEY_COMNON_PARAMS = "params";
    String PARAMS_KEY_COMNON_CONTENT = "content";
    // 设备列表, 场景列表
    String PARAMS_KEY_COMNON_LIST = "list";

    String PARAMS_KEY_COMMON_UUID = "uuid";                 // 设备ID
    String PARAMS_KEY_COMMON_DEVICE_UUID = "device_uuid";   // 蓝牙设备ID
    /**
     * This key and device_uuid both carry a Bluetooth device ID per their notes, but their strings
     * differ. A reader must look up the key the sender actually used.
     */
    String PARAMS_KEY_COMMON_NODE_ID = "nodeid";            // 蓝牙设备ID
    //状态值
    String PARAMS_KEY_ATTRIBUTE = "attribute";
    //状态更改时间
    String PARAMS_KEY_STATUS_MODIFIED_AT = "status_modified_at";

    //    公共字段  end

    //    云端请求方法字段 start
    // 音乐源退出
    String CLOUD_REQ_METHODS_SYN_MUSIC_SOURCE_LOGOUT = "syn_music_source_logout";
    // 设备授权
    String CLOUD_REQ_METHODS_SYN_MUSIC_DEVICE_AUTH = "syn_music_device_auth";
    // 设备取消授权
    String CLOUD_REQ_METHODS_SYN_MUSIC_DEVICE_UNAUTH = "syn_music_device_unauth";
    // 批量设备授权
    String CLOUD_REQ_METHODS_SYN_MUSIC_DEVICE_AUTH_BATCH = "syn_music_device_auth_batch";
    //音乐源登录
    String CLOUD_REQ_METHODS_SYN_MUSIC_SOURCE_LOGIN = "syn_music_source_login";
    //    设备升级状态上报
    String CLOUD_REQ_METHODS_DL_REPORT_UPGRADE_STA = "dl_report_upgrade_sta";
//    云端请求字段 end

    // 设备状态上报
    String REMOTE_REQ_METHODS_DR_REPORT_DEV_STATUS = "dr_report_dev_status";

}
