/*
 * Re-exports the layout resource ids of the VK native ad views as constants of this package.
 */
package ads.nativeads;

import workout.homeworkouts.workouttrainer.R;

/**
 * Layouts of the VK native ads.
 */
public final class LayoutIds {
    public static final int ad_native_banner = R.layout.ad_native_banner;
    public static final int ad_native_banner_root = R.layout.ad_native_banner_root;
    public static final int ad_native_card = R.layout.ad_native_card;
}
