/*
 * Loads every phone-number row from the contacts provider, sorted by display name, on a new
 * background thread. It reports through a callback with either the list or a not-available signal.
 */
package com.mitario.bracelet.function.setting.contacts;

import android.app.Activity;
import android.database.Cursor;
import android.provider.ContactsContract;

import com.chezi008.libcontacts.bean.ContactBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the phone book (name and number of each phone entry) off the UI thread.
 */
public class ContactsInfoHelper {

    public interface ContactDataSourceCallback {
        void onLoaded(List<ContactBean> contactsInfoList);

        void onDataNotAvailable();
    }

    /**
     * Created eagerly; the helper has no fields, so overlapping calls to getContactList share no
     * data.
     */
    private static final ContactsInfoHelper instance = new ContactsInfoHelper();

    public static ContactsInfoHelper getInstance() {
        return instance;
    }

    public void getContactList(Activity activity, ContactDataSourceCallback callback) {
        // Both callback methods run on this worker thread, not the UI thread, so callers must post
        // UI work themselves. A contact with several numbers yields one bean per number.
        new Thread(() -> {
            List<ContactBean> list = new ArrayList<>();
            try (Cursor cursor = activity.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER},
                    null, null, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME)) {
                while (cursor != null && cursor.moveToNext()) {
                    // Indexes 0 and 1 follow the projection order: the name, then the number.
                    list.add(new ContactBean(cursor.getString(0), cursor.getString(1)));
                }
            } catch (SecurityException e) {
                // READ_CONTACTS not granted
                callback.onDataNotAvailable();
                return;
            }
            // An empty phone book and a denied permission reach the caller the same way, through
            // onDataNotAvailable.
            if (list.isEmpty()) {
                callback.onDataNotAvailable();
            } else {
                callback.onLoaded(list);
            }
        }).start();
    }
}
