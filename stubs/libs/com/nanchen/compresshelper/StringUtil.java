// Stand-in for CompressHelper (com.nanchen.compresshelper): a small working replacement with only the members this app calls.
package com.nanchen.compresshelper;

public class StringUtil {

    public static boolean isEmpty(String s) {
        return s == null || s.trim().length() == 0;
    }
}
