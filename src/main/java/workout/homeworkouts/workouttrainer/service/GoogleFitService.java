/*
 * Connects to Google Fit to sync workouts and reports the outcome by broadcast. On creation the
 * service checks for a network. With one, it builds a GoogleApiClient for the Sessions and History
 * APIs with activity and body write scopes, and FitConnectionCallbacks and
 * FitConnectionFailedListener receive the result of the asynchronous connect. Without one, it logs
 * an analytics event, sendSyncResult broadcasts false and the service stops. startSyncThread runs
 * FitSyncRunnable on a new thread, and handler is a GoogleFitHandler bound to this service.
 */
package workout.homeworkouts.workouttrainer.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.fitness.Fitness;

import java.text.SimpleDateFormat;
import java.util.Date;

import workout.homeworkouts.workouttrainer.utils.AnalyticsUtils;
import workout.homeworkouts.workouttrainer.utils.NetworkUtils;

public class GoogleFitService extends Service {

    GoogleApiClient fitClient = null;
    private final int stepsRequestCode = 1;
    private final int readRequestCode = 2;
    private final int writeRequestCode = 3;
    private final int syncRequestCode = 4;

    Handler handler = new GoogleFitHandler(this);

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Formats epoch milliseconds in the default locale and time zone, including the zone offset. A
     * new formatter is made per call, so none is shared between threads.
     */
    String formatTime(long time) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss Z");
        Date date = new Date();
        date.setTime(time);
        return simpleDateFormat.format(date);
    }

    private void connectFit() {

        GoogleApiClient.Builder builder = new GoogleApiClient.Builder(this);

        builder.addApi(Fitness.SESSIONS_API);
        builder.addScope(new Scope("https://www.googleapis.com/auth/fitness.activity.write"));
        builder.addApi(Fitness.HISTORY_API);
        builder.addScope(new Scope("https://www.googleapis.com/auth/fitness.body.write"));
        builder.addConnectionCallbacks(new FitConnectionCallbacks(this));
        builder.addOnConnectionFailedListener(new FitConnectionFailedListener(this));

        fitClient = builder.build();

        fitClient.connect();
    }

    /**
     * The result travels as a boolean extra on the SYNC_RESULT action, for any receiver registered
     * for it.
     */
    void sendSyncResult(boolean result) {
        Intent intent = new Intent("com.pupularapp.abdpminalexercise.service.action.SYNC_RESULT");
        intent.putExtra("google_fit_sync_result_return_code", result);
        sendBroadcast(intent);
    }

    final void startSyncThread() {
        new Thread(new FitSyncRunnable(this)).start();
    }

    @Override
    public void onCreate() {
        super.onCreate();

        if (NetworkUtils.isNetworkAvailable(this)) {
            connectFit();
        } else {
            AnalyticsUtils.logEvent(this, "GoogleFitService", "结束-没有网络");
            sendSyncResult(false);
            stopSelf();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
