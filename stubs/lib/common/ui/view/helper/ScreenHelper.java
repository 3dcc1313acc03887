// Stand-in for the UI library's screen-fit helper: sizes a dialog view to the screen width.
package lib.common.ui.view.helper;

import android.app.Activity;
import android.view.View;

public class ScreenHelper {

    public static void adapt(Activity activity, View view) {
        if (activity != null && view != null) {
            view.setMinimumWidth(activity.getResources().getDisplayMetrics().widthPixels * 4 / 5);
        }
    }

    public static void adaptView(View view) {
        if (view != null) {
            view.requestLayout();
        }
    }
}
