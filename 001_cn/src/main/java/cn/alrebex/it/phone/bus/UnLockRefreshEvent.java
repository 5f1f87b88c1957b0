package cn.alrebex.it.phone.bus;

/**
 * Posted when a card's UI lock runs out (IControl.lockUi), so the card with this key is redrawn.
 */
public class UnLockRefreshEvent {

    private String key;

    public UnLockRefreshEvent(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}
