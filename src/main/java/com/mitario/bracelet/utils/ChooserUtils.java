package com.mitario.bracelet.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;

import java.util.List;

/**
 * Single-choice list dialogs.
 */
public class ChooserUtils {

    /**
     * Shows the items with current checked; a tap closes the dialog and posts a Message with
     * what and obj = the Integer index of the chosen item to the handler.
     */
    public static void showSingleDialog(Activity activity, String title, final int what, final Handler handler,
                                        String current, List<String> items) {
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setSingleChoiceItems(items.toArray(new String[0]), items.indexOf(current), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        handler.sendMessage(handler.obtainMessage(what, Integer.valueOf(which)));
                    }
                })
                .show();
    }
}
