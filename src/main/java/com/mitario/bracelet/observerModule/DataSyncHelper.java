/*
 * Process-wide singleton that relays sync-finished events. Code that finishes syncing one kind of
 * data calls notifySyncSuccess with one of the TYPE_ codes, and every registered listener receives
 * that code. Listeners sit in a HashSet, so each one is stored once and stays until it is
 * unregistered.
 */
package com.mitario.bracelet.observerModule;

import java.util.HashSet;

public class DataSyncHelper {
    /**
     * These are the codes listeners receive to tell which kind of data finished; the values do not
     * follow declaration order.
     */
    public static final int TYPE_STEP = 1;
    public static final int TYPE_SLEEP = 2;
    public static final int TYPE_HR = 3;
    public static final int TYPE_SPORT = 4;
    public static final int TYPE_BLOOD = 5;
    public static final int TYPE_CONTACTS = 9;
    public static final int TYPE_TEMP = 6;
    public static final int TYPE_OX = 8;
    public static final int TYPE_UNIT = 7;
    public static final int TYPE_TARGET = 10;

    private static final DataSyncHelper ourInstance = new DataSyncHelper();

    public static DataSyncHelper getInstance() {
        return ourInstance;
    }

    private DataSyncHelper() {
    }

    public interface DataSyncListener {
        void onDataSyncSuccess(int type);
    }

    /**
     * Duplicates are decided by the listener's equals and hashCode.
     */
    private HashSet<DataSyncListener> dataSyncListenerHashSet = new HashSet<>();

    public void registerListener(DataSyncListener listener) {
        if (!dataSyncListenerHashSet.contains(listener)) {
            dataSyncListenerHashSet.add(listener);
        }
    }

    public void unRegisterListener(DataSyncListener listener) {
        if (dataSyncListenerHashSet.contains(listener)) {
            dataSyncListenerHashSet.remove(listener);
        }
    }

    /**
     * Every registered listener gets the same type. The loop runs over a copy, so a listener may
     * register or unregister from inside its callback.
     */
    public void notifySyncSuccess(int type) {
        for (DataSyncListener dataSyncListener : new HashSet<>(dataSyncListenerHashSet)) {
            dataSyncListener.onDataSyncSuccess(type);
        }
    }
}
