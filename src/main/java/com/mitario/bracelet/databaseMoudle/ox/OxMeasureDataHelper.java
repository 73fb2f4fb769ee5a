package com.mitario.bracelet.databaseMoudle.ox;

import java.util.HashSet;

/**
 * 血氧测量结果的回调分发
 */
public class OxMeasureDataHelper {

    private static final OxMeasureDataHelper ourInstance = new OxMeasureDataHelper();

    public static OxMeasureDataHelper getInstance() {
        return ourInstance;
    }

    private OxMeasureDataHelper() {

    }

    public interface OxMeasureDataCallback {
        void onMeasureResult(DayOxEntity dayOxEntity);
    }

    private HashSet<OxMeasureDataCallback> callbackHashSet = new HashSet<>();

    /**
     * A callback already in the set is not added again, so it is called once per notify however
     * often it registers.
     */
    public void registerCallback(OxMeasureDataCallback callback) {
        if (!callbackHashSet.contains(callback)) {
            callbackHashSet.add(callback);
        }
    }


    public void unRegisterCallback(OxMeasureDataCallback callback) {
        if (callbackHashSet.contains(callback)) {
            callbackHashSet.remove(callback);
        }
    }

    /**
     * Callbacks run in no fixed order. The loop runs over a copy, so a callback may register or
     * unregister from inside its handler.
     */
    public void notify(DayOxEntity dayOxEntity) {
        for (OxMeasureDataCallback callback : new HashSet<>(callbackHashSet)) {
            callback.onMeasureResult(dayOxEntity);
        }
    }

}
