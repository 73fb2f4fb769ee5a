/*
 * Public entry points that add and remove listeners in HealthUtil's shared set; adding the same
 * instance twice keeps a single entry because the set is a HashSet.
 */
package com.selviro.yykjble.ble.health.util;

public class HealthHelper {
    public static void addHealthCallback(HealthCallback healthCallback) {
        HealthUtil.HealthSet.add(healthCallback);
    }
    public static void removeHealthCallback(HealthCallback healthCallback) {
        HealthUtil.HealthSet.remove(healthCallback);
    }
}
