/*
 * Static app constants: the id and key copied into every user-service builder, the FileProvider
 * authority, and an update directory computed once at class load from external storage.
 */
package com.alrebex.iot.config;

import android.os.Environment;

public class AppConfig {

    public static final int APP_ID = 0; //用户中心
    public static final String APP_KEY = "YOUR_APP_KEY";

    /**
     * Application中的FileProvider的authority
     */
    public static final String FILE_PROVIDER_AUTHORITY = "com.alrebex.iot.fileprovider";

    /**
     * android.permission.WRITE_EXTERNAL_STORAGE 权限
     * 保存安装包的路径
     */
    public static final String UPDATE_PATH = Environment.getExternalStorageDirectory() + "/smartHomeShell/update/";

}
