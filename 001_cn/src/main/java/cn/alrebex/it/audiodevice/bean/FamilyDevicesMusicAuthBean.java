/*
 * Getter-only bean. No constructor or setter assigns the fields, so they are filled by reflection.
 * user_id stays -1 when the filled data leaves it out.
 */
package cn.alrebex.it.audiodevice.bean;

import java.util.List;

/**
 * 一个用户在一个家庭中的音乐账号：登录状态与授权给的音箱
 */
public class FamilyDevicesMusicAuthBean {
    private long family_id;
    private String family_name;
    /**
     * 账号所属用户，-1为无
     */
    private long user_id = -1;
    private String user_name;
    /**
     * 音乐账号登录状态
     */
    private int login_status;
    private List<MusicAuthBean> list;

    public long getFamilyId() {
        return family_id;
    }

    public String getFamilyName() {
        return family_name;
    }

    public long getUserId() {
        return user_id;
    }

    public String getUserName() {
        return user_name;
    }

    public int getLoginStatus() {
        return login_status;
    }

    /**
     * Returned as stored: null when no list was filled in.
     */
    public List<MusicAuthBean> getList() {
        return list;
    }
}
