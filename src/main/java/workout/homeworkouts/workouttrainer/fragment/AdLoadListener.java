package workout.homeworkouts.workouttrainer.fragment;

import android.content.Context;
import android.view.View;

/**
 * 广告加载监听器
 */

class AdLoadListener implements d.h.b.a.b.a_2 {



    final BaseAdFragment owner;
    AdLoadListener(BaseAdFragment baseAdFragment) {
        owner = baseAdFragment;
    }

    @Override
    public void a(Context context) {
    }

    @Override
    public void a(Context context, View adView) {
        // Only a non-null view replaces the container's contents; a null view leaves the layout as
        // it was.
        if (adView != null) {
            owner.adLayout.setVisibility(View.VISIBLE);
            owner.adLayout.removeAllViews();
            owner.adLayout.addView(adView);
        }
    }

    @Override
    public void a(Context context, d.h.b.a.b_2 error) {
    }
}
