/*
 * Static helper that returns a new Notification.MessagingStyle for the given user display name.
 */
package talvator.WASP;

import android.app.Notification;

/**
 * Creates {@link Notification.MessagingStyle} instances.
 */
public final class MessagingStyleFactory
{
    public static Notification.MessagingStyle createMessagingStyle(CharSequence userDisplayName)
    {
        return new Notification.MessagingStyle(userDisplayName);
    }
}
