/*
 * Stand-in for JPush's NotificationMessage (push service not rebuilt): the notification that the
 * stand-in posted, as handed to the app's receiver.
 */
package cn.jpush.android.api;

public class NotificationMessage {
    public final long notificationId;
    public final String notificationTitle;
    public final String notificationContent;
    public final String notificationExtras;

    public NotificationMessage(long notificationId, String title, String content, String extras) {
        this.notificationId = notificationId;
        this.notificationTitle = title;
        this.notificationContent = content;
        this.notificationExtras = extras;
    }

    @Override
    public String toString() {
        return "NotificationMessage{id=" + notificationId + ", title=" + notificationTitle
                + ", content=" + notificationContent + ", extras=" + notificationExtras + "}";
    }
}
