// Stand-in for the maker's com.ys.module bitmap helper: scales a bitmap to the given size.
package com.ys.module.utils;

import android.graphics.Bitmap;

public class BitmapUtils {

    public static Bitmap resizeBitmap(Bitmap bitmap, int width, int height) {
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }
}
