package workout.homeworkouts.workouttrainer.utils;

import android.content.Context;

import workout.homeworkouts.workouttrainer.DebugFlags;

public class CrashReporter {

    private Context context;
    public static CrashReporter instance;

    public static CrashReporter getInstance() {
        if (instance == null)
            instance = new CrashReporter();
        return instance;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void logMessage(String message) {
        try {
            if (d.h.b.d_2.a(this.context)) {
                return;
            }
            if (DebugFlags.enabled && this.context != null && message != null) {
                ErrorReporter.getInstance().report(this.context, message);
            }

            if (message != null && !message.equals("")) {
                if (com.crashlytics.android.a_2.y() != null) {
                    com.crashlytics.android.a_2.a(message);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void logException(Throwable throwable) {
        try {
            if (d.h.b.d_2.a(this.context)) {
                return;
            }
            if (throwable != null)
                throwable.printStackTrace();

            if (throwable != null) {
                if (com.crashlytics.android.a_2.y() != null) {
                    com.crashlytics.android.a_2.a(throwable);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
