// Stand-in for the Mobvista SDK's MvNativeHandler: a tap on a registered view is reported as a click on its campaign.
package com.mobvista.msdk.out;

import android.view.View;

public class MvNativeHandler {
    private NativeListener.NativeAdListener listener;

    public void setAdListener(NativeListener.NativeAdListener listener) {
        this.listener = listener;
    }

    public void registerView(View view, final Campaign campaign) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAdClick(campaign);
                }
            }
        });
    }
}
