// Stand-in for the maker's npNotificationListener service: passes posted notifications on.
package npNotificationListener.nopointer.core;

import android.app.Notification;
import android.os.Bundle;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

/**
 * Runs once the user grants notification access; each posted notification goes to the registered
 * callbacks as (package, title, text).
 */
public class MsgNotificationService extends NotificationListenerService {

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        Bundle extras = sbn.getNotification().extras;
        CharSequence title = extras.getCharSequence(Notification.EXTRA_TITLE);
        CharSequence text = extras.getCharSequence(Notification.EXTRA_TEXT);
        MsgListenerHelper.appMsg(sbn.getPackageName(), title == null ? "" : title.toString(),
                text == null ? "" : text.toString());
    }
}
