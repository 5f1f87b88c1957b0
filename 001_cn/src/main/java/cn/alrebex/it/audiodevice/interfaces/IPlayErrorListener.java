/*
 * Playback error callback whose int code is compared against the constants declared below.
 */
package cn.alrebex.it.audiodevice.interfaces;

public interface IPlayErrorListener {
    public static final int PLAY_DLNA_NOT_BACK_METADATA = 0;
    public static final int PLAY_DLNA_SEEK_FAILED = 1;
    public static final int PLAY_URL_IS_NULL = 2;//播放地址为空

    public void onError(int code);
}
