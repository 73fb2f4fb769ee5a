package com.mitario.bracelet.databaseMoudle.blood;

import java.util.HashSet;

/**
 * 血压测量结果的回调分发
 */
public class BloodMeasureDataHelper {

    private static final BloodMeasureDataHelper ourInstance = new BloodMeasureDataHelper();

    public static BloodMeasureDataHelper getInstance() {
        return ourInstance;
    }

    private BloodMeasureDataHelper() {

    }

    public interface BloodMeasureDataCallback {
        void onMeasureResult(DayBloodEntity dayBloodEntity);
    }

    private HashSet<BloodMeasureDataCallback> callbackHashSet = new HashSet<>();

    /**
     * A callback already in the set is not added again, so it is called once per notify however
     * often it registers.
     */
    public void registerCallback(BloodMeasureDataCallback callback) {
        if (!callbackHashSet.contains(callback)) {
            callbackHashSet.add(callback);
        }
    }


    public void unRegisterCallback(BloodMeasureDataCallback callback) {
        if (callbackHashSet.contains(callback)) {
            callbackHashSet.remove(callback);
        }
    }

    /**
     * Callbacks run in no fixed order. The loop runs over a copy, so a callback may register or
     * unregister from inside its handler.
     */
    public void notify(DayBloodEntity dayBloodEntity) {
        for (BloodMeasureDataCallback callback : new HashSet<>(callbackHashSet)) {
            callback.onMeasureResult(dayBloodEntity);
        }
    }

}
