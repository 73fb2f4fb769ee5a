/*
 * Checks that FirmwareDTO.canOTA offers an update only when the first version is newer than the
 * second, compared part by part, with the second's letter prefix ignored.
 */
package com.mitario.bracelet.net.dto;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FirmwareDTOTest {

    @Test
    public void anUpdateIsOfferedOnlyForANewerVersionPartByPart() {
        assertTrue(FirmwareDTO.canOTA("1.3.0", "1.2.10"));
        // the local version's prefix letter
        assertTrue(FirmwareDTO.canOTA("1.2.4", "V1.2.3"));
        // Equal versions give no update, even with the prefix on one.
        assertFalse(FirmwareDTO.canOTA("1.2.10", "V1.2.10"));
    }
}
