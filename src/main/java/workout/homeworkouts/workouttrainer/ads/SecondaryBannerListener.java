package workout.homeworkouts.workouttrainer.ads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * A view whose tag is not "load" becomes primaryContainer and notifies closeListener. A "load"
 * view replaces the contents of bannerContainer, when one is set.
 */
class SecondaryBannerListener implements d.h.b.a.b.d_2 {
    final BannerAdController host;
    SecondaryBannerListener(BannerAdController instance) {
        host = instance;
    }
    @Override
    public void a(Context context, View view) {
        String p = (String) view.getTag();
        if(view != null && (p == null || !p.equals("load"))) {
            host.primaryContainer = (ViewGroup) view;
            if(host.closeListener != null) {
                host.closeListener.onClose();
            }
        } else {
            if(host.bannerContainer != null) {
                host.bannerContainer.removeAllViews();
                host.bannerContainer.addView(view);
            }
        }
    }

    @Override
    public void a(Context context, d.h.b.a.b_2 adError) {

    }

    @Override
    public void a(Context context) {

    }
}
