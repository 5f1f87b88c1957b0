package com.dorlavex.yaokansdk.netlib;

import android.content.Context;

/**
 * Stand-in for the IR-remote vendor SDK's network thread that runs while a config screen is shown (its work
 * is with the hubs, in a protocol not known here). It only waits until told to quit.
 */
public class NetThread extends Thread {

    private final Object lock = new Object();
    private boolean quit;

    public NetThread(Context context) {
        super("YkNetThread");
        setDaemon(true);
    }

    public void submitQuit() {
        synchronized (lock) {
            quit = true;
            lock.notifyAll();
        }
    }

    @Override
    public void run() {
        synchronized (lock) {
            while (!quit) {
                try {
                    lock.wait();
                } catch (InterruptedException e) {
                    return;
                }
            }
        }
    }
}
