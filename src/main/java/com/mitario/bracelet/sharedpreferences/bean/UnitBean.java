package com.mitario.bracelet.sharedpreferences.bean;

/**
 * Display units, kept by SharePreferenceUnit. A new bean means °C, km and kg.
 */
public class UnitBean {
    private boolean tempC = true;
    /**
     * Length in km (true) or miles.
     */
    private boolean unitCN = true;
    /**
     * Weight in kg (true) or lb.
     */
    private boolean weightCN = true;

    public boolean isTempC() {
        return tempC;
    }

    public boolean isUnitCN() {
        return unitCN;
    }

    public boolean isWeightCN() {
        return weightCN;
    }

    public void setTempC(boolean tempC) {
        this.tempC = tempC;
    }

    public void setUnitCN(boolean unitCN) {
        this.unitCN = unitCN;
    }

    public void setWeightCN(boolean weightCN) {
        this.weightCN = weightCN;
    }
}
