package workout.homeworkouts.workouttrainer.ads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * A view whose tag is not "load" is stored in cachedContainer. A "load" view replaces whatever
 * bannerContainer shows, when a container is set.
 */
class PrimaryBannerListener implements d.h.b.a.b.d_2 {
    final BannerAdController host;
    PrimaryBannerListener(BannerAdController instance) {
        host = instance;
    }

    @Override
    public void a(Context context, View view) {
        String p = (String) view.getTag();
        if(view != null && (p == null || !p.equals("load"))) {
            host.cachedContainer = (ViewGroup) view;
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
