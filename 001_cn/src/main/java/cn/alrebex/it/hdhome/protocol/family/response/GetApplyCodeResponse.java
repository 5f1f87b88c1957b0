/*
 * Holds a code string together with two long values, create_at and expire_at, each stored and
 * returned unchanged by its own getter and setter.
 */
package cn.alrebex.it.hdhome.protocol.family.response;

public class GetApplyCodeResponse {
    private String code;
    private long create_at;
    private long expire_at;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public long getCreate_at() {
        return create_at;
    }

    public void setCreate_at(long create_at) {
        this.create_at = create_at;
    }

    public long getExpire_at() {
        return expire_at;
    }

    public void setExpire_at(long expire_at) {
        this.expire_at = expire_at;
    }
}
