// Stand-in for the promote library's native ad data: the campaign, its handler and its icon.
package com.cc.promote.nativead;

import android.graphics.Bitmap;

import com.mobvista.msdk.out.Campaign;
import com.mobvista.msdk.out.MvNativeHandler;

public class NativeAdData {
    public Campaign campaign;
    public MvNativeHandler adHandler;
    public Bitmap icon;
}
