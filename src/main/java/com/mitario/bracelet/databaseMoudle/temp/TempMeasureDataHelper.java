package com.mitario.bracelet.databaseMoudle.temp;

import java.util.HashSet;

/**
 * 体温测量结果的回调分发
 */
public class TempMeasureDataHelper {

    private static final TempMeasureDataHelper ourInstance = new TempMeasureDataHelper();

    public static TempMeasureDataHelper getInstance() {
        return ourInstance;
    }

    private TempMeasureDataHelper() {

    }

    public interface TempMeasureDataCallback {
        void onMeasureResult(DayTempEntity dayTempEntity);
    }

    private HashSet<TempMeasureDataCallback> callbackHashSet = new HashSet<>();

    /**
     * A callback already in the set is not added again, so it is called once per notify however
     * often it registers.
     */
    public void registerCallback(TempMeasureDataCallback callback) {
        if (!callbackHashSet.contains(callback)) {
            callbackHashSet.add(callback);
        }
    }


    public void unRegisterCallback(TempMeasureDataCallback callback) {
        if (callbackHashSet.contains(callback)) {
            callbackHashSet.remove(callback);
        }
    }

    /**
     * Callbacks run in no fixed order. The loop runs over a copy, so a callback may register or
     * unregister from inside its handler.
     */
    public void notify(DayTempEntity dayTempEntity) {
        for (TempMeasureDataCallback callback : new HashSet<>(callbackHashSet)) {
            callback.onMeasureResult(dayTempEntity);
        }
    }

}
