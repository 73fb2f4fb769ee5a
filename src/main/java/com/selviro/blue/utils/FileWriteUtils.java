package com.selviro.blue.utils;

import com.mitario.bracelet.MyApp;

/**
 * Debug log to files for the app's sleep sorting and message push: appends a timestamped line to
 * files/log/&lt;file&gt;.txt.
 */
public class FileWriteUtils {

    public static void initWrite(String msg, String file) {
        com.selviro.yykjble.utils.FileWriteUtils.write(MyApp.getApplication(), msg, file);
    }
}
