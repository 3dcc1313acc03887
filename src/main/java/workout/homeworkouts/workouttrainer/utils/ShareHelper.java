/*
 * Shares a text that embeds the app's Play Store link, and checks by package name whether mail
 * apps are installed; one lazily created instance serves all callers.
 */
package workout.homeworkouts.workouttrainer.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

public class ShareHelper {
    private static ShareHelper instance;

    public static synchronized ShareHelper getInstance() {
        if (instance == null)
            instance = new ShareHelper();
        return instance;
    }

    /**
     * Shares the text of the string resource, given the app's store link as its format argument.
     */
    public void share(Activity activity, int textResId) {
        // The link is built from the running package name, so it follows whatever package id the
        // app runs under.
        String link = "https://play.google.com/store/apps/details?id=" + activity.getPackageName();
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // getString formats the resource with the link as its first argument; a resource without a
        // placeholder ignores it.
        intent.putExtra(Intent.EXTRA_TEXT, activity.getString(textResId, link));
        // A null title gives the system chooser its default title.
        activity.startActivity(Intent.createChooser(intent, null));
    }

    public boolean isGmailInstalled(Context context) {
        return isInstalled(context, "com.google.android.gm");
    }

    public boolean isEmailAppInstalled(Context context) {
        return isInstalled(context, "com.android.email");
    }

    boolean isInstalled(Context context, String packageName) {
        try {
            // getPackageInfo throws NameNotFoundException for a package that is not installed or
            // not visible to this app, and that case returns false.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
