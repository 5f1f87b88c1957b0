/*
 * Registers OSS request prefixes with the shared OssConfig and holds two pieces of mutable static
 * state: the STS token base URL and a current path parameter. getStsTokenBaseUrl returns null
 * until init has run. In init, the business licence, distributor, product type, device and default
 * prefixes get the open-platform query suffix, and the avatar and scene prefixes get an empty
 * suffix.
 */
package cn.alrebex.it.phone.config;

import cn.alrebex.it.common.oss.OssConfig;

public class OssBusinessConfig {

    /**
     * 营业执照OSS请求前缀
     */
    public static final String OSS_PREFIX_BUSINESS_LICENSE = "business_license";
    /**
     * 经销商OSS请求前缀
     */
    public static final String OSS_PREFIX_DISTRIBUTORY = "distributory";
    /**
     * 产品分类OSS请求前缀
     */
    public static final String OSS_PREFIX_PRODUCT = "product_type";
    /**
     * 设备OSS请求前缀
     */
    public static final String OSS_PREFIX_DEVICE = "device";

    /**
     * 默认OSS请求前缀
     */
    public static final String OSS_DEFAULT = "default";

    /**
     * 用户头像OSS请求前缀
     */
    public static final String OSS_PREFIX_AVATAR = "UserCenter/head";

    /**
     * 场景OSS请求前缀
     */
    public static final String OSS_PREFIX_SCENE = "scene";

    // OSS路径参数
    public static String PATH_OPEN_PLATFORM = "?type=open";
    public static String PATH_EMPTY = "";

    private static String sStsTokenBaseUrl;
    /**
     * Starts as the open-platform suffix and changes only through setPath; init does not reset it.
     */
    private static String sPath = PATH_OPEN_PLATFORM;

    public static void init() {
        // STS token base url
        String[] urls = {"http://sts.example/"};
        sStsTokenBaseUrl = urls[0];

        // Oss配置
        OssConfig.addOssUrlPrefix(OSS_PREFIX_BUSINESS_LICENSE, PATH_OPEN_PLATFORM);
        OssConfig.addOssUrlPrefix(OSS_PREFIX_DISTRIBUTORY, PATH_OPEN_PLATFORM);
        OssConfig.addOssUrlPrefix(OSS_PREFIX_PRODUCT, PATH_OPEN_PLATFORM);
        OssConfig.addOssUrlPrefix(OSS_PREFIX_DEVICE, PATH_OPEN_PLATFORM);
        OssConfig.addOssUrlPrefix(OSS_DEFAULT, PATH_OPEN_PLATFORM);

        // These two prefixes map to PATH_EMPTY, so no query suffix is attached to their requests.
        OssConfig.addOssUrlPrefix(OSS_PREFIX_AVATAR, PATH_EMPTY);
        OssConfig.addOssUrlPrefix(OSS_PREFIX_SCENE, PATH_EMPTY);
    }

    public static void setPath(String path) {
        sPath = path;
    }

    public static String getPath() {
        return sPath;
    }

    public static String getStsTokenBaseUrl() {
        return sStsTokenBaseUrl;
    }
}
