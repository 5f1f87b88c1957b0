/*
 * Integer command codes for the network player's own actions and for callbacks to upper layers.
 * The values are not contiguous and are not declared in numeric order.
 */
package cn.alrebex.it.audiodevice.controlplayer.player;

public class NetPlayerCmd {
    // 播放命令,自身和回调给上面的命令
    public static final int CMD_MUSIC_PLAY = 0;
    public static final int CMD_MUSIC_PAUSE = 1;
    public static final int CMD_MUSIC_DURTION = 4;
    public static final int CMD_MUSIC_POSITION = 5;
    public static final int CMD_MUSIC_PLAY_PREPARED = 8;
    /**
     * Declared after 8 even though its value is 7.
     */
    public static final int CMD_MUSIC_MODE = 7;
    public static final int CMD_GET_PLAY_INFO = 9;
    public static final int CMD_PARSE_PLAY_INFO = 10;
    public static final int CMD_SYNC_PLAYLIST = 11;
    public static final int CMD_CLEAR_PLAYLIST = 12;
    public static final int CMD_SET_PLAYSPEED = 13;
    public static final int CMD_SET_VOLUME = 14;
    public static final int CMD_PLAY_ERROR = 15;
}
