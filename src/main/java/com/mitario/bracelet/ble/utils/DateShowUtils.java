/*
 * Formats an hour and minute as HH:mm by left-padding each value below 10 with a zero, so 7 and 5
 * give "07:05"; larger values keep all their digits.
 */
package com.mitario.bracelet.ble.utils;

import android.content.Context;

public class DateShowUtils {

  public static String showTime(Context context, int hour, int minute) {

    StringBuilder s = new StringBuilder();
    String showhour, showminute;
    if (hour >= 10) {
      showhour = hour + "";
    } else {
      showhour = "0" + hour;
    }
    s.append(showhour + ":");
    if (minute >= 10) {
      showminute = minute + "";
    } else {
      showminute = "0" + minute;
    }
    s.append(showminute);
    return s.toString();
  }
}
