package com.mitario.bracelet.databaseMoudle.temp;

import com.mitario.bracelet.databaseMoudle.abs.DbCountBean;

/**
 * Aggregate of one day, week or month, as the service's SQL returns it.
 */
public class DbCountTempBean extends DbCountBean {
    private float max;
    private float avg;
    private float min;

    public float getMax() {
        return max;
    }

    public void setMax(float max) {
        this.max = max;
    }

    public float getAvg() {
        return avg;
    }

    public void setAvg(float avg) {
        this.avg = avg;
    }

    public float getMin() {
        return min;
    }

    public void setMin(float min) {
        this.min = min;
    }
}
