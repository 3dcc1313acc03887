/*
 * Re-exports the view ids used inside the VK native ad layouts, so ad code in this package can
 * refer to them through these constants.
 */
package ads.nativeads;

import workout.homeworkouts.workouttrainer.R;

/**
 * Views of the VK native ad layouts.
 */
public final class ViewIds {
    public static final int ad_title_textview = R.id.ad_title_textview;
    public static final int ad_describe_textview = R.id.ad_describe_textview;
    public static final int ad_action_button = R.id.ad_action_button;
    public static final int ad_icon_imageview = R.id.ad_icon_imageview;
    public static final int ad_cover_imageview = R.id.ad_cover_imageview;
    public static final int ad_cover_mediaview = R.id.ad_cover_mediaview;
    /**
     * Values are the generated R.id ids of the same names, so renaming a view in a layout must be
     * matched here.
     */
    public static final int ad_native_banner_root_linearLayout = R.id.ad_native_banner_root_linearLayout;
}
