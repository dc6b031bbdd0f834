/*
 * Stand-in for JPush's JPushLocalNotification (push service not rebuilt): what a local notification
 * shows and when.
 */
package cn.jpush.android.data;

import java.util.Date;

public class JPushLocalNotification {
    private String title;
    private String content;
    private long notificationId;
    private long broadcastTime;
    private String extras;

    /** The stand-in posts every notification in one style, whatever the builder. */
    public void setBuilderId(long builderId) {
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public void setNotificationId(long notificationId) {
        this.notificationId = notificationId;
    }

    public long getNotificationId() {
        return notificationId;
    }

    public void setBroadcastTime(Date broadcastTime) {
        this.broadcastTime = broadcastTime.getTime();
    }

    public long getBroadcastTime() {
        return broadcastTime;
    }

    public void setExtras(String extras) {
        this.extras = extras;
    }

    public String getExtras() {
        return extras;
    }
}
