/*
 * Key names for extras passed between pages, plus MediaVendor, a source-only annotation grouping
 * vendor integer constants.
 */
package com.alrebex.iot.config;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 页面跳转传参数的key封装
 */
public class IntentKeyConfig {


    //EXTRA_URL
    public static final String EXTRA_URL = "EXTRA_URL";

    /**
     * 电话
     */
    public static final String EXTRA_PHONE = "extra_phone";

    /**
     * 广播 or 播客 入口取决于此字段
     */
    public static final String EXTRA_MEDIA_PAGE_TYPE = "extra_media_page_type";

    /**
     * 音乐源提供商  取值 @MediaVendor
     */
    public static final String EXTRA_MEDIA_VENDOR = "extra_media_vendor";



    /**
     * SOURCE retention means the annotation is dropped at compile time. Its members are implicitly
     * public static final ints and can be used directly.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface MediaVendor {
        int MEDIA_VENDOR_QQ_MUSIC =  0x7;
        int MEDIA_VENDOR_XMLY = 0x8;
        int MEDIA_VENDOR_MIGU = 0xB;
    }


}
