package com.selviro.yykjble.utils;

import android.content.Context;

import com.selviro.yykjble.BasicSetInfo;

import java.io.File;
import java.io.FileWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Debug log to files: appends a timestamped line to files/log/&lt;file&gt;.txt in the app's files
 * dir. The SDK writes only while BasicSetInfo.isWriteFile is on.
 */
public class FileWriteUtils {

    public static void initWrite(String msg, String file) {
        if (BasicSetInfo.getInstance().isWriteFile) {
            write(BasicSetInfo.getInstance().getMyApp(), msg, file);
        }
    }

    public static synchronized void write(Context context, String msg, String file) {
        if (context == null) {
            return;
        }
        File dir = new File(context.getFilesDir(), "log");
        dir.mkdirs();
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(new Date());
        try (FileWriter writer = new FileWriter(new File(dir, file + ".txt"), true)) {
            writer.write(time + " " + msg + "\n");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
