/* Stand-in for the JPush push SDK (cn.jpush): a custom (pass-through) message as the receivers get it. */
package cn.jpush.android.api;

public class CustomMessage {
    public String messageId;
    public String appId;
    public String platform;
    public String title;
    public String message;
    public String extra;

    @Override
    public String toString() {
        return "CustomMessage{messageId=" + messageId + ", title=" + title + ", message=" + message
                + ", extra=" + extra + "}";
    }
}
