/*
 * Integer state codes grouped by topic: privacy policy (1 to 4), login and startup (1 to 6), and
 * home cards, where the three title rows take 1 to 3 and the song and TV items take 4 and 5.
 */
package cn.alrebex.it.phone.modularity;

public class HomeStatus {
    /**
     * 隐私协议状态
     */
    public final static int PRIVACY_POLICY_DISAGREE = 0x01;
    public final static int PRIVACY_POLICY_AGREE = 0x02;
    public final static int PRIVACY_POLICY_UPDATE = 0x03;
    public final static int PRIVACY_POLICY_INSTALL = 0x04;

    /**
     * 登录状态
     */
    public final static int SHELL_NO_LOGIN = 0x01;
    /**
     * Values repeat across groups, so a code only has meaning within its own group.
     */
    public final static int HOME_NO_LOGIN = 0x02;
    public final static int HOME_LOGINING = 0x03;
    public final static int NO_FAMILY = 0x04;
    public final static int INIT_OK = 0x05;
    public final static int FILM = 0x06;


    /**
     * 音乐播放状态
     */
    public final static int SONG_TITLE_AND_MORE = 0x01;
    public final static int SONG = 0x04;

    /**
     * 电视状态
     */
    public final static int TV_TITLE_AND_MORE = 2;
    public final static int TV = 5;

    /**
     * 电影标头 和 更多信息
     */
    public final static int FILM_TITLE_AND_MORE = 3;


}
