package cn.alrebex.it.audiodevice.interfaces;

/**
 * Description: dlna视频
 */
public interface IDlnaMrStateChangeProcListener {

}
