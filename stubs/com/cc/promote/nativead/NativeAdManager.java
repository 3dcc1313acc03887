// Stand-in for the promote library's NativeAdManager: a request reports one placeholder campaign titled "Ad".
package com.cc.promote.nativead;

import android.content.Context;

import com.mobvista.msdk.out.Campaign;
import com.mobvista.msdk.out.MvNativeHandler;

public class NativeAdManager {

    public void request(Context context, AdListener listener, String placementId, boolean preload) {
        NativeAdData data = new NativeAdData();
        data.campaign = new Campaign("Ad", "", "Open");
        data.adHandler = new MvNativeHandler();
        listener.update(data);
    }

    public void release(NativeAdData data) {
        data.adHandler = null;
        data.icon = null;
    }

    public interface AdListener {
        void update(NativeAdData data);

        void loadFailed();
    }
}
