/*
 * Builds an Android notification messaging-style message from text, timestamp and sender in one
 * static call.
 */
package talvator.WASP;

import android.app.Notification;

public final class MessageFactory {
    public static Notification.MessagingStyle.Message
    createMessage(CharSequence text, long timestamp, CharSequence sender) {
        return new Notification.MessagingStyle.Message(text, timestamp, sender);
    }
}
