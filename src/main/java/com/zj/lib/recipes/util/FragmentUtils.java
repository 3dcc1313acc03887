/*
 * Replaces whatever fragment is in a container with a new fragment under a tag, in one committed
 * transaction.
 */
package com.zj.lib.recipes.util;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public class FragmentUtils {
    public static void replaceFragment(FragmentManager fm, int resId, Fragment fragment, String tag) {
        try {
            FragmentTransaction ft = fm.beginTransaction();
            ft.replace(resId, fragment, tag);
            // commit() schedules the transaction rather than running it at once. Any exception
            // thrown here, such as a commit after state has been saved, is printed and the replace
            // is dropped.
            ft.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
