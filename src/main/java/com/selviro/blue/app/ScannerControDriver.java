/*
 * Static facade that forwards scan control and scan-listener registration to the TempHelper
 * singleton, which reaches the scanner driver held by BleManage; it keeps no state of its own.
 */
package com.selviro.blue.app;

import com.selviro.blue.enums.ScanNameType;
import com.selviro.blue.listener.BleScannerListener;
import com.selviro.blue.temp.TempHelper;

public class ScannerControDriver {
    //获取扫描的状态
    public static boolean getScannerState() {
        return TempHelper.getInstance().getScannerState();
    }

    //打开扫描
    public static void openScanner(String name, ScanNameType type) {
        // The name and type pair is passed through unchanged to the scanner driver's scan call.
        TempHelper.getInstance().openScanner(name,type);
    }

    //关闭扫描
    public static void closeScanner() {
        TempHelper.getInstance().closeScanner();
    }

    //添加扫描的监听
    public static void addBleScannerListener(BleScannerListener listener) {
        TempHelper.getInstance().addBleScannerListener(listener);
    }

    //移除扫描的监听
    public static void removeBleScannerListener(BleScannerListener listener) {
        TempHelper.getInstance().removeBleScannerListener(listener);
    }

}
