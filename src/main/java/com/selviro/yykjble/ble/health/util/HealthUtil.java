/*
 * Fans decoded health data out to every HealthCallback in one static set. Each notify method loops
 * over the set and calls the matching callback method. The hr, blood, sleep and oxygen notifiers
 * drop null or empty lists, while temp, realStep and step pass their argument through unchanged.
 */
package com.selviro.yykjble.ble.health.util;

import com.selviro.yykjble.ble.health.blood.IDayBloodEntity;
import com.selviro.yykjble.ble.health.hr.IDayHrEntity;
import com.selviro.yykjble.ble.health.otwo.IDayOEntity;
import com.selviro.yykjble.ble.health.sleep.IDaySleepEntity;
import com.selviro.yykjble.ble.health.step.IDayStepEntity;
import com.selviro.yykjble.ble.health.step.StepBean;
import com.selviro.yykjble.ble.health.temp.IDayTempEntity;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class HealthUtil {

    /**
     * A plain HashSet, so call order among listeners is not defined, and a listener must not add
     * or remove listeners during a notify loop, since the iterator is fail-fast and would throw
     * ConcurrentModificationException.
     */
    public static Set<HealthCallback> HealthSet = new HashSet<>();


    /**
     * There is no empty check here, so listeners can receive an empty list, or null if null is
     * passed.
     */
    public static void tempNotify(List<IDayTempEntity> list) {
        for (HealthCallback cb : HealthSet) {
            cb.temp(list);
        }
    }

    public static void hrNotify(List<IDayHrEntity> list) {
        // A null or empty list returns early, so listeners are never called with no readings.
        if (list == null || list.size() == 0) return;
        for (HealthCallback cb : HealthSet) {
            cb.hr(list);
        }
    }

    public static void bloodNotify(List<IDayBloodEntity> list) {
        if (list == null || list.size() == 0) return;
        for (HealthCallback cb : HealthSet) {
            cb.blood(list);
        }
    }

    public static void sleepNotify(List<IDaySleepEntity> list) {
        if (list == null || list.size() == 0) return;
        for (HealthCallback cb : HealthSet) {
            cb.sleep(list);
        }
    }

    public static void oNotify(List<IDayOEntity> list) {
        if (list == null || list.size() == 0) return;
        for (HealthCallback cb : HealthSet) {
            cb.o(list);
        }
    }

    /**
     * The entity is passed through as is, null included.
     */
    public static void realStepNotify(IDayStepEntity entity) {
        for (HealthCallback cb : HealthSet) {
            cb.realStep(entity);
        }
    }

    public static void stepNotify(StepBean bean) {
        for (HealthCallback cb : HealthSet) {
            cb.step(bean);
        }
    }
}
