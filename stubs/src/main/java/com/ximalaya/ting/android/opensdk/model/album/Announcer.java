/* Stand-in for the Ximalaya open SDK (com.ximalaya.ting.android.opensdk), which no registry serves: the announcer of an album or track. */
package com.ximalaya.ting.android.opensdk.model.album;

/**
 * the announcer of an album or track.
 */
public class Announcer {
    private long announcerId;
    private String nickname;

    public long getAnnouncerId() {
        return announcerId;
    }

    public void setAnnouncerId(long announcerId) {
        this.announcerId = announcerId;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
}
