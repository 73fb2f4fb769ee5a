package com.mitario.bracelet.utils;

import java.util.Locale;

/**
 * Rounds a value to the decimals of a format such as "%.2f".
 */
public class FloatUtil {

    public static float specificDecimalPlaces(float value, String format) {
        // Locale.US keeps "." as the decimal point, so the text parses back in every language.
        return Float.valueOf(String.format(Locale.US, format, value));
    }

    public static float specificDecimalPlaces(String value, String format) {
        return specificDecimalPlaces(Float.valueOf(value), format);
    }
}
