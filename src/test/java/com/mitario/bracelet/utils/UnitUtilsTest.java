/*
 * Sets the unit preference to Fahrenheit and the default locale to Germany, whose decimal
 * separator is a comma, and checks that the string results still use a dot: Float.valueOf accepts
 * only a dot, so a comma would throw NumberFormatException. The old locale is restored in finally
 * so later tests are unaffected.
 */
package com.mitario.bracelet.utils;

import static org.junit.Assert.assertEquals;

import com.mitario.bracelet.MyApp;
import com.mitario.bracelet.sharedpreferences.SharePreferenceUnit;
import com.mitario.bracelet.sharedpreferences.bean.UnitBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class UnitUtilsTest {

    @Test
    public void conversionsParseBackInALocaleWithADecimalComma() {
        Locale before = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
        try {
            UnitBean unit = new UnitBean();
            unit.setTempC(false);
            SharePreferenceUnit.saveShareDevice(MyApp.getApplication(), unit);
            // Truncated to two decimals: 36.6 C is 97.88 F, 97.87 from the float.
            assertEquals("97.87", UnitUtils.getTemp(36.6f));
            assertEquals(97.87f, UnitUtils.transTemp(36.6f), 0.001f);
            assertEquals(6.21f, Float.valueOf(UnitUtils.kmCm(10f)), 0.001f);
            assertEquals(5.74f, Float.valueOf(UnitUtils.cmCFt(175f)), 0.001f);
            // 70 kg is about 154.3 lb, expected as the whole number 154.
            assertEquals(154, UnitUtils.kgCLb(70f));
            assertEquals(69.84f, UnitUtils.lbCkg(154f), 0.01f);
        } finally {
            Locale.setDefault(before);
        }
    }
}
