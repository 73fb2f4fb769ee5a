/*
 * Turns a repeat-day bit mask into a label, with bit 0x01 for Monday up to 0x40 for Sunday. The
 * full week 0x7f and the Monday-to-Friday mask 0x1f each get a single label. Other masks list each
 * set day from Monday on, joined by "、", and 0 gives an empty string.
 */
package com.mitario.bracelet.ble.utils;

import android.content.Context;

import com.mitario.bracelet.R;

public class ReportUtils {

  public static String getReport(Context mContext,  int flags) {
    if (flags == 0x00)
    {
      return "";
    }

    StringBuffer buffer = new StringBuffer();
    if (flags == 0x7f) {
      return mContext.getString(R.string.everyday_txt);
    } else if (flags == 0x1f) {
      buffer.append(mContext.getString(R.string.tv_time_working)+"、");
    } else {
      if ((flags & 0x01) != 0)
        buffer.append(mContext.getString(R.string.mon_txt)+"、");

      if ((flags & 0x02) != 0)
        buffer.append(mContext.getString(R.string.tue_txt)+"、");

      if ((flags & 0x04) != 0)
        buffer.append(mContext.getString(R.string.wed_txt)+"、");

      if ((flags & 0x08) != 0)
        buffer.append(mContext.getString(R.string.thu_txt)+"、");

      if ((flags & 0x10) != 0)
        buffer.append(mContext.getString(R.string.fri_txt)+"、");

      if ((flags & 0x20) != 0)
        buffer.append(mContext.getString(R.string.sat_txt)+"、");

      if ((flags & 0x40) != 0)
        buffer.append(mContext.getString(R.string.sun_txt)+"、");
    }

    // Drops the trailing "、" of the working-days and weekday branches. For example, 0x05
    // yields the Monday and Wednesday labels joined by one "、".
    return buffer.substring(0, buffer.length() - 1);
  }
}
