/*
 * Integer codes 1 to 5 for the player state, kept in one place so that code which sets a play
 * state and code which compares it use the same values.
 */
package cn.alrebex.it.audiodevice.controlplayer.player;

public class PlayStatus {
    //音乐播放状态处理
    public static final int PLAY_STATE_PLAYING = 1;//播放状态
    public static final int PLAY_STATE_PAUSE = 2;//暂停
    public static final int PLAY_STATE_STOP = 3;//停止
    public static final int PLAY_STATE_TRANSITIONING = 4; //带过渡的播放
    public static final int PLAY_STATE_IDLE = 5;/** idle状态 */
}
