/*
 * Declares two-way talk control: start, stop, and state queries, with long talk off by default.
 */
package com.alrebex.dahua.player.capacity;

/**
 * @function: 对讲能力
 */

public interface IPlayerTalk {

    /**
     * Error code kept as the String "-1000", not an int.
     */
    static final String AUDIO_TALK_ERROR = "-1000";

    /**
     * Talk goes through three states, with TALK_OPENING between close and open.
     */
    enum AudioTalkStatus {
        TALK_CLOSE, TALK_OPENING, TALK_OPEN
    }

    /**
     * 开启对讲
     */
    public void startTalk();

    /**
     * 关闭对讲
     */
    public void stopTalk();

    /**
     * 是否开启过对讲
     * @return
     */
    public boolean isTalking();

    /**
     * 正在打开对讲
     * @return
     */
    public boolean isTalkOpening();

    /**
     * 是否长对讲
     */
    default boolean isLongTalk() {
        // Default false, so implementations without long talk need not override this.
        return false;
    }

}
