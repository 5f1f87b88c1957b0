/*
 * A single lock log entry filled from JSON whose keys are camelCase, such as createTime and
 * logType, unlike the snake_case keys of the other lock responses. It has only getters.
 */
package cn.alrebex.it.hdhome.protocol.response.device;

import com.squareup.moshi.Json;

/**
 * 描述：获取锁操作日志返回Item
 */

public class LockLogRecordItem {
    /**
     * id and createTime are longs, while logType, logAttribute and unlockId are int codes that
     * this class does not interpret.
     */
    @Json(name = "id")
    private long id;

    @Json(name = "createTime")
    private long createTime;

    @Json(name = "logType")
    private int logType;

    @Json(name = "logAttribute")
    private int logAttribute;

    @Json(name = "unlockId")
    private int unlockId;

    @Json(name = "unlockName")
    private String unlockName;

    @Json(name = "imageUrl")
    private String imageUrl;

    public int getLogType() {
        return logType;
    }

    public long getCreateTime() {
        return createTime;
    }

    public int getLogAttribute() {
        return logAttribute;
    }

    public long getId() {
        return id;
    }

    public String getUnlockName() {
        return unlockName;
    }

    public int getUnlockId() {
        return unlockId;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
