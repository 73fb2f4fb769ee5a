/*
 * Persists the contact list through SPHelper as JSON under contact_list, so it lives in SPHelper's
 * file rather than selviro_small_shar.
 */
package com.mitario.bracelet.sharedpreferences;

import com.selviro.yykjble.bean.ContactEntity;

import java.util.List;

public class SharedPrefereceContacts {

    public static final String contactList = "contact_list";

    public static void save(List<ContactEntity> list) {
        SPHelper.putList(contactList, list);
    }

    /**
     * remove is applied asynchronously, then save(null) commits null JSON to the same key, so read
     * returns null after clear either way.
     */
    public static void clear() {
        SPHelper.remove(contactList);
        save(null);
    }

    /**
     * Returns null, not an empty list, when nothing has been stored.
     */
    public static List<ContactEntity> read() {
        List<ContactEntity> list = SPHelper.getList(contactList, ContactEntity.class);
        return list;
    }

}
