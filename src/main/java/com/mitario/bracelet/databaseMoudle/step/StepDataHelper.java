/*
 * Single shared registry of step data listeners: callers register a callback, and the notify
 * methods pass either the current day's total or a signal that 15-minute data is ready to each
 * registered callback, in unspecified HashSet order.
 */
package com.mitario.bracelet.databaseMoudle.step;

import java.util.HashSet;

public class StepDataHelper {
    private static final StepDataHelper ourInstance = new StepDataHelper();
    /**
     * Membership follows equals and hashCode, so registering an equal callback twice keeps one
     * entry.
     */
    private HashSet<StepDataCallback> stepDataCallbacks = new HashSet<>();
    public static StepDataHelper getInstance() {
        return ourInstance;
    }

    private StepDataHelper() {
    }

    public void registerCallback(StepDataCallback stepDataCallback) {
        if (!stepDataCallbacks.contains(stepDataCallback)) {
            stepDataCallbacks.add(stepDataCallback);
        }
    }
    public void unRegisterCallback(StepDataCallback stepDataCallback) {
        if (stepDataCallbacks.contains(stepDataCallback)) {
            stepDataCallbacks.remove(stepDataCallback);
        }
    }

    /**
     * A callback must not register or unregister during this loop, since changing the set while
     * iterating it throws ConcurrentModificationException.
     */
    public void notifyCurrentTotalData(DayStepEntity dayStepEntity) {
        for (StepDataCallback stepDataCallback : stepDataCallbacks) {
            stepDataCallback.onCurrentTotalData(dayStepEntity);
        }
    }

    public void notify15MinuteData() {
        for (StepDataCallback stepDataCallback : stepDataCallbacks) {
            stepDataCallback.onGet15MinuteDataList();
        }
    }

    public interface StepDataCallback {
        void onCurrentTotalData(DayStepEntity dayStepEntity);
        void onGet15MinuteDataList();
    }
}
