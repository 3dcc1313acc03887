package workout.homeworkouts.workouttrainer.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Rating goes through the Play Store app: it can be asked for only where that app is installed.
 */
public class AppRater {
    private static final String STORE_PACKAGE = "com.android.vending";
    private static AppRater instance;

    public static synchronized AppRater getInstance() {
        if (instance == null)
            instance = new AppRater();
        return instance;
    }

    public boolean shouldShowRate(Context context) {
        return ShareHelper.getInstance().isInstalled(context, STORE_PACKAGE);
    }

    /**
     * The store app's page for a "https://play.google.com/store/apps/details?id=..." link.
     */
    public static Intent getMarketIntent(Context context, String url) {
        String id = Uri.parse(url).getQueryParameter("id");
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + id));
        intent.setPackage(STORE_PACKAGE);
        return intent;
    }
}
