/*
 * Holds the values of one stored row, set either through the seven-argument constructor or through
 * the setters after the empty constructor.
 */
package cn.alrebex.it.smartshell.database.model;

/**
 * A music platform authorisation of a user (open id, token and its expiry), one per platform and user.
 */
public class MediaVendorEntity {
    /**
     * Nullable key, unlike familyId and userId, which are primitives and read as 0 when never set.
     */
    private Long id;
    private String openId;
    private String platform;
    private String token;
    /**
     * Kept as text, so comparing it with the current time needs the caller to parse it first.
     */
    private String expire;
    private long familyId;
    private long userId;

    /**
     * Arguments follow field order, and the four String parameters share one type, so swapping any
     * two compiles but stores values in the wrong fields.
     */
    public MediaVendorEntity(Long id, String openId, String platform, String token, String expire, long familyId, long userId) {
        this.id = id;
        this.openId = openId;
        this.platform = platform;
        this.token = token;
        this.expire = expire;
        this.familyId = familyId;
        this.userId = userId;
    }

    public MediaVendorEntity() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getOpenId() {
        return this.openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getPlatform() {
        return this.platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getToken() {
        return this.token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getExpire() {
        return this.expire;
    }

    public void setExpire(String expire) {
        this.expire = expire;
    }

    public long getFamilyId() {
        return this.familyId;
    }

    public void setFamilyId(long familyId) {
        this.familyId = familyId;
    }

    public long getUserId() {
        return this.userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
