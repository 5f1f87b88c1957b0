package com.alrebex.ucenter.interfaces.sdk;

/**
 * 用户头像路径类型
 */
public enum AvatorType {
    /**
     * OSS绝对路径
     */
    OSS_ABSOLUTE_URL,

    /**
     * OSS相对路径 timestamp-0055631664bd1e6406d7de40afd2a6573f33c0408c.jpg
     */
    OSS_RELATIVE_URL,

    /**
     * 本地绝对路径，裁剪后的图片写入本地，返回图片绝对路径
     */
    LOCAL_ABSOLUTE_PATH
}
