/*
 * Handles uncaught exceptions. It raises a crash counter and sends a report tagged with a random
 * id made once per install, both kept in the "Global" preferences. It then checks the exception
 * class, message, stack frames and thread name to mark ad errors through AdUtils and to turn off
 * ad providers through Prefs. Last, it passes the crash to the handler that was the default when
 * this one was constructed.
 */
package workout.homeworkouts.workouttrainer.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Random;

import workout.homeworkouts.workouttrainer.data.Prefs;

public class AnrHandler implements Thread.UncaughtExceptionHandler {
    private Context context;
    private Thread.UncaughtExceptionHandler defaultHandler;
    public AnrHandler (Context context) {
        this.context = context;
        //获取默认的UncaughtException处理器
        this.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();

        // An empty stored value means no id exists yet, so a random long is saved as text and
        // reused in every later report.
        String uuid = getAnrUuid(context);
        if (uuid.equals("")) {
            uuid = ""+ new Random().nextLong();
            setAnrUuid(context, uuid);
        }
    }

    public static SharedPreferences getPrefs(Context context){
        return context.getSharedPreferences("Global", Context.MODE_PRIVATE);
    }


    public static String getAnrUuid(Context context){
        return getPrefs(context).getString("anr_uuid","");
    }
    public static void setAnrUuid(Context context, String value){
        getPrefs(context).edit().putString("anr_uuid",value).commit();
    }

    public int getAnrCount(Context context){
        return getPrefs(context).getInt("anr_tracker", 0);
    }
    public void setAnrCount(Context context, int value){
        getPrefs(context).edit().putInt("anr_tracker", value).commit();
    }

    /**
     * 当UncaughtException发生时会转入该函数来处理
     */
    @Override
    public void uncaughtException(Thread thread, Throwable e) {
        // The first recorded crash moves a stored count below 1000 straight to 1000, and later
        // crashes add one. The report shows the old value plus one: a stored 0 reports 1 and
        // stores 1000, then a stored 1000 reports 1001 and stores 1001.
        int count = getAnrCount(context);
        if (count<1000) {
            setAnrCount(context, 1000);
        } else {
            setAnrCount(context, count+1);
        }
        CrashReporter2.report(context, e,true, "ErrorCount: "+(count+1)+"\n\n"+ getAnrUuid(context));

        StackTraceElement[] s=e.getStackTrace();

        String reason = "";
        if (e.getClass()!=null) {
            reason += ""+e.getClass().getName();
        }

        // Only these two exception types run the stack-frame checks. Each matching frame marks an
        // ad error, so several matches mark it several times.
        if (reason.equals("java.lang.NullPointerException")||reason.equals("java.lang.IllegalArgumentException")){
            for (StackTraceElement value : s) {
                String className = "" + value.getClassName();
                if (className.contains("zo")) {
                    if (value.getMethodName().equals("a") && value.getLineNumber() == 172) {
                        AdUtils.markAdError(context);
                    }
                }
                if (className.contains("android.webkit.WebViewClassic")) {
                    AdUtils.markAdError(context);
                }
                if (className.contains("com.google.android.gms.ads")) {
                    AdUtils.markAdError(context);
                }
                if (className.contains("android.webkit.WebViewFactory")) {
                    AdUtils.markAdError(context);
                }
                if (className.contains("com.android.webview.chromium")) {
                    AdUtils.markAdError(context);
                }
            }
        }
        if (reason.equals("java.lang.SecurityException")) {
            String extra = ""+e.getMessage();
            if (extra.contains("READ_GSERVICES")) {
                AdUtils.markAdError(context);
            }
        }
        // Joining with an empty string turns a null message into "null", so contains cannot throw
        // here or at the SecurityException check.
        if ((""+e.getMessage()).contains("Cannot load WebView")) {
            AdUtils.markAdError(context);
        }
        if (thread.getName()!=null&&thread.getName().contains("AdWorker")) {
            AdUtils.markAdError(context);
        }
        // This pass runs for every exception type. A frame whose class name contains one of the
        // package texts switches off the matching provider flag in Prefs.
        for (StackTraceElement value : s) {
            String className = "" + value.getClassName();
            if (!className.contains("com.crashlytics.android") && className.contains("io.fabric.sdk.android")) {
            }
            if (className.contains("mobvista")) {
                Prefs.setMobvistaEnabled(context, false);
            }
            if (className.contains("com.facebook.ads")){
                Prefs.setFacebookAdsEnabled(context, false);
            }
        }

        // The crash is handed on only after the preference writes. Those writes use commit, which
        // finishes them before this call.
        defaultHandler.uncaughtException(thread, e);
    }
}
