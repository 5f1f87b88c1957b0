package cn.alrebex.it.hdtoolkits.common;

import android.os.Environment;

/**
 * Settings shared by the modules: which kind of device the build is for, and where images go.
 */
public class CommonConfig {

    /** The kind of device this build runs on: "PHONE" (a panel build would say otherwise). */
    public static final String OUTPUT_TYPE = "PHONE";

    /** Where the app keeps the images it takes or makes, ending in "/". */
    public static final String imgBaseDir = Environment.getExternalStorageDirectory().getPath() + "/smartvillage/image/";

    /** Where images live only until they are used, ending in "/". */
    public static final String imgCacheTempDir = Environment.getExternalStorageDirectory().getPath() + "/smartvillage/cache/temp/";
}
