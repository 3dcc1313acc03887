/*
 * A lazily created singleton that starts a VIEW intent for a URL.
 */
package workout.homeworkouts.workouttrainer.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class IntentFactory {
    private static IntentFactory instance;

    public static synchronized IntentFactory getInstance() {
        if (instance == null)
            instance = new IntentFactory();
        return instance;
    }

    /**
     * Opens the link in the app that handles it; throws ActivityNotFoundException when none does.
     */
    public void openUrl(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // Starting an activity from a non-Activity context, such as the application, needs
        // FLAG_ACTIVITY_NEW_TASK; otherwise startActivity throws.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
