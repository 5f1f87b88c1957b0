/*
 * Holds a user's profile and session data, with value equality over all ten fields. equals and
 * hashCode use the same fields, so two equal beans always get the same hash and behave correctly
 * as keys in hash-based collections. toString prints every field.
 */
package cn.alrebex.it.hdhome.base.network.model.entity.user;

public class UserBean {

    private long user_id;
    private String phone;
    private String name;
    private String nick;
    private int gender;
    private String avatar;
    private String birthday;
    private long last_login_time; // 时间戳
    private long last_family_id; // 最近一个家庭
    private String token;

    public long getUser_id() {
        return user_id;
    }

    public void setUser_id(long user_id) {
        this.user_id = user_id;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public long getLast_login_time() {
        return last_login_time;
    }

    public void setLast_login_time(long last_login_time) {
        this.last_login_time = last_login_time;
    }

    public long getLast_family_id() {
        return last_family_id;
    }

    public void setLast_family_id(long last_family_id) {
        this.last_family_id = last_family_id;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    @Override
    public int hashCode() {
        // A long is folded into an int by XORing its high 32 bits with its low 32 bits. For a
        // user_id of (1L<<32)|5, the high part 1 XOR the low part 5 gives 4.
        int result = (int) (user_id ^ (user_id >>> 32));
        // Each later field is mixed in by multiplying the running result by 31 and adding the
        // field's hash. A null string counts as 0, so the order of the fields changes the result.
        result = 31 * result + (phone != null ? phone.hashCode() : 0);
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (nick != null ? nick.hashCode() : 0);
        result = 31 * result + gender;
        result = 31 * result + (avatar != null ? avatar.hashCode() : 0);
        result = 31 * result + (birthday != null ? birthday.hashCode() : 0);
        // Both long timestamps are folded with the same high-XOR-low step as user_id.
        result = 31 * result + (int) (last_login_time ^ (last_login_time >>> 32));
        result = 31 * result + (int) (last_family_id ^ (last_family_id >>> 32));
        result = 31 * result + (token != null ? token.hashCode() : 0);
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Using getClass instead of instanceof means an instance of a subclass never equals a
        // plain UserBean.
        if (o == null || getClass() != o.getClass()) return false;

        UserBean userBean = (UserBean) o;

        // The primitive fields are compared directly with != before any of the strings.
        if (user_id != userBean.user_id) return false;
        if (gender != userBean.gender) return false;
        if (last_login_time != userBean.last_login_time) return false;
        if (last_family_id != userBean.last_family_id) return false;
        // Each string comparison is null-safe: two nulls count as equal, and a null against a
        // non-null counts as unequal.
        if (phone != null ? !phone.equals(userBean.phone) : userBean.phone != null) return false;
        if (name != null ? !name.equals(userBean.name) : userBean.name != null) return false;
        if (nick != null ? !nick.equals(userBean.nick) : userBean.nick != null) return false;
        if (avatar != null ? !avatar.equals(userBean.avatar) : userBean.avatar != null)
            return false;
        if (birthday != null ? !birthday.equals(userBean.birthday) : userBean.birthday != null)
            return false;
        return token != null ? token.equals(userBean.token) : userBean.token == null;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes and numbers are printed bare, for example
        // nick='abc', gender=1.
        return "UserBean{" +
                "user_id=" + user_id +
                ", phone='" + phone + '\'' +
                ", name='" + name + '\'' +
                ", nick='" + nick + '\'' +
                ", gender=" + gender +
                ", avatar='" + avatar + '\'' +
                ", birthday='" + birthday + '\'' +
                ", last_login_time=" + last_login_time +
                ", last_family_id=" + last_family_id +
                ", token='" + token + '\'' +
                '}';
    }
}
