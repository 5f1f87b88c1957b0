/*
 * Holds the result object of an account upgrade check. The five private fields use the same names
 * as the keys in the sample JSON, so a mapper that binds by field name fills them.
 */
package com.alrebex.iot.request.login.bean;

/**
 * @Description 升级HDHome账号信息
 */

public class CheckUpdateResult {
    /**
     * result : {"is_upgrade":1,"union_id":"<union_id>","upgrade_appid":"<upgrade_appid>","reg_appid":"<reg_appid>","pwd_state":0}
     * errcode : EG00000
     * errmsg : OK
     * reqid :
     * pages : 0
     * page_number : 1
     * page_size : 10
     */

    /**
     * is_upgrade : 1
     * union_id : <union_id>
     * upgrade_appid : <upgrade_appid>
     * reg_appid : <reg_appid>
     * pwd_state : 0
     */
    private int is_upgrade;
    private String union_id;
    private String upgrade_appid;
    private String reg_appid;
    /**
     * Kept as a raw int code; the sample shows 0, and this class gives the value no meaning.
     */
    private int pwd_state;

    /**
     * Returns the raw int as received, 1 in the sample; nothing here converts it to a boolean or
     * checks its range.
     */
    public int getIs_upgrade() {
        return is_upgrade;
    }

    public void setIs_upgrade(int is_upgrade) {
        this.is_upgrade = is_upgrade;
    }

    /**
     * Plain accessors with no checks: a missing key simply leaves the String null.
     */
    public String getUnion_id() {
        return union_id;
    }

    public void setUnion_id(String union_id) {
        this.union_id = union_id;
    }

    public String getUpgrade_appid() {
        return upgrade_appid;
    }

    public void setUpgrade_appid(String upgrade_appid) {
        this.upgrade_appid = upgrade_appid;
    }

    public String getReg_appid() {
        return reg_appid;
    }

    public void setReg_appid(String reg_appid) {
        this.reg_appid = reg_appid;
    }

    public int getPwd_state() {
        return pwd_state;
    }

    public void setPwd_state(int pwd_state) {
        this.pwd_state = pwd_state;
    }
}
