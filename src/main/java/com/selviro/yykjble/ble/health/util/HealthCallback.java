/*
 * Listener contract for decoded health data. HealthUtil calls one method per data kind on every
 * registered instance, and HealthHelper does the registering.
 */
package com.selviro.yykjble.ble.health.util;

import com.selviro.yykjble.ble.health.blood.IDayBloodEntity;
import com.selviro.yykjble.ble.health.hr.IDayHrEntity;
import com.selviro.yykjble.ble.health.otwo.IDayOEntity;
import com.selviro.yykjble.ble.health.sleep.IDaySleepEntity;
import com.selviro.yykjble.ble.health.step.IDayStepEntity;
import com.selviro.yykjble.ble.health.step.StepBean;
import com.selviro.yykjble.ble.health.temp.IDayTempEntity;

import java.util.List;

public interface HealthCallback {

    void temp(List<IDayTempEntity> list);

    void hr(List<IDayHrEntity> list);

    void blood(List<IDayBloodEntity> list);

    void sleep(List<IDaySleepEntity> list);

    void o(List<IDayOEntity> list);

    /**
     * Receives one day-total entity, as built by StepUtils.getTotalStepData.
     */
    void realStep(IDayStepEntity entity);

    /**
     * Receives the full day history: the day entity plus its 15-minute segment list.
     */
    void step(StepBean bean);
}
