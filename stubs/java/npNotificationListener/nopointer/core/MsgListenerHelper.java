// Stand-in for the maker's npNotificationListener registry: hands messages to registered callbacks.
package npNotificationListener.nopointer.core;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

import npNotificationListener.nopointer.core.callback.MsgCallback;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The app registers its MsgCallback here; MsgNotificationService and PhoneSmsReceiver feed it.
 */
public class MsgListenerHelper {

    private static final Set<MsgCallback> callbacks = new LinkedHashSet<>();

    public static void register(MsgCallback callback) {
        callbacks.add(callback);
    }

    public static void unRegister(MsgCallback callback) {
        callbacks.remove(callback);
    }

    static void appMsg(String pakName, String from, String content) {
        for (MsgCallback callback : callbacks) {
            callback.onAppMsgReceive(pakName, from, content);
        }
    }

    static void phone(String number, String name, int state) {
        for (MsgCallback callback : callbacks) {
            callback.onPhoneInComing(number, name, state);
        }
    }

    static void sms(String number, String name, String content) {
        for (MsgCallback callback : callbacks) {
            callback.onMessageReceive(number, name, content);
        }
    }

    /**
     * The contact name of a number, or null when there is none or contacts cannot be read.
     */
    static String contactName(Context context, String number) {
        if (number == null || number.isEmpty()) {
            return null;
        }
        Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number));
        try (Cursor cursor = context.getContentResolver().query(uri,
                new String[]{ContactsContract.PhoneLookup.DISPLAY_NAME}, null, null, null)) {
            return cursor != null && cursor.moveToFirst() ? cursor.getString(0) : null;
        } catch (Exception e) {
            // No READ_CONTACTS permission, or no contacts provider.
            return null;
        }
    }
}
