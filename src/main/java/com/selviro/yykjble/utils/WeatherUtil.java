/*
 * Packs three days into a 9-byte array in the order today, tomorrow, day after; each bean must be
 * non-null.
 */
package com.selviro.yykjble.utils;

import com.selviro.yykjble.bean.WeatherBean;

public class WeatherUtil {

    /**
     * Three days, three bytes each: kind, sign (1 above zero) and whole degrees.
     */
    public static byte[] getWeatherBytes(WeatherBean today, WeatherBean tomorrow, WeatherBean afterTomorrow) {
        WeatherBean[] days = {today, tomorrow, afterTomorrow};
        byte[] data = new byte[days.length * 3];
        for (int i = 0; i < days.length; i++) {
            data[i * 3] = (byte) days[i].getType();
            data[i * 3 + 1] = (byte) (days[i].isPositive() ? 1 : 0);
            // The cast keeps only the low 8 bits of the temperature; the sign goes in the separate
            // byte before it.
            data[i * 3 + 2] = (byte) days[i].getTemp();
        }
        return data;
    }
}
