/*
 * Runs the workout result screen: it saves the user's body data and unit to preferences, records
 * weight, mood and recalculated calories against today's record, and binds or unbinds Google Fit.
 * The Next button goes through onNextPressed to saveWeight, and the calendar screen opens only
 * when the weight store reports success. The Google Fit button calls either enableGoogleFit, which
 * leads to connectGoogleFit, or disconnectGoogleFit. Each of these builds a new client into the
 * shared apiClient field and connects it on a background thread, so all outcomes arrive through
 * callbacks. Those callbacks dismiss the progress dialog opened before the call, and they write
 * the "google_fit_option" flag that refreshGoogleFitView reads to set the switch.
 */
package workout.homeworkouts.workouttrainer.frag;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.fitness.Fitness;
import com.zj.ui.resultpage.frag.BaseResultFragment;
import com.zj.ui.resultpage.tracking.TrackerConfig;

import java.util.concurrent.TimeUnit;

import workout.homeworkouts.workouttrainer.R;
import workout.homeworkouts.workouttrainer.ResultCalendarActivity;
import workout.homeworkouts.workouttrainer.ads.AdManager2;
import workout.homeworkouts.workouttrainer.data.DateUtils;
import workout.homeworkouts.workouttrainer.data.PrefsHelper;
import workout.homeworkouts.workouttrainer.data.RecordStore;
import workout.homeworkouts.workouttrainer.data.WeightStore;
import workout.homeworkouts.workouttrainer.model.DayRecord;
import workout.homeworkouts.workouttrainer.model.RoundRecord;
import workout.homeworkouts.workouttrainer.service.GoogleFitService;
import workout.homeworkouts.workouttrainer.utils.Analytics;
import workout.homeworkouts.workouttrainer.utils.CalorieCalculator;
import workout.homeworkouts.workouttrainer.utils.EventLogger;
import workout.homeworkouts.workouttrainer.utils.FeedbackLauncher;

public class ResultFragment extends BaseResultFragment {
    private ProgressDialog progressDialog;
    /**
     * Shared by the connect and unbind flows; each flow overwrites it with a newly built client,
     * and the callbacks read this field rather than a local, so they act on whichever client was
     * built last.
     */
    private GoogleApiClient apiClient = null;

    // Connects off the main thread, waiting at most 60 seconds.
    private void connectInBackground(final GoogleApiClient apiClient) {
        // blockingConnect blocks its calling thread, so it runs on a throwaway thread; its outcome
        // is reported only through the connection callbacks registered on the client.
        new Thread(new Runnable() {
            @Override
            public void run() {
                apiClient.blockingConnect(60L, TimeUnit.SECONDS);
            }
        }).start();
    }

    public static ResultFragment newInstance() {
        ResultFragment fragment = new ResultFragment();
        return fragment;
    }

    /**
     * Builds a separate client only to unbind. It connects, issues a Fitness request with the
     * connected client and reacts to the returned Status. Every branch ends in hideProgress, which
     * dismisses the dialog the click handler opened before calling here.
     */
    private void disconnectGoogleFit() {
        GoogleApiClient.Builder builder = new GoogleApiClient.Builder(activity)
                .a(Fitness.l);

        builder.addConnectionCallbacks(new GoogleApiClient.ConnectionCallbacks() {
            @Override
            public void onConnectionSuspended(int i) {
                hideProgress();
            }

            @Override
            public void onConnected(Bundle bundle) {
                // If the client is missing or fails this check, nothing is sent and only the
                // progress dialog is dismissed.
                if (apiClient != null && apiClient.d()) {
                    try {
                        Fitness.m.a(apiClient).a(new ResultCallback<Status>() {
                            @Override
                            public void onResult(Status status) {
                                hideProgress();
                                // When the status check passes, both preference flags are cleared
                                // so refreshGoogleFitView and connectGoogleFit treat Fit as
                                // unbound, and the switch is unchecked to match.
                                if (status.d()) {
                                    PrefsHelper.putBoolean(activity, "google_fit_authed", false);
                                    PrefsHelper.putBoolean(activity, "google_fit_option", false);
                                    EventLogger.logEvent(activity, "GoogleFit解绑", "成功");
                                    Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.disconnect_to_google_fit_successfully), Toast.LENGTH_SHORT).show();
                                    googleFitSwitch.setChecked(false);
                                } else {
                                    EventLogger.logEvent(activity, "GoogleFit解绑", "失败-statusCode" + status.e());
                                    Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.disconnect_to_google_fit_failed), Toast.LENGTH_SHORT).show();
                                }
                                apiClient.c();
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    hideProgress();
                }
            }
        });
        builder.addOnConnectionFailedListener(new GoogleApiClient.OnConnectionFailedListener() {
            @Override
            public void onConnectionFailed(ConnectionResult connectionResult) {
                // A failed connection whose result passes this check is handled like a successful
                // unbind: the flags are cleared and the switch is unchecked.
                if (connectionResult != null && connectionResult.a()) {
                    PrefsHelper.putBoolean(activity, "google_fit_authed", false);
                    PrefsHelper.putBoolean(activity, "google_fit_option", false);
                    googleFitSwitch.setChecked(false);
                    EventLogger.logEvent(activity, "GoogleFit解绑", "成功");
                    Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.disconnect_to_google_fit_successfully), Toast.LENGTH_SHORT).show();
                } else {
                    EventLogger.logEvent(activity, "GoogleFit解绑", "失败-errorCode" + connectionResult.c());
                    Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.disconnect_to_google_fit_failed), Toast.LENGTH_SHORT).show();
                }
                hideProgress();
            }
        });
        apiClient = builder.build();
        connectInBackground(apiClient);
    }

    @Override
    public void setWeightAndHeight(double weight, double heightCm) {
        super.setWeightAndHeight(weight, heightCm);
        if(Double.compare(weight,0D)>0){
            PrefsHelper.setWeight(activity,(float)weight);
        }
        if(Double.compare(heightCm,0D)>0){
            PrefsHelper.setHeight(activity,(float)heightCm);
        }
    }

    @Override
    public void setUnitSystem(int unit) {
        super.setUnitSystem(unit);
        PrefsHelper.setUnitSystem(activity,unit);
    }

    @Override
    public void setGenderAndBirthDate(int gender, long birthDate) {
        // These keys are read back in loadPrefs, where gender defaults to 1 and birth date to 0 if
        // they were never written.
        PrefsHelper.putInt(activity, "user_gender", gender);
        PrefsHelper.putLong(activity, "user_birth_date", birthDate);
        super.setGenderAndBirthDate(gender, birthDate);
    }

    @Override
    public void setAge(int age) {
        super.setAge(age);
        PrefsHelper.setAge(activity, age);
    }

    @Override
    protected String getScreenName() {
        return "ResultFragment";
    }

    /**
     * Sets the mood on the last `repetitions` rounds of today's record and saves it. For example,
     * with 5 rounds and repetitions 2, sPos is 3 and ePos is 4, so rounds 3 and 4 change. If
     * repetitions is larger than the round count, or is 0, no round changes but the record is
     * still saved. Returns false only when there is no record for today or it has no rounds.
     */
    protected boolean saveMood(int mood) {
        long today = System.currentTimeMillis();
        DayRecord dayRecord = RecordStore.getDayRecord(activity, DateUtils.dayOf(today));
        if (dayRecord != null && dayRecord.rounds.size() >= 1) {
            int sPos = dayRecord.rounds.size() - repetitions;
            int ePos = dayRecord.rounds.size() - 1;
            if (sPos < 0 || (ePos - sPos) < 0) {
            } else {
                for (int i = sPos; i <= ePos; i++) {
                    dayRecord.rounds.get(i).mood = mood;
                }
            }
            return RecordStore.saveDayRecord(activity, dayRecord);
        } else {
            return false;
        }
    }

    @Override
    protected void setupListeners() {
        super.setupListeners();
        feedbackButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                EventLogger.logPageEvent(activity, getAnalyticsPageName(), "点击反馈", "");
                Analytics.getInstance().log((getAnalyticsPageName() + "-点击反馈"));
                FeedbackLauncher.launch(activity,"");
            }
        });
        nextButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                onNextPressed();
            }
        });
        googleFitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The switch is not flipped here; it changes only in the connect or unbind
                // callbacks, once the outcome is known.
                if (!googleFitSwitch.isChecked()) {
                    enableGoogleFit();
                    EventLogger.logPageEvent(activity, getAnalyticsPageName(), "点击绑定GOOGLE FIT", "开");
                    Analytics.getInstance().log((getAnalyticsPageName() + "-点击绑定GOOGLE FIT" + "-开"));
                } else {
                    EventLogger.logPageEvent(activity, getAnalyticsPageName(), "点击绑定GOOGLE FIT", "关");
                    Analytics.getInstance().log((getAnalyticsPageName() + "-点击绑定GOOGLE FIT" + "-关"));
                    // The dialog is shown before the unbind starts, because the callbacks that
                    // hide it may fire on connection.
                    showProgress();
                    disconnectGoogleFit();
                }
            }
        });
    }

    @Override
    protected void initExtras() {
    }

    @Override
    protected void loadPrefs() {
        TrackerConfig.setTrackingId("UA-XXXXXXXX-X");
        // Copies stored values into the base-class fields; the gender and birth-date keys are the
        // ones written in setGenderAndBirthDate.
        savedWeight = PrefsHelper.getWeight(activity);
        unitSystem= PrefsHelper.getUnitSystem(activity);
        heightCm = PrefsHelper.getHeight(activity);
        age = PrefsHelper.getAge(activity);
        gender = PrefsHelper.getInt(activity,"user_gender", 1);
        birthDate = PrefsHelper.getLong(activity, "user_birth_date", 0L);
    }

    @Override
    protected String getAnalyticsPageName() {
        return "运动结果输入界面";
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 3 is the Google Fit resolution started in connectGoogleFit()
        if (requestCode == 3) {
            // After the user completes the resolution, a fresh client is built and connected. Any
            // other result only dismisses the dialog that stayed open during the resolution.
            if (resultCode == Activity.RESULT_OK) {
                try {
                    connectGoogleFit();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                hideProgress();
            }
        }
        // The base class still receives every result, including code 3.
        super.onActivityResult(requestCode,resultCode,data);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,	@Nullable
    Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater,container,savedInstanceState);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void refreshGoogleFitView() {
        // The button is hidden when Play Services is not reported as SUCCESS. Otherwise the switch
        // mirrors the stored "google_fit_option" flag, which defaults to off.
        if (GooglePlayServicesUtil.isGooglePlayServicesAvailable(activity) == ConnectionResult.SUCCESS) {
            googleFitButton.setVisibility(View.VISIBLE);
            if (!PrefsHelper.getBoolean(activity, "google_fit_option", false)) {
                googleFitSwitch.setChecked(false);
            } else {
                googleFitSwitch.setChecked(true);
            }
        } else {
            googleFitButton.setVisibility(View.GONE);
        }
    }

    @Override
    protected void loadAd() {
        AdManager2.getInstance().loadAd(activity, adLayout);
    }

    /**
     * If Play Services is unavailable, nothing happens and no dialog is shown. Both Exception and
     * Error are caught and printed, so failures from the Play Services calls do not propagate to
     * the click handler.
     */
    public void enableGoogleFit() {
        try {
            boolean isPlayServicesAvailable = GooglePlayServicesUtil.isGooglePlayServicesAvailable(activity) == ConnectionResult.SUCCESS;
            if (isPlayServicesAvailable) {
                showProgress();
                connectGoogleFit();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            e.printStackTrace();
        }
    }

    public void onNextPressed() {
        EventLogger.logPageEvent(activity, getAnalyticsPageName(), "点击NEXT-卡片按钮", "");
        Analytics.getInstance().log((getAnalyticsPageName() + "-点击NEXT-卡片按钮"));
        // If saveWeight returns false (an invalid weight or a failed weight store), the user stays
        // on this screen.
        if (saveWeight()) {
            openCalendar();
        }
    }

    /**
     * A positive weight below 44.09 or above 2200.0 is rejected with a toast and false before
     * anything is stored; 30.0 is rejected and 70.0 passes. A weight of 0 passes the check but
     * skips the preference update, and it is still handed to WeightStore. The mood and calorie
     * steps run after the weight is stored and do not affect the return value, which is
     * WeightStore's result.
     */
    public boolean saveWeight() {
        PrefsHelper.setUnitSystem(activity,unitSystem);
        double weight = readWeight();
        if (Double.compare(weight, 0) > 0 &&
                (Double.compare(weight, 44.09) < 0 || Double.compare(weight, 2200.0) > 0)) {
            Toast.makeText(activity.getApplicationContext(), R.string.rp_weight_invalid,Toast.LENGTH_SHORT).show();
            EventLogger.logEvent(activity, "体重输入", "失败-不合法");
            return false;
        }
        double height = getHeightCm();
        if (Double.compare(weight, 0) > 0) {
            if(Double.compare(weight,savedWeight)!=0){
                EventLogger.logEvent(activity, "体重输入", "成功");
            }
            PrefsHelper.setWeight(activity, (float)weight);
            savedWeight = PrefsHelper.getWeight(activity);
        }
        final long today = System.currentTimeMillis();
        DayRecord dayRecord = RecordStore.getDayRecord(activity, DateUtils.dayOf(today));
        // The weight is filed under the day of today's record when one exists, otherwise under the
        // day of the current time.
        long date = DateUtils.dayOf(dayRecord != null ? dayRecord.getDate() : System.currentTimeMillis());
        boolean weightSaved = WeightStore.saveWeight(activity, date, weight, height);

        // A mood of -1 is logged as no selection and is still passed to saveMood.
        int mood = getMoodIndex(moodGroup.getCheckedRadioButtonId());
        if(mood!=-1){
            EventLogger.logPageEvent(activity,getAnalyticsPageName(),"心情输入","选择心情"+mood);
        } else {
            EventLogger.logPageEvent(activity,getAnalyticsPageName(),"心情输入","没有选择心情");
        }
        saveMood(mood);
        boolean changed = false;
        // Recomputes calories from each round's duration, over the same last-`repetitions` window
        // that saveMood uses. The record is rewritten only if at least one value differs, so an
        // unchanged record costs no extra save.
        if (dayRecord != null && dayRecord.rounds.size() > 0) {
            int sPos = dayRecord.rounds.size() - repetitions;
            int ePos = dayRecord.rounds.size() - 1;
            if (sPos < 0 || (ePos - sPos) < 0) {
            } else {
                for (int i = sPos; i <= ePos; i++) {
                    RoundRecord roundRecord = dayRecord.rounds.get(i);
                    double caloriesF = CalorieCalculator.calculate(activity, roundRecord.getDuration());
                    if (Double.compare(roundRecord.calories, caloriesF) != 0) {
                        roundRecord.calories = caloriesF;
                        changed = true;
                    }
                }
            }
            if (changed) {
                RecordStore.saveDayRecord(activity, dayRecord);
            }
        }
        return weightSaved;
    }

    public void openCalendar() {
        Intent intent = new Intent(activity, ResultCalendarActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Hides any existing dialog first, so the field never loses its reference to a dialog that is
     * still visible. The dialog can be cancelled by the user.
     */
    protected void showProgress() {
        hideProgress();
        progressDialog = ProgressDialog.show(activity, null, activity.getString(R.string.loading));
        progressDialog.setCancelable(true);
    }

    /**
     * Can be called repeatedly from several callbacks; it does nothing when no dialog is showing,
     * and exceptions from dismiss are caught and printed.
     */
    public void hideProgress() {
        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
                progressDialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a client with two Fitness APIs and the activity-write and body-write scopes, then
     * connects it in the background. On connection it marks Fit as authorised and enabled, checks
     * the switch and starts GoogleFitService to do further work. On a failure that passes the
     * check below, a resolution is started with request code 3, and the dialog stays open until
     * onActivityResult handles the answer.
     */
    public void connectGoogleFit() {
        GoogleApiClient.Builder builder = new GoogleApiClient.Builder(activity)
                .a(Fitness.f)
                .addScope(new Scope("https://www.googleapis.com/auth/fitness.activity.write"))
                .a(Fitness.h)
                .addScope(new Scope("https://www.googleapis.com/auth/fitness.body.write"));

        builder.addConnectionCallbacks(new GoogleApiClient.ConnectionCallbacks() {
            @Override
            public void onConnectionSuspended(int i) {
                hideProgress();
            }

            @Override
            public void onConnected(Bundle bundle) {
                PrefsHelper.putBoolean(activity, "google_fit_authed", true);
                apiClient.c();
                PrefsHelper.putBoolean(activity, "google_fit_option", true);
                googleFitSwitch.setChecked(true);
                hideProgress();
                Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.connect_to_google_fit_successfully), Toast.LENGTH_SHORT).show();
                EventLogger.logEvent(activity, "GoogleFit绑定", "成功");
                Intent intent = new Intent(activity, GoogleFitService.class);
                activity.startService(intent);
            }
        });

        builder.addOnConnectionFailedListener(new GoogleApiClient.OnConnectionFailedListener() {
            @Override
            public void onConnectionFailed(ConnectionResult connectionResult) {
                // Flags are cleared before the resolution starts, so if the user abandons it, the
                // stored state shows Fit as off.
                if (connectionResult.a()) {
                    PrefsHelper.putBoolean(activity, "google_fit_authed", false);
                    PrefsHelper.putBoolean(activity, "google_fit_option", false);
                    try {
                        connectionResult.startResolutionForResult(activity, 3);
                    } catch (IntentSender.SendIntentException e) {
                        e.printStackTrace();
                    }
                } else {
                    EventLogger.logEvent(activity, "GoogleFit绑定", "失败-errorCode" + connectionResult.c());
                    Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.connect_to_google_fit_failed), Toast.LENGTH_SHORT).show();
                    hideProgress();
                }
            }
        });
        apiClient = builder.build();
        connectInBackground(apiClient);
    }
}
