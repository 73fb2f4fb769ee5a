/*
 * Works out an age in whole years from a birthday string using the shared yyyyMMddSmp formatter.
 */
package com.selviro.yykjble.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class DateUtils {

    public static SimpleDateFormat yyyyMMddSmp = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);

    /**
     * Whole years from a "yyyy-MM-dd" birthday to today; an unreadable date gives 0.
     */
    public static int getAge(String birthday) {
        try {
            Calendar birth = Calendar.getInstance();
            birth.setTime(yyyyMMddSmp.parse(birthday));
            Calendar now = Calendar.getInstance();
            int age = now.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
            // Month × 100 + day orders days within a year. Today 14 August against a birthday on
            // 15 August gives 714 < 715 (months are zero-based), so one year is taken off.
            if (now.get(Calendar.MONTH) * 100 + now.get(Calendar.DAY_OF_MONTH)
                    < birth.get(Calendar.MONTH) * 100 + birth.get(Calendar.DAY_OF_MONTH)) {
                age--;
            }
            // A birthday in the future would give a negative age, which is clamped to 0.
            return Math.max(age, 0);
        } catch (Exception e) {
            return 0;
        }
    }
}
