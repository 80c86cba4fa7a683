// Stand-in for the JPush Android SDK (not served): a custom (in-app, not shown) message as handed to JPushMessageReceiver.
package cn.jpush.android.api;

import java.io.Serializable;

public class CustomMessage implements Serializable {
    private static final long serialVersionUID = 1L;

    public String messageId;
    public String title;
    public String message;
    /** The extras the sender attached, as a JSON object text. */
    public String extra;

    @Override
    public String toString() {
        return "CustomMessage{messageId='" + messageId + "', title='" + title + "', message='" + message
                + "', extra='" + extra + "'}";
    }
}
