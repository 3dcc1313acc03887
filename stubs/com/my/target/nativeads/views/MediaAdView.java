// Stand-in for the myTarget SDK's MediaAdView: the frame that shows an ad's cover.
package com.my.target.nativeads.views;

import android.content.Context;
import android.widget.FrameLayout;

public class MediaAdView extends FrameLayout {
    public MediaAdView(Context context) {
        super(context);
    }
}
