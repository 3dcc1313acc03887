/*
 * Builds and launches a feedback email. The user's text is followed by a diagnostic line with app
 * version, device model, OS release, screen size, locale, time zone and text-to-speech settings.
 * crash.log from app storage is attached when it exists. The intent targets Gmail if installed,
 * otherwise the stock email app. On ActivityNotFoundException it is resent without a package so
 * any handler can take it.
 */
package workout.homeworkouts.workouttrainer.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.speech.tts.TextToSpeech;

import androidx.core.content.FileProvider;

import com.zj.lib.tts.TtsSettings;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;
import java.util.TimeZone;

import workout.homeworkouts.workouttrainer.R;

public class FeedbackMailer {
    @TargetApi(18)
    public static void sendFeedbackEmail(Activity activity, String message) {
        String ttsLanguage = " ";
        ArrayList arrayList = new ArrayList();
        String filesPath = StorageUtils.getStoragePath(activity);
        File file = new File(filesPath + "/crash.log");
        if (file.exists()) {
            if (Build.VERSION.SDK_INT >= 23) {
                // From API 23 the file is shared through FileProvider, whose authority must match
                // a provider the app declares. Older versions get a plain file Uri.
                arrayList.add(FileProvider.getUriForFile(activity, "workout.homeworkouts.workouttrainer.fileprovider", file));
            } else {
                arrayList.add(Uri.fromFile(file));
            }
        }
        String version;
        try {
            // If the package lookup fails, the version text is empty instead of starting with "v".
            version = "v" + activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException nameNotFoundException) {
            nameNotFoundException.printStackTrace();
            version = "";
        }
        StringBuffer buffer = new StringBuffer();
        buffer.append(message);
        buffer.append("\n\n");
        buffer.append(activity.getString(R.string.feedback_mail_text));
        buffer.append("(App " + version);
        buffer.append(", Model " + Build.MODEL);
        buffer.append(", OS v" + Build.VERSION.RELEASE);
        buffer.append(", Screen ");
        buffer.append(activity.getResources().getDisplayMetrics().widthPixels + "x" + activity.getResources().getDisplayMetrics().heightPixels);
        buffer.append(", ");
        Locale locale = activity.getResources().getConfiguration().locale;
        buffer.append(locale.getLanguage() + " _ " + locale.getCountry());
        buffer.append(", ");
        buffer.append(TimeZone.getDefault().getDisplayName(false, 0));
        buffer.append(", ");
        // A short-lived engine with no init listener. It is used only to read the default engine
        // and language, then shut down.
        TextToSpeech textToSpeech = new TextToSpeech(activity, null);
        String ttsEngine = " ";
        // If a query fails, the " " placeholders stay in the text. Error is caught too, so a
        // failing engine cannot stop the email from being built.
        try {
            ttsEngine = textToSpeech.getDefaultEngine();
            ttsLanguage = textToSpeech.getDefaultLanguage().toString();
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error error) {
            error.printStackTrace();
        }

        // The engine is shut down whether or not the queries succeeded.
        textToSpeech.shutdown();
        buffer.append("engine " + ttsEngine + " / " + ttsLanguage);
        buffer.append(", ");
        buffer.append("lang " + TtsSettings.getVoiceLanguage(activity));
        buffer.append(", ");
        buffer.append("select " + TtsSettings.getEngineLabel(activity) + " / " + TtsSettings.getVoiceName(activity));
        buffer.append("):");
        System.out.println(buffer.toString());
        try {
            try {
                Intent intent = new Intent("android.intent.action.SEND_MULTIPLE");
                intent.setType("application/octet-stream");
                intent.putExtra("android.intent.extra.EMAIL", new String[]{"feedback@mail.example"});
                intent.putExtra("android.intent.extra.SUBJECT", activity.getString(R.string.feedback_email_title));
                intent.putExtra("android.intent.extra.TEXT", buffer.toString());
                intent.putParcelableArrayListExtra("android.intent.extra.STREAM", arrayList);
                // Pinning a package can make startActivity throw ActivityNotFoundException, which
                // the fallback below handles.
                if (ShareHelper.getInstance().isGmailInstalled(activity)) {
                    intent.setPackage("com.google.android.gm");
                } else if (ShareHelper.getInstance().isEmailAppInstalled(activity)) {
                    intent.setPackage("com.android.email");
                }
                activity.startActivity(intent);
            } catch (ActivityNotFoundException activityNotFoundException) {
                activityNotFoundException.printStackTrace();
                try {
                    // Same intent without setPackage, so the system picks any app that can handle
                    // it.
                    Intent intent = new Intent("android.intent.action.SEND_MULTIPLE");
                    intent.setType("application/octet-stream");
                    intent.putExtra("android.intent.extra.EMAIL", new String[]{"feedback@mail.example"});
                    intent.putExtra("android.intent.extra.SUBJECT", activity.getString(R.string.feedback_email_title));
                    intent.putExtra("android.intent.extra.TEXT", buffer.toString());
                    intent.putParcelableArrayListExtra("android.intent.extra.STREAM", arrayList);
                    activity.startActivity(intent);
                } catch (ActivityNotFoundException activityNotFoundException2) {
                    activityNotFoundException2.printStackTrace();
                }
            }
        } catch (Exception exception) {
        }
    }
}
