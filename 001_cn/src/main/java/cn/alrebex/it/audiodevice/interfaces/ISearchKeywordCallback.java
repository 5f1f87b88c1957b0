package cn.alrebex.it.audiodevice.interfaces;

/**
 * 音乐创建搜索关键字回调接口
 */
public interface ISearchKeywordCallback {
    /**
     * 音乐创建搜索关键字回调
     */
    public void onResult(int source, String keyword);
}
