package cn.alrebex.it.phone.visibleconversation.beans;

/**
 * What happened to a cloud-intercom call while the app was in the background, posted on the
 * event bus: flag 0 the call was hung up, 1 it was answered elsewhere.
 */
public class VisibleCloudInterEvent {
    private int flags;

    public int getFlags() {
        return flags;
    }

    public void setFlags(int flags) {
        this.flags = flags;
    }
}
