/*
 * String constants for the JSON keys and method names of the protocol's messages, shared so that
 * code building a message and code reading one spell each field the same way.
 */
package com.alrebex.iot.tv.smarttvprotocolsdk.base.net.protocal;

public interface IProtocol {
    String PARAMS_KEY_COMNON_CODE = "code";
    String PARAMS_KEY_COMNON_RESULT = "result";
    String PARAMS_KEY_COMNON_TIMESTAMP = "timestamp";
    String PARAMS_KEY_COMNON_LIST = "list";
    String PARAMS_KEY_COMNON_CONTENT = "content";
    String PARAMS_KEY_COMNON_PARAMS = "params";
    String PARAMS_KEY_COMNON_METHOD = "method";
    String PARAMS_KEY_COMNON_REQ_ID = "req_id";

    String PARAMS_KEY_COMMON_UUID = "uuid";
    /**
     * Kept apart from the uuid key: device_uuid is a different JSON field, so swapping these two
     * constants changes which field is written or read.
     */
    String PARAMS_KEY_COMMON_DEVICE_UUID = "device_uuid";
    /**
     * 设备id，json的key值为nodeid
     */
    String PARAMS_KEY_COMMON_NODE_ID = "nodeid";

    //dl_report_upgrade_sta ---- 软件更新状态
    String CLOUD_REQ_METHODS_DL_REPORT_UPGRADE_STA = "dl_report_upgrade_sta";


    String PARAMS_KEY_STATUS_MODIFIED_AT = "status_modified_at"; // 状态修改时间
    String PARAMS_KEY_ATTRIBUTE = "attribute";
    //dr_report_dev_status ---- 上报设备状态
    String REMOTE_REQ_METHODS_DR_REPORT_DEV_STATUS = "dr_report_dev_status";

}
