/*
 * Stores the user's profile: birthday string, height, weight, step length, gender and daily step
 * goal, each with an initial value. The getters for the string and boxed Float fields substitute a
 * fixed fallback when the stored value is null or empty, so they never return null.
 */
package com.selviro.yykjble.bean;

import android.text.TextUtils;

import java.io.Serializable;

public class InfoBean implements Serializable {
    private String birthday  = "1990-01-01";
    /**
     * Boxed Float so a setter can store null; the getters then return fixed fallbacks instead.
     */
    private Float  height    = 170f;
    private Float  weight    = 65f;
    private Float  stepLength = 80f;
    private int    gender    = 0;
    private int    stepAim = 5000;

    public String getBirthday() {
        // TextUtils.isEmpty is true for both null and "", so either returns 1990-12-17, which
        // differs from the field's initial 1990-01-01.
        if (TextUtils.isEmpty(birthday)) {
            return "1990-12-17";
        }
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public Float getHeight() {
        if (height == null) {
            return 170f;
        }
        return height;
    }

    public void setHeight(Float height) {
        this.height = height;
    }

    public Float getWeight() {
        if (weight == null) {
            return 65f;
        }
        return weight;
    }

    public void setWeight(Float weight) {
        this.weight = weight;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public int getStepAim() {
        return stepAim;
    }

    public void setStepAim(int stepAim) {
        this.stepAim = stepAim;
    }

    public Float getStepLength() {
        if (stepLength==null){
            // Falls back to 50 when set to null, not the initial 80.
            return 50F;
        }
        return stepLength;
    }

    public void setStepLength(Float stepLength) {
        this.stepLength = stepLength;
    }
}
