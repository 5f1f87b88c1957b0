/*
 * Supplies, for one infrared remote type, the icon and tip resources shown at each step of a
 * matching flow, plus a product id and a category id. The constructor picks every value from the
 * type number once. The getters only read those fields, and the two step getters choose the
 * prepare, first-match or second-match value for step 0, 1 or 2.
 */
package cn.alrebex.it.phone.activity.devicenative.bean;

import cn.alrebex.it.phone.R;
import cn.alrebex.it.phone.activity.devicenative.presenter.InfraredCentralMatchPresenter;

public class IRDeviceBean {

    /**
     * Only the TV and air-conditioner cases assign these ids; every other type leaves pid null and
     * cid 0.
     */
    static final String PID_TV = "00005ee096";
    static final String PID_AIR_CONTROLLER = "0005ee1802";

    static final int TV_CATEGORY_ID = 3;
    static final int AIR_CONTROLLER_CATEGORY_ID = 1;

    /**
     * The six icon and tip fields hold Android resource ids; 0 means none was set.
     */
    private int prepareIcon;
    private int prepareTips;
    private int tid;

    private int match1Icon;
    private int match1Tips;

    private int match2Icon;
    private int match2Tips;

    private String pid;
    private int cid;

    /**
     * Example: new IRDeviceBean(2) sets all three icons to ic_img_tv, all three tips to
     * tips_tv_prepare, pid to PID_TV and cid to 3. new IRDeviceBean(6) sets only the fan icons and
     * tips, so getPid() returns null and getCid() returns 0.
     */
    public IRDeviceBean(int tid) {
        this.tid = tid;
        switch (tid) {
            case 7: //AirCondition
                prepareIcon = R.mipmap.ic_img_airc;
                prepareTips = R.string.tips_airc_prepare;
                match1Icon = R.mipmap.ic_img_airc;
                match1Tips = R.string.tips_airc_prepare;
                match2Icon = R.mipmap.ic_img_airc;
                match2Tips = R.string.tips_airc_prepare;
                pid = PID_AIR_CONTROLLER;
                cid = AIR_CONTROLLER_CATEGORY_ID;
                break;
            case 6: //Fan
                prepareIcon = R.mipmap.ic_img_fan;
                prepareTips = R.string.tips_fan_prepare;
                match1Icon = R.mipmap.ic_img_fan;
                match1Tips = R.string.tips_fan_prepare;
                match2Icon = R.mipmap.ic_img_fan;
                match2Tips = R.string.tips_fan_prepare;
                break;
            case 1: //IPTV
                prepareIcon = R.mipmap.ic_img_stb;
                prepareTips = R.string.tips_iptv_box_prepare;
                match1Icon = R.mipmap.ic_img_stb;
                match1Tips = R.string.tips_iptv_box_prepare;
                match2Icon = R.mipmap.ic_img_stb;
                match2Tips = R.string.tips_iptv_box_prepare;
                break;
            case 2: //TV
                prepareIcon = R.mipmap.ic_img_tv;
                prepareTips = R.string.tips_tv_prepare;
                match1Icon = R.mipmap.ic_img_tv;
                match1Tips = R.string.tips_tv_prepare;
                match2Icon = R.mipmap.ic_img_tv;
                match2Tips = R.string.tips_tv_prepare;
                pid = PID_TV;
                cid = TV_CATEGORY_ID;
                break;
            case 10: //TVBOX
                prepareIcon = R.mipmap.ic_img_tvbox;
                prepareTips = R.string.tips_tv_box_prepare;
                match1Icon = R.mipmap.ic_img_tvbox;
                match1Tips = R.string.tips_tv_box_prepare;
                match2Icon = R.mipmap.ic_img_tvbox;
                match2Tips = R.string.tips_tv_box_prepare;
                break;
            // An unlisted type keeps tid, but every icon, tip and id field stays 0 or null.
            default:
                break;
        }
    }

    public String getPid() {
        return pid;
    }

    public int getCid() {
        return cid;
    }

    /**
     * Returns 0 for any step other than 0, 1 or 2, and also when the constructor did not know the
     * type. Each listed type uses the same tip string for all three steps.
     */
    public int getMatchTips(@InfraredCentralMatchPresenter.MATCH_STATE int step) {
        int tips = 0;
        switch (step) {
            case 0:
                tips = prepareTips;
                break;
            case 1:
                tips = match1Tips;
                break;
            case 2:
                tips = match2Tips;
                break;
        }
        return tips;
    }

    /**
     * Same step mapping as getMatchTips but for the icon resource; returns 0 for an unknown step
     * or type.
     */
    public int getMatchIcon(@InfraredCentralMatchPresenter.MATCH_STATE int step) {
        int icon = 0;
        switch (step) {
            case 0:
                icon = prepareIcon;
                break;
            case 1:
                icon = match1Icon;
                break;
            case 2:
                icon = match2Icon;
                break;
        }
        return icon;
    }


}
