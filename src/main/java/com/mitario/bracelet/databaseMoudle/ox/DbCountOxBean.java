package com.mitario.bracelet.databaseMoudle.ox;

import com.mitario.bracelet.databaseMoudle.abs.DbCountBean;

/**
 * Aggregate of one day, week or month, as the service's SQL returns it.
 */
public class DbCountOxBean extends DbCountBean {
    private int max;
    private int avg;
    private int min;

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        this.max = max;
    }

    public int getAvg() {
        return avg;
    }

    public void setAvg(int avg) {
        this.avg = avg;
    }

    public int getMin() {
        return min;
    }

    public void setMin(int min) {
        this.min = min;
    }
}
