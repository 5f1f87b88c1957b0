/*
 * Shared map keys, status codes and a display string for music content.
 */
package cn.alrebex.it.audiodevice.content;

public class MusicConstant {
    public static final String KEY_CONTENT = "content";
    public static final String KEY_PARAMS = "params";
    public static final String KEY_LIST = "list";
    public static final int NO_ERROR = 0;
    public static final int STAT_NO_NEED_LOGIN = 0;

    /**
     * 没有登陆，需要去登陆
     */
    public static final int STAT_LOGOUT = -1;
    /**
     * 已登录，可用
     */
    public static final int STAT_LOGIN = 1;

    /**
     * Status values are -2 here, -1 logged out, 0 no login needed and 1 logged in; NO_ERROR also
     * uses 0.
     */
    public static final int TOKEN_EXPIRED = -2;

    public static final String RECOMM_SONG_LIST = "推荐歌单";
}
