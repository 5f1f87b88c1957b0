/*
 * Receives search result counts; the music count also names its audio source.
 */
package cn.alrebex.it.audiodevice.interfaces;

public interface ISearchMusicAblumTotalListener {
    public void searchMusicTotal(int total, int audioSource);

    public void searchAblumTotal(int total);
}
