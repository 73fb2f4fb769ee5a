package com.mitario.bracelet.databaseMoudle.hr;

import java.util.HashSet;

/**
 * 心率测量结果的回调分发
 */
public class HrMeasureDataHelper {

    private static final HrMeasureDataHelper ourInstance = new HrMeasureDataHelper();

    public static HrMeasureDataHelper getInstance() {
        return ourInstance;
    }

    private HrMeasureDataHelper() {

    }

    public interface HrMeasureDataCallback {
        void onMeasureResult(DayHrEntity dayHrEntity);
    }

    private HashSet<HrMeasureDataCallback> callbackHashSet = new HashSet<>();

    /**
     * A callback already in the set is not added again, so it is called once per notify however
     * often it registers.
     */
    public void registerCallback(HrMeasureDataCallback callback) {
        if (!callbackHashSet.contains(callback)) {
            callbackHashSet.add(callback);
        }
    }


    public void unRegisterCallback(HrMeasureDataCallback callback) {
        if (callbackHashSet.contains(callback)) {
            callbackHashSet.remove(callback);
        }
    }

    /**
     * Callbacks run in no fixed order. The loop runs over a copy, so a callback may register or
     * unregister from inside its handler.
     */
    public void notify(DayHrEntity dayHrEntity) {
        for (HrMeasureDataCallback callback : new HashSet<>(callbackHashSet)) {
            callback.onMeasureResult(dayHrEntity);
        }
    }

}
