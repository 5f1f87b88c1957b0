/*
 * One temporary lock password entry, read from JSON through the Moshi names or built directly. The
 * full constructor sets every field except password, so items made that way carry a null password.
 */
package cn.alrebex.it.hdhome.protocol.response.device;

import com.squareup.moshi.Json;

/**
 * 描述：获取门锁临时开锁密码列表中的单项
 */
public class TmpPswAttributeItem {

    //临时密码生效时间
    @Json(name = "effective_time")
    private long effectiveTime;

    //临时密码状态
    @Json(name = "phase")
    private int phase;

    //临时密码
    @Json(name = "password")
    private String password;

    //临时密码id
    @Json(name = "password_id")
    private long passwordId;

    //临时密码名称
    @Json(name = "name")
    private String name;

    //临时密码失效时间
    @Json(name = "invalid_time")
    private long invalidTime;

    /**
     * effectiveTime and invalidTime are passed through unchanged; nothing checks that
     * effectiveTime comes before invalidTime.
     */
    public TmpPswAttributeItem(long effectiveTime, int phase, long passwordId, String name, long invalidTime) {
        this.effectiveTime = effectiveTime;
        this.phase = phase;
        this.passwordId = passwordId;
        this.name = name;
        this.invalidTime = invalidTime;
    }

    /**
     * Leaves every field at its default, 0 or null, for the JSON adapter to fill.
     */
    public TmpPswAttributeItem() {
    }

    public long getEffectiveTime() {
        return effectiveTime;
    }

    public int getPhase() {
        return phase;
    }

    public String getPassword() {
        return password;
    }

    public long getPasswordId() {
        return passwordId;
    }

    public String getName() {
        return name;
    }

    public long getInvalidTime() {
        return invalidTime;
    }
}
