package cn.alrebex.it.audiodevice.lyrics;

/**
 * 歌词加载结果的回调，在主线程调用
 */
public interface IGetLyricsListener {

    /**
     * 歌词已加载并解析，可通过LyricsManager.getLyricsReader取得
     */
    void onSucess();

    /**
     * 歌词加载失败
     *
     * @param stateCode 失败原因：无地址、下载失败或无法解析
     */
    void onFail(int stateCode, String errorInfo);
}
