/*
 * Holds a login result: the access token, union id and phone number, with type and is_register
 * kept as raw ints. The fields are public and also have getters and setters, so both routes read
 * and change the same values.
 */
package cn.alrebex.it.hdhome.entity.user;

/**
 * 登录用户：帐号token、用户唯一id、手机号
 */
public class LoginUserInfo {

    public String access_token;
    public String union_id;
    public String phoneNumber;
    public int type;
    public int is_register;

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public String getUnion_id() {
        return union_id;
    }

    public void setUnion_id(String union_id) {
        this.union_id = union_id;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getIs_register() {
        return is_register;
    }

    public void setIs_register(int is_register) {
        this.is_register = is_register;
    }
}
