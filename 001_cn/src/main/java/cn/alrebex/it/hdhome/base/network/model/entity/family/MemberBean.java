/*
 * Plain holder for one family member, with getters and setters only and no checks on any value.
 * Per the class note, a role of 1 marks the family administrator. The bean has no helper for that
 * test, so code asking whether a member is administrator must compare getRole() with 1 itself.
 */
package cn.alrebex.it.hdhome.base.network.model.entity.family;

/**
 * 家庭成员；role为1表示家庭管理员
 */
public class MemberBean {

    private long user_id;
    private String nick_name;
    private String remark_name;
    private String phone;
    private String avatar;
    /**
     * gender is a raw int, and no named constants for its values are defined here.
     */
    private int gender;
    /**
     * birthday is kept as a String rather than a date type. Nothing here parses or checks its
     * format, so it holds whatever text the data carries, including null.
     */
    private String birthday;
    private int role;
    /**
     * created_at and updated_at are plain longs that the bean neither fills in nor compares.
     */
    private long created_at;
    private long updated_at;

    public long getUser_id() {
        return user_id;
    }

    public void setUser_id(long user_id) {
        this.user_id = user_id;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getRemark_name() {
        return remark_name;
    }

    public void setRemark_name(String remark_name) {
        this.remark_name = remark_name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public long getCreated_at() {
        return created_at;
    }

    public void setCreated_at(long created_at) {
        this.created_at = created_at;
    }

    public long getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(long updated_at) {
        this.updated_at = updated_at;
    }
}
