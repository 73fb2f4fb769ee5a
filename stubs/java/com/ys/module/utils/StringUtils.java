// Stand-in for the maker's com.ys.module string helper: empty test.
package com.ys.module.utils;

public class StringUtils {

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }
}
