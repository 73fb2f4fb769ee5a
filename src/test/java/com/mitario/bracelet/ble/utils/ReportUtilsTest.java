/*
 * Checks ReportUtils.getReport's repeat-day text for day bitmasks. From the expected strings, bit
 * 0 is Monday through bit 6 Sunday: 0x1f (bits 0 to 4) reads Weekdays, 0x41 Monday and Sunday
 * joined by "、", 0x10 Friday, and 0 an empty string.
 */
package com.mitario.bracelet.ble.utils;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ReportUtilsTest {

    @Test
    public void repeatDaysText() {
        Context c = RuntimeEnvironment.getApplication();
        String[] texts = {ReportUtils.getReport(c, 0), ReportUtils.getReport(c, 0x7f), ReportUtils.getReport(c, 0x1f),
                ReportUtils.getReport(c, 0x41), ReportUtils.getReport(c, 0x10)};
        assertEquals("[, Every day, Weekdays, Mon、Sun, Fri]", java.util.Arrays.toString(texts));
    }
}
