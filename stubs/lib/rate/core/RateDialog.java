// Stand-in for the rating library's dialog: asks for 1 to 5 stars and tells the listener the choice.
package lib.rate.core;

import android.app.Activity;
import android.app.AlertDialog;

import lib.rate.core.listener.RateListener;

public class RateDialog {
    private final String title;

    public RateDialog(String title) {
        this.title = title;
    }

    public void show(Activity activity, final RateListener listener) {
        String[] stars = {"1 star", "2 stars", "3 stars", "4 stars", "5 stars"};
        new AlertDialog.Builder(activity)
                .setTitle(title == null || title.isEmpty() ? "Rate this app" : title)
                .setItems(stars, (dialog, which) -> listener.onRate(which + 1))
                .setNegativeButton("Later", (dialog, which) -> listener.onCancel())
                .show();
    }
}
