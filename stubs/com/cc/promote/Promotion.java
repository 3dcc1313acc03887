// Stand-in for the promote library's cross-promotion (com.cc.promote.Promotion): no promoted app is known here.
package com.cc.promote;

import android.content.Context;

import com.cc.promote.model.PromoteApp;

public class Promotion {
    private static Promotion instance;

    public static synchronized Promotion getInstance(Context context) {
        if (instance == null) {
            instance = new Promotion();
        }
        return instance;
    }

    /** The app to promote, or null when there is none. */
    public PromoteApp getMoreApp() {
        return null;
    }

    public void release() {
    }
}
