/*
 * No-argument callback signalling that a player has finished preparing.
 */
package cn.alrebex.it.audiodevice.interfaces;

public interface IOnPreparedListener {

    public void onPrepared();
}
