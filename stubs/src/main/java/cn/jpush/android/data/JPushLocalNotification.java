/* Stand-in for the JPush push SDK (cn.jpush): a locally scheduled notification. */
package cn.jpush.android.data;

public class JPushLocalNotification {
    private long notificationId;

    public long getNotificationId() {
        return notificationId;
    }

    public void setNotificationId(long notificationId) {
        this.notificationId = notificationId;
    }
}
