package com.mitario.bracelet.sharedpreferences;

/**
 * The paired bracelet, kept by SharePreferenceDevice.
 */
public class DeviceBean {
    private String mMac;
    private String mName;
    /**
     * True once the bracelet has confirmed the binding.
     */
    private boolean bandle;

    public DeviceBean() {
    }

    public DeviceBean(String mMac, String mName) {
        this.mMac = mMac;
        this.mName = mName;
    }

    public String getmMac() {
        return mMac;
    }

    public void setmMac(String mMac) {
        this.mMac = mMac;
    }

    public String getmName() {
        return mName;
    }

    public boolean isBandle() {
        return bandle;
    }

    public void setBandle(boolean bandle) {
        this.bandle = bandle;
    }
}
