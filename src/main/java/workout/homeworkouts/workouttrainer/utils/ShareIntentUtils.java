/*
 * Builds one SEND intent that carries a subject, a text and, optionally, a JPEG exposed through a
 * FileProvider URI. It then either aims the intent at a given package or wraps it in a chooser.
 * shareToApp falls back to the chooser when the target package has no matching activity.
 */
package workout.homeworkouts.workouttrainer.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Shares a picture with a subject and text, through the app's file provider.
 */
public class ShareIntentUtils {

    /**
     * Sends to the app of packageName; where it is not installed the system chooser opens instead.
     */
    public static void shareToApp(Activity activity, String packageName, String imagePath, String chooserTitle,
                                  String subject, String text) {
        Intent intent = buildIntent(activity, imagePath, subject, text);
        // setPackage limits resolution to that app; when it is absent or cannot receive SEND,
        // startActivity throws ActivityNotFoundException, which leads to the chooser.
        intent.setPackage(packageName);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            shareToChooser(activity, imagePath, chooserTitle, subject, text);
        }
    }

    public static void shareToChooser(Activity activity, String imagePath, String chooserTitle, String subject,
                                      String text) {
        activity.startActivity(Intent.createChooser(buildIntent(activity, imagePath, subject, text), chooserTitle));
    }

    private static Intent buildIntent(Activity activity, String imagePath, String subject, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        if (imagePath != null) {
            // The authority must match the provider declared in the manifest, and the file must
            // lie under one of its configured paths, or getUriForFile throws
            // IllegalArgumentException.
            Uri uri = FileProvider.getUriForFile(activity, "workout.homeworkouts.workouttrainer.fileprovider",
                    new File(imagePath));
            intent.setType("image/jpeg");
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            // Gives the receiving app temporary read access to the content URI; without it, the
            // receiver cannot open the image.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            // Without an image path, the intent carries only the subject and text.
            intent.setType("text/plain");
        }
        return intent;
    }
}
