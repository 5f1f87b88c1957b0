/*
 * Request body fields sent when asking the server for an app update.
 */
package com.alrebex.iot.upgrade;

/**
 * 请求APP 更新 参数
 */
public class UpdateReqInfo  {

    public String app_id;
    public String app_version;
    public String app_uuid;


}
