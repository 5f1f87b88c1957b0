package com.alrebex.tv.interfaces;

/**
 * Key and volume commands for a TV. Each continual volume call with on=true is meant to be ended
 * by one with on=false.
 */
public interface IRemoteControl {

    /**
     * 发送按键
     *
     * @param keycode 需要发送的按键
     */
    void sendEvent(String keycode);

    /**
     * 持续增加音量
     *
     * @param on true开始增加音量，false接受停止增加音量信号
     */
    void increaseVolumeContinual(boolean on);

    /**
     * 持续减小音量
     *
     * @param on true开始减小音量，false接受停止减小音量信号
     */
    void decreaseVolumeContinual(boolean on);
}
