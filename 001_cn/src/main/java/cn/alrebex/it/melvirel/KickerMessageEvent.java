package cn.alrebex.it.melvirel;

/**
 * EventBus event telling that this client was logged out by another one; its json carries
 * "login_time" and "kicker_name".
 */
public class KickerMessageEvent {
    private final String jsonData;

    public KickerMessageEvent(String jsonData) {
        this.jsonData = jsonData;
    }

    public String getJsonData() {
        return jsonData;
    }
}
