/*
 * When run, and only if remote config enables text-to-speech, initialises the ConnectivityChecker
 * singleton. It passes the locale for the saved language index, SplashActivity as the class
 * argument, and a callback that logs events through EventLogger.
 */
package workout.homeworkouts.workouttrainer;

import java.util.Locale;

import lib.speech.engine.helper.ConnectivityChecker;
import workout.homeworkouts.workouttrainer.database.Prefs;
import workout.homeworkouts.workouttrainer.database.RemoteConfig;
import workout.homeworkouts.workouttrainer.utils.LanguageUtils;

class LocaleInitRunnable implements Runnable {

    final SplashActivity activity;

    LocaleInitRunnable(SplashActivity splashactivity) {
        activity = splashactivity;
    }

    @Override
    public void run() {
        // 检查是否启用了TTS
        if (RemoteConfig.isTtsEnabled(activity)) {
            SplashActivity mactivity = activity;
            // 获取本地化语言索引
            int i = Prefs.getIntPref(
                    mactivity, "langage_index", -1
            );
            // 根据语言索引获取语言环境
            Locale localeutils = LanguageUtils.getLocale(
                    mactivity, i
            );
            // 使用该语言环境进行初始化
            ConnectivityChecker.getInstance().init(
                    activity,
                    localeutils,
                    SplashActivity.class,
                    new AnalyticsEventCallback(this)
            );
        }
    }
}
