package cn.alrebex.it.phone.bus;

/**
 * Sticky event with the picture of a door-lock or doorbell alert, shown by the door-lock panel.
 */
public class AIDoorPicEvent {

    private String url;

    public AIDoorPicEvent(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
