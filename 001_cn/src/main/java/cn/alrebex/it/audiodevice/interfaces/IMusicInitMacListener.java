/*
 * Paired callbacks reporting whether music initialization succeeded; neither one carries any
 * detail.
 */
package cn.alrebex.it.audiodevice.interfaces;

public interface IMusicInitMacListener {
    public void onMusicInitMacSuccess();
    public void onMusicInitMacFailed();
}
