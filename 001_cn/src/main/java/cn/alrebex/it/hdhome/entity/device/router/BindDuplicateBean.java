/*
 * Public fields hold a nick name and a phone number, with no accessors.
 */
package cn.alrebex.it.hdhome.entity.device.router;

public class BindDuplicateBean {

    public String nick_name;
    public String phone_num;

}
