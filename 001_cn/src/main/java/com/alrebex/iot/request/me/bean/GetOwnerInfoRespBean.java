/*
 * Holds the profile fields under the response's own key names, public so the JSON maps straight
 * onto them.
 */
package com.alrebex.iot.request.me.bean;

/**
 * The user's profile as v1/user/get_profile answers it.
 */
public class GetOwnerInfoRespBean {
    public int is_tourist;
    public String name;
    public String nickname;
    public String phone;
    public String email;
    public int auth_status;
    public String wechat_code;
    public String head_icon;
    public int gender;

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    @Override
    public String toString() {
        // Prints only nickname, phone, gender and head icon, which is what MainActivity's
        // owner-info log line shows.
        return "GetOwnerInfoRespBean{nickname=" + nickname + ", phone=" + phone + ", gender=" + gender
                + ", head_icon=" + head_icon + "}";
    }
}
