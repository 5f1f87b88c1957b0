/*
 * Abstract timer base that gives subclasses a Handler bound to the constructing thread's looper;
 * subclasses implement start, stop, destroy and the run tick action.
 */
package cn.alrebex.it.phone.activity.devicenative.widget;

import android.os.Handler;

/**
 * 定时器
 */
public abstract class BaseTimer implements Runnable {
    public Handler handler = new Handler();

    public BaseTimer() {

    }

    /**
     * 启动定时器
     */
    public abstract void start();

    /***
     * 停止定时器
     */
    public abstract void stop();

    /**
     * 销毁一个定时器
     */
    public abstract void destroy();

    /**
     * 定时器触发动作
     */
    @Override
    public void run() {

    }
}
