/*
 * Carries six int aggregates on top of whatever DbCountBean holds: a max, an average and a min for
 * each of two series, suffixed H and L. Setters store values as given, with no range checks.
 */
package com.mitario.bracelet.databaseMoudle.blood;

import com.mitario.bracelet.databaseMoudle.abs.DbCountBean;

/**
 * Aggregate of one day, week or month, as the service's SQL returns it.
 */
public class DbCountBloodBean extends DbCountBean {
    /**
     * All six fields stay 0 until a setter runs, so an unset field cannot be told apart from a
     * real zero.
     */
    private int maxH;
    private int maxL;
    private int avgH;
    private int avgL;
    private int minH;
    private int minL;

    public int getMaxH() {
        return maxH;
    }

    public void setMaxH(int maxH) {
        this.maxH = maxH;
    }

    public int getMaxL() {
        return maxL;
    }

    public void setMaxL(int maxL) {
        this.maxL = maxL;
    }

    public int getAvgH() {
        return avgH;
    }

    public void setAvgH(int avgH) {
        this.avgH = avgH;
    }

    public int getAvgL() {
        return avgL;
    }

    public void setAvgL(int avgL) {
        this.avgL = avgL;
    }

    public int getMinH() {
        return minH;
    }

    public void setMinH(int minH) {
        this.minH = minH;
    }

    public int getMinL() {
        return minL;
    }

    public void setMinL(int minL) {
        this.minL = minL;
    }
}
