/*
 * Debug helpers that feed fixed frames into the health parser by hand. debugSleepData converts
 * each hex string to bytes with BleUtil.hexStr2Byte and passes it to HealthUtils.analusis one call
 * after another, so the parser sees the frames in the listed order.
 */
package com.mitario.bracelet.ble.datatest;

import com.selviro.yykjble.ble.health.HealthUtils;
import com.mitario.bracelet.utils.BleUtil;

public class BleDataSportTestUtils {

  public static void main(String[] args) {

    // Prints 0.001, because Float.toString gives the shortest decimal that maps back to the same
    // float, and values from 10^-3 upward are not shown in scientific notation.
    float combDistance = 0.001f;
    System.out.println(combDistance);
  }

  public static void debugStepData() {
  }


  public static void debugSleepData() {
    HealthUtils.analusis(BleUtil.hexStr2Byte("AB000D050103000826F60001018E0002"));
    HealthUtils.analusis(BleUtil.hexStr2Byte("AB000D050103000826F6000101AC0001"));
    HealthUtils.analusis(BleUtil.hexStr2Byte("AB000D050103000826F6000101AD0002"));
    HealthUtils.analusis(BleUtil.hexStr2Byte("AB000D050103000826F6000101BC0001"));
    HealthUtils.analusis(BleUtil.hexStr2Byte("AB000D050103000826F6000101CE0002"));
    HealthUtils.analusis(BleUtil.hexStr2Byte("AB000D050103000826F6000101D50003"));
    HealthUtils.analusis(BleUtil.hexStr2Byte("AB000D050103000826F50001059C0002"));
    HealthUtils.analusis(BleUtil.hexStr2Byte("AB0029050103002426F60008004D0002005D0001006900020075000100770002008500010086000200BD0001"));
    HealthUtils.analusis(BleUtil.hexStr2Byte("AB0029050103002426F6000800C3000200CD000100D9000200E2000300E6000200EE000100FF000201160001"));
    // The concatenated pieces form one frame string, exactly as a single literal would.
    HealthUtils.analusis(BleUtil.hexStr2Byte("AB001D050103001826F60005011D000201360001" + "013E"
            + "0002" + "014E" + "0001" + "0156" + "0002"));

    HealthUtils.analusis(BleUtil.hexStr2Byte("AB000D050103000826F6000101670003"));
    HealthUtils.analusis(BleUtil.hexStr2Byte("AB000D050103000826F6000101690002"));
    HealthUtils.analusis(BleUtil.hexStr2Byte("AB000D050103000826F6000101780003"));
    HealthUtils.analusis(BleUtil.hexStr2Byte("AB000D050103000826F60001017C0002"));
    HealthUtils.analusis(BleUtil.hexStr2Byte("AB000D050103000826F60001018C0001"));


    // This shorter frame is parsed last, after every longer frame above.
    HealthUtils.analusis(BleUtil.hexStr2Byte("AB00050501100000"));

  }
}
