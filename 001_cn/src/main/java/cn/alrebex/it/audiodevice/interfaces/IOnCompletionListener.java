/*
 * Callback for completed playback, handed an object of the listener's type T.
 */
package cn.alrebex.it.audiodevice.interfaces;

/**
 * 常用的播放监听，除此之外，播放类还有其他属性
 */
public interface IOnCompletionListener<T> {

    public void onComplete(T t);
}
