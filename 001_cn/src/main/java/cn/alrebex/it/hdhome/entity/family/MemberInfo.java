/*
 * Represents a family member shown in the UI, and can be passed between Android components as a
 * Parcelable. writeToParcel writes the fields in a fixed order, and the protected Parcel
 * constructor reads them back in that same order. CREATOR links that constructor to the framework.
 * newMemberFlag travels as a single byte, 1 for true and 0 for false.
 */
package cn.alrebex.it.hdhome.entity.family;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 界面展示用的家庭成员，newMemberFlag表示新加入的成员
 */
public class MemberInfo implements Parcelable {

    private long user_id;
    private String nick_name;
    private String remark_name;
    private String phone;
    private String avatar;
    /**
     * gender and role are raw ints; this class gives no meaning to their values.
     */
    private int gender;
    private String birthday;
    private int role;
    private long created_at;
    private long updated_at;
    private boolean newMemberFlag;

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

    public boolean isNewMemberFlag() {
        return newMemberFlag;
    }

    public void setNewMemberFlag(boolean newMemberFlag) {
        this.newMemberFlag = newMemberFlag;
    }

    public MemberInfo() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. If a field is added,
     * removed or moved on one side but not the other, every later read shifts and returns wrong
     * values.
     */
    protected MemberInfo(Parcel in) {
        this.user_id = in.readLong();
        this.nick_name = in.readString();
        this.remark_name = in.readString();
        this.phone = in.readString();
        this.avatar = in.readString();
        this.gender = in.readInt();
        this.birthday = in.readString();
        this.role = in.readInt();
        this.created_at = in.readLong();
        this.updated_at = in.readLong();
        // Any nonzero byte reads as true, which matches the 1 written for a set flag.
        this.newMemberFlag = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.user_id);
        dest.writeString(this.nick_name);
        dest.writeString(this.remark_name);
        dest.writeString(this.phone);
        dest.writeString(this.avatar);
        dest.writeInt(this.gender);
        dest.writeString(this.birthday);
        dest.writeInt(this.role);
        dest.writeLong(this.created_at);
        dest.writeLong(this.updated_at);
        // This must remain the last write, because the reading constructor reads this byte last.
        dest.writeByte(this.newMemberFlag ? (byte) 1 : (byte) 0);
    }

    /**
     * The framework uses this to rebuild instances from a Parcel through the protected constructor
     * and to allocate typed arrays. Android finds it only as a public static field named CREATOR.
     */
    public static final Creator<MemberInfo> CREATOR = new Creator<MemberInfo>() {
        @Override
        public MemberInfo createFromParcel(Parcel source) {
            return new MemberInfo(source);
        }

        @Override
        public MemberInfo[] newArray(int size) {
            return new MemberInfo[size];
        }
    };
}
