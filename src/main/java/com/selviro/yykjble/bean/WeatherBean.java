package com.selviro.yykjble.bean;

import java.io.Serializable;

/**
 * One day's weather for the bracelet: kind code, and the temperature as sign plus whole degrees.
 */
public class WeatherBean implements Serializable {
    private int type;
    private boolean positive;
    private int temp;

    public WeatherBean(int type, boolean positive, int temp) {
        this.type = type;
        this.positive = positive;
        this.temp = temp;
    }

    public int getType() {
        return type;
    }

    public boolean isPositive() {
        return positive;
    }

    public int getTemp() {
        return temp;
    }
}
