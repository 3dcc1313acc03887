/*
 * Shows a results-page panel with the user's weight, the estimated calories for the finished
 * workout and a Google Fit sync row, and lets the user add or update weight, open the calendar
 * report, enter profile info, and connect or sync Google Fit. On view creation it reads the
 * workout duration from the fragment arguments, loads the stored profile from preferences, wires
 * the click handlers, and then the update methods set visibility and text from the fields weight,
 * birthDate and syncResult. Connecting builds a GoogleApiClient and waits for it on a background
 * thread. On success it stores the authorized and enabled flags and starts GoogleFitService. The
 * service's outcome comes back through a broadcast receiver registered in onCreateView and
 * unregistered in onDestroyView, while weight edits return through the WeightSetDialog listener
 * callbacks, which persist the value and redraw the weight and calorie views.
 */
package workout.homeworkouts.workouttrainer.frag;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.IntentSender;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.util.Pair;
import android.text.Html;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Scope;
import com.zj.ui.resultpage.utils.WeightUnitUtils;

import java.util.concurrent.TimeUnit;

import tyrantgit.explosionfield.b;

import workout.homeworkouts.workouttrainer.InfoInputActivity;
import workout.homeworkouts.workouttrainer.R;
import workout.homeworkouts.workouttrainer.ResultCalendarActivity;
import workout.homeworkouts.workouttrainer.data.PrefsHelper;
import workout.homeworkouts.workouttrainer.data.WeightStore;
import workout.homeworkouts.workouttrainer.dialog.ThemedAlertDialog;
import workout.homeworkouts.workouttrainer.dialog.weightsetdialog.WeightConverter;
import workout.homeworkouts.workouttrainer.dialog.weightsetdialog.WeightSetDialog;
import workout.homeworkouts.workouttrainer.service.GoogleFitService;
import workout.homeworkouts.workouttrainer.utils.CalorieCalculator;
import workout.homeworkouts.workouttrainer.utils.EventLogger;

/**
 * Acts as the listener for every WeightSetDialog it opens, so the dialog's weight results and
 * unit-change requests come back into the overridden callbacks below.
 */
public class PagerUserStatsFragment extends PagerStatsFragment implements WeightSetDialog.WeightSetListener {
    protected int gender;
    /**
     * 0 selects the lbs label in getUnitLabel, and any other value selects kg. It is loaded from
     * preferences and also changed by the unit-choice dialog.
     */
    protected int weightUnit = 0;

    /**
     * Held as the kilogram value that is passed to updateWeightText. A value of zero or less
     * counts as no recorded weight, which hides the weight and calorie sections.
     */
    protected double weight = 0;
    protected double height = 0;
    protected int age = 0;

    //出生日期
    protected long birthDate = 0;

    /**
     * Measured width of the Google Fit icon, captured on the first layout pass that reports a
     * positive width and reused after that.
     */
    private int imageWidth = 0;
    /**
     * Workout duration from the fragment arguments. It is the time input to the calorie
     * calculation.
     */
    protected long totalSeconds = 0;

    protected int repetitions = 0;

    /**
     * Set in onAttach and again in onCreateView. Almost every context call goes through it, and
     * only isGoogleFitEnabled checks it for null.
     */
    private FragmentActivity activity;

    private View rootView;
    private View userStatsLayout;
    private TextView googleFitText;
    private View infoLayout;
    private View infoCaloriesLayout;
    private View infoWeightLayout;
    private Button enableButton;

    private Button syncNowButton;
    private Button updateWeightButton;
    private Button reportButton;
    private TextView caloriesText;
    private TextView weightText;
    private View enableLayout;
    private View caloriesTipLayout;
    private TextView inputCaloriesHint;
    private TextView weightLabel;
    private TextView caloriesLabel;
    private ImageView googleFitImage;

    private ProgressDialog loadingDialog;

    /**
     * A new client is built on each connectGoogleFit call. The connection callbacks read this
     * field, so they act on the most recently built client.
     */
    private GoogleApiClient apiClient = null;

    //0, not launch sync,1 success,-1 failed
    private int syncResult = 0;
    /**
     * Makes refresh start GoogleFitService at most once for this fragment instance.
     */
    private boolean fitConnectStarted = false;


    /**
     * The argument keys written here must match the keys read in setupViews.
     */
    public static PagerUserStatsFragment newInstance(long totalSec, int repetitions, String parentCategory){
        PagerUserStatsFragment pagerUserStatsFragment = new PagerUserStatsFragment();
        Bundle args = new Bundle();
        args.putLong("totalSec", totalSec);
        args.putInt("repetitions", repetitions);
        args.putString("gaParentCategory",parentCategory);
        pagerUserStatsFragment.setArguments(args);

        return pagerUserStatsFragment;
    }

    /**
     * Default label used when the fragment has no arguments. When arguments exist, setupViews
     * overwrites it with the argument value, which is null if that key is absent.
     */
    protected String gaParentCategory="新结果页";

    /**
     * Unit code 0 gives the lbs string, so for example 1 gives kg.
     */
    private String getUnitLabel(int weightUnit){
        return activity.getString(weightUnit == 0 ? R.string.result_page_lbs : R.string.result_page_kg);
    }

    /**
     * Converts the kilogram value into the current unit and formats it, then appends a space and
     * the unit label to build the displayed text.
     */
    private void updateWeightText(double weightKg){
        double weightValue = WeightUnitUtils.convertWeight(weightKg, weightUnit);
        String weightStr = WeightUnitUtils.formatDecimal(2, weightValue);
        weightText.setText(weightStr + " " + getUnitLabel(weightUnit));
    }

    /**
     * Must run before setupViews or any update method, because those dereference these view fields
     * without null checks.
     */
    private void bindViews(View rootView){
        userStatsLayout = rootView.findViewById(R.id.user_stats_layout);
        googleFitText = (TextView)rootView.findViewById(R.id.google_fit_text);
        infoLayout = rootView.findViewById(R.id.info_layout);
        infoCaloriesLayout = rootView.findViewById(R.id.info_calories_layout);
        infoWeightLayout = rootView.findViewById(R.id.info_weight_layout);
        enableButton = (Button)rootView.findViewById(R.id.button_enable);
        syncNowButton = (Button)rootView.findViewById(R.id.button_sync_now);
        updateWeightButton = (Button)rootView.findViewById(R.id.button_update_weight);
        reportButton = (Button)rootView.findViewById(R.id.button_report);
        caloriesText = (TextView)rootView.findViewById(R.id.calories_text);
        weightText = (TextView)rootView.findViewById(R.id.weight_text);
        enableLayout = rootView.findViewById(R.id.enable_layout);
        caloriesTipLayout = rootView.findViewById(R.id.calories_tip_layout);
        inputCaloriesHint = (TextView)rootView.findViewById(R.id.input_calories_hint);

        weightLabel = (TextView)rootView.findViewById(R.id.weight_label_text);
        caloriesLabel = (TextView)rootView.findViewById(R.id.calories_label_text);

        googleFitImage = (ImageView)rootView.findViewById(R.id.image_googlefit);

    }

    /**
     * blockingConnect must not run on the main thread, so it runs on a new thread and returns
     * after connecting or after the 60-second timeout. Either way the dialog is then hidden, and
     * thrown exceptions and errors are only printed.
     */
    private void waitForConnection(final GoogleApiClient apiClient){
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    //wait max 60 seconds
                    apiClient.blockingConnect(
                            60, TimeUnit.SECONDS);
                    // The dialog belongs to the UI thread, so it is dismissed there. If
                    // onConnected already hid it, this call does nothing because loadingDialog is
                    // null.
                    activity.runOnUiThread(
                            new Runnable() {
                                @Override
                                public void run() {
                                    hideLoading();
                                }
                            }
                    );

	            } catch (Exception e) {
                    e.printStackTrace();
                } catch (Error error) {
                    error.printStackTrace();
                }
            }
        });
        thread.start();
    }

    /**
     * Called with 14 sp when the Google Fit row is visible and with 16 sp when it is hidden.
     */
    private void setTextSizes(int sp){
        weightLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        weightText.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        caloriesLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        caloriesText.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        inputCaloriesHint.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
    }

    /**
     * Expects initSettings to have loaded the profile fields first. It reads the arguments,
     * installs the click handlers, and then draws the initial state.
     */
    private void setupViews(){

        if (getArguments() != null) {
            totalSeconds = getArguments().getLong("totalSec", 0);

            repetitions = getArguments().getInt("repetitions", 0);

            gaParentCategory = getArguments().getString("gaParentCategory");
        }

        // Html.fromHtml lets markup in the string resource render as styled text.
        inputCaloriesHint.setText(Html.fromHtml(activity.getString(R.string.tap_here_to_get_your_calories)));

        reportButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventLogger.logEvent(activity,gaParentCategory,getScreenName(),"点击底部report");
                openReport();
            }
        });

        enableButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventLogger.logEvent(activity,gaParentCategory,getScreenName(),"点击enable googlefit");

                // The loading dialog is shown before the availability check. It is dismissed here
                // when Play services are unavailable, otherwise by waitForConnection or the
                // connection callbacks, and it is cancelable.
                showLoading();
                try {
                    // The Play services availability code must equal SUCCESS before a connection
                    // is attempted.
                    boolean isGooglePlayServiceAvailable = GooglePlayServicesUtil.isGooglePlayServicesAvailable(activity) == ConnectionResult.SUCCESS;
                    if (isGooglePlayServiceAvailable) {
                        connectGoogleFit();
                    } else {
                        hideLoading();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } catch (Error error) {
                    error.printStackTrace();
                }
            }
        });

        syncNowButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventLogger.logEvent(activity,gaParentCategory,getScreenName(),"点击立即同步");

                // Does nothing unless the Google Fit option is enabled in preferences.
                if (isGoogleFitEnabled()) {
                    try {
                        // Once authorized, it only starts the sync service and resets syncResult
                        // to 0, so the row shows the neutral sync text until the result broadcast
                        // arrives. Without authorization it runs the connection flow again.
                        if (PrefsHelper.getBoolean(activity, "google_fit_authed", false)) {
                            Intent googleFitServiceIntent = new Intent(activity,GoogleFitService.class);
                            activity.startService(googleFitServiceIntent);
                            syncResult = 0;
                            updateGoogleFitViews();
                        } else {
                            connectGoogleFit();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } catch (Error error) {
                        error.printStackTrace();
                    }
                }
            }
        });

        updateWeightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventLogger.logEvent(activity,gaParentCategory,getScreenName(),"点击update weight");

                // Passing this fragment as the listener routes the entered weight to
                // onWeightUpdated.
                new WeightSetDialog(activity, true, PagerUserStatsFragment.this).show();
            }
        });

        caloriesTipLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventLogger.logEvent(activity,gaParentCategory,getScreenName(),"点击卡路里提示");

                // Profile edits made in InfoInputActivity are picked up when refresh reloads
                // preferences.
                InfoInputActivity.start(activity);
            }
        });

        // Draws the weight, Google Fit and calorie sections from the fields just loaded.
        updateWeightViews();
        updateGoogleFitViews();
        updateCaloriesText();
        updateWeightText();
    }//end setupViews

	/**
     * 图标宽度大于文字左边距时，文字放在图标右侧；否则文字居中，图标放在文字左侧
     */
    private void layoutGoogleFitRow() {
        // Measured widths and getLeft are only valid after a layout pass, so the rules are applied
        // from a global layout listener that removes itself after one run. Each call to this
        // method adds a new listener.
        if (isGooglePlayAvailable()) {
            //如果有Google play service布局icon
            ViewTreeObserver imageTreeObserver = googleFitImage.getViewTreeObserver();

            imageTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Keeps the first positive width, so later passes reuse it even if the icon's
                    // measurement changes.
                    if (imageWidth <= 0) {
                        imageWidth = googleFitImage.getMeasuredWidth();
                    }
                    // Used only for the log line. The placement decision below does not use it.
                    int totalWidth = imageWidth + b.a(16) + googleFitText.getMeasuredWidth();
                    Log.v("ResultPage", "totalWidth=" + totalWidth + ",widthPixels=" + (getResources().getDisplayMetrics().widthPixels));
                    // The icon is wider than the text's left offset, for example 48 px against 30
                    // px, so centering is cleared and the text is placed right of the icon. With
                    // an offset of 100 px the else branch centers the text and puts the icon left
                    // of it.
                    if (imageWidth > googleFitText.getLeft()) {
                        RelativeLayout.LayoutParams imageLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        // In RelativeLayout, an anchor of 0 removes the rule, so this drops any
                        // earlier LEFT_OF placement.
                        imageLayoutParams.addRule(RelativeLayout.LEFT_OF, 0);
                        googleFitImage.setLayoutParams(imageLayoutParams);

                        RelativeLayout.LayoutParams textViewLayoutParams = (RelativeLayout.LayoutParams) googleFitText.getLayoutParams();
                        textViewLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, 0);
                        textViewLayoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.image_googlefit);
                        googleFitText.setLayoutParams(textViewLayoutParams);
                    } else {
                        RelativeLayout.LayoutParams imageLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        imageLayoutParams.addRule(RelativeLayout.LEFT_OF, R.id.google_fit_text);
                        googleFitImage.setLayoutParams(imageLayoutParams);

                        RelativeLayout.LayoutParams textViewLayoutParams = (RelativeLayout.LayoutParams) googleFitText.getLayoutParams();
                        textViewLayoutParams.addRule(RelativeLayout.RIGHT_OF, 0);
                        textViewLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, 1);
                        googleFitText.setLayoutParams(textViewLayoutParams);
                    }

                    // removeOnGlobalLayoutListener exists from API 16. Older versions need the
                    // deprecated removeGlobalOnLayoutListener.
                    if (Build.VERSION.SDK_INT >= 16) {
                        googleFitImage.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    } else {
                        googleFitImage.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    }
                }
            });
        } else {
            // Without Play services no icon is laid out, and only left padding is set on the info
            // and tip layouts.
            infoLayout.setPadding(8, 0, 0, 0);
            caloriesTipLayout.setPadding(b.a(8), 0, 0, 0);
        }
    }

    private void initSettings(){
        loadPreferences();
    }

    private void openCalendar(){
        Intent intent = new Intent(activity, ResultCalendarActivity.class);
        intent.putExtra("FromWhichActivity", 0);
        activity.startActivity(intent);
    }

    /**
     * Calories can only be computed when both a positive weight and a birth date are stored.
     */
    private boolean hasCalorieData(){
        return hasWeight() && birthDate > 0;
    }

    private boolean hasWeight(){
        return weight > 0;
    }

    /**
     * Returns false when no activity is attached, so the sync and refresh paths skip the service.
     */
    private boolean isGoogleFitEnabled() {
        if( activity != null ) {
            return PrefsHelper.getBoolean(activity, "google_fit_option", false);
        }else {
            return false;
        }
    }

    /**
     * A positive weight shows the weight section, the update button and either the calories or the
     * calorie tip, depending on the birth date. With no weight, the weight, calories and info
     * sections are hidden and only the tip is shown.
     */
    private void updateWeightViews(){
        if (hasWeight()) {
            infoWeightLayout.setVisibility(View.VISIBLE);

            updateWeightButton.setVisibility(View.VISIBLE);

            if(hasCalorieData()) {
                infoCaloriesLayout.setVisibility(View.VISIBLE);
                caloriesTipLayout.setVisibility(View.GONE);
            }else {
                infoCaloriesLayout.setVisibility(View.GONE);
                caloriesTipLayout.setVisibility(View.VISIBLE);
                inputCaloriesHint.setGravity(Gravity.LEFT);
            }
            infoLayout.setVisibility(View.VISIBLE);
            updateWeightButton.setText(R.string.update_weight);
        }else {
            infoWeightLayout.setVisibility(View.GONE);
            updateWeightButton.setVisibility(View.GONE);
            infoCaloriesLayout.setVisibility(View.GONE);
            caloriesTipLayout.setVisibility(View.VISIBLE);
            // The tip is centered when the Google Fit icon is hidden and left-aligned when it
            // shows.
            if (googleFitImage.getVisibility() == View.GONE) {
                inputCaloriesHint.setGravity(Gravity.CENTER_HORIZONTAL);
            } else {
                inputCaloriesHint.setGravity(Gravity.LEFT);
            }
            infoLayout.setVisibility(View.GONE);
            updateWeightButton.setText(R.string.add_weight);
        }
    }

    /**
     * Draws the Google Fit row from three inputs: Play services availability, the enabled
     * preference and syncResult. It ends by re-running the icon and text placement.
     */
    private void updateGoogleFitViews(){
        if (isGooglePlayAvailable()) {
            setTextSizes(14);
            googleFitImage.setVisibility(View.VISIBLE);
            googleFitText.setVisibility(View.VISIBLE);
            if (isGoogleFitEnabled()) {
                enableLayout.setVisibility(View.GONE);
                // -1 shows the sync-now button with the failed text, 1 shows the success icon with
                // the synced text, and any other value, including the 0 reset, shows the plain
                // sync text.
                switch (syncResult) {
                    case -1:
                        syncNowButton.setVisibility(View.VISIBLE);
                        googleFitText.setText(R.string.synced_to_google_fit_failed);
                        googleFitImage.setImageResource(R.drawable.image_googlefit);
                        break;

                    case 1:
                        syncNowButton.setVisibility(View.GONE);
                        googleFitText.setText(R.string.synced_to_google_fit);
                        googleFitImage.setImageResource(R.drawable.image_googlefit_success);
                        break;

                    default:
                        syncNowButton.setVisibility(View.GONE);
                        googleFitText.setText(R.string.sync_to_google_fit);
                        googleFitImage.setImageResource(R.drawable.image_googlefit);
                }

                // Keeps the weight button label in step with whether a weight is stored.
                if (hasWeight()) {
                    updateWeightButton.setText(R.string.update_weight);
                } else {
                    updateWeightButton.setText(R.string.add_weight);
                }
            } else {
                enableLayout.setVisibility(View.VISIBLE);
                googleFitText.setText(R.string.sync_to_google_fit);
                googleFitImage.setImageResource(R.drawable.image_googlefit);
                syncNowButton.setVisibility(View.GONE);
            }
        } else {
            setTextSizes(16);
            //如果没有Google play service布局icon
            googleFitImage.setVisibility(View.GONE);
            googleFitText.setVisibility(View.GONE);
            enableLayout.setVisibility(View.GONE);
            syncNowButton.setVisibility(View.GONE);
        }

        layoutGoogleFitRow();
    }

    /**
     * SUCCESS gives true and SERVICE_INVALID gives false. Any other code is passed back into the
     * second call on the same object, and its boolean becomes the result.
     */
    private boolean isGooglePlayAvailable(){
        boolean result = false;
        int code = com.google.android.gms.common.b.a().a(activity);
        switch(code) {
            case ConnectionResult.SUCCESS:
                result = true;
                break;
            case ConnectionResult.SERVICE_INVALID:
                result = false;
                break;
            default:
                result = com.google.android.gms.common.b.a().a(code);
        }

        return result;
    }

    /**
     * Choice index 0 is lbs and 1 is kg, matching the weightUnit codes. Any non-zero stored unit
     * preselects kg.
     */
    @Override
    public void showWeightUnitDialog() {
        String weightUnits[] = new String[] { activity.getString(R.string.lbs),
                activity.getString(R.string.kg).toLowerCase() };

        int preSelectedWeightType = PrefsHelper.getWeightUnit(activity) == 0 ? 0 : 1;

        ThemedAlertDialog.Builder listAlert = new ThemedAlertDialog.Builder(activity);
        listAlert.setTitle(activity.getString(R.string.weight_unit_label));
        listAlert.setSingleChoiceItems(weightUnits, preSelectedWeightType, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case 0:
                    case 1:
                        // Stores the chosen unit, then reopens the weight dialog so entry
                        // continues in that unit. The list dialog is dismissed for every choice.
                        PrefsHelper.setWeightUnit(activity, which);
                        weightUnit = which;
                        new WeightSetDialog(activity, true, PagerUserStatsFragment.this).show();
                        break;
                }
                dialog.dismiss();
            }
        });
        listAlert.show();
    }//end showWeightUnitDialog

    /**
     * The pair holds the date first and the weight second. The weight is normalized to kilograms
     * and saved under that date.
     */
    @Override
    public void onWeightUpdated(Pair<Long,Double> weightPair) {
        long date = weightPair.first;

        double weightKg = WeightConverter.normalizeWeight(weightPair.second);

        WeightStore.saveWeight(activity, date, weightKg);

        weight = weightKg;
        // The field always takes the new value, but the preference is written only for a positive
        // weight. A zero entry therefore hides the weight views while the stored preference keeps
        // its previous value.
        if (Double.compare(weightKg, 0) > 0) {
            PrefsHelper.setWeight(activity, (float) weightKg);
        }

        updateWeightText(weightKg);
        updateCaloriesText();
        updateWeightViews();
    }


    /**
     * Redraws from the current weight field without persisting anything.
     */
    @Override
    public void onWeightSaved() {
        updateWeightText(weight);
        updateCaloriesText();
        updateWeightViews();
    }

    /**
     * Starts the sync service once if Google Fit is enabled. It then reloads preferences, so
     * values edited elsewhere appear, and redraws the weight and calorie sections. It does not
     * redraw the Google Fit row.
     */
    @Override
    public void refresh() {
        if(!fitConnectStarted){
            if (isGoogleFitEnabled()) {
                Intent googleFitServiceIntent = new Intent(activity,GoogleFitService.class);
                activity.startService(googleFitServiceIntent);

                fitConnectStarted = true;
            }
        }

        loadPreferences();
        updateCaloriesText();
        updateWeightText();
        updateWeightViews();
    }

    /**
     * Without calorie data the text is left unchanged rather than cleared.
     */
    protected void updateCaloriesText(){
        if (hasCalorieData()) {
            double calories = computeCalories();
            caloriesText.setText(activity.getString(R.string.calories_format, calories));
        }
    }

    protected void updateWeightText(){
        if (hasWeight()) {
            updateWeightText(weight);
        }
    }

    /**
     * The calorie estimate comes from the workout duration in seconds, the weight and the birth
     * date.
     */
    protected double computeCalories(){
        return CalorieCalculator.calculateCalories(activity, totalSeconds, weight, birthDate);
    }

    /**
     * Gender defaults to 1 and the birth date to 0. A zero birth date makes hasCalorieData false.
     */
    protected void loadPreferences(){
        weight = PrefsHelper.getWeight(activity);
        weightUnit = PrefsHelper.getWeightUnit(activity);
        height = PrefsHelper.getHeight(activity);
        age = PrefsHelper.getAge(activity);
        gender = PrefsHelper.getInt(activity,"user_gender", 1);
        birthDate = PrefsHelper.getLong(activity,"user_birth_date",Long.valueOf(0L));
    }

    /**
     * Clears the calendar_show_new preference flag before opening the calendar screen.
     */
    public void openReport(){
        PrefsHelper.putBoolean(activity,"calendar_show_new", false);
        openCalendar();
    }

    /**
     * Builds a client with two fitness APIs and their write scopes, then hands it to
     * waitForConnection. The outcome is handled by the callbacks registered here.
     */
    public void connectGoogleFit(){
        GoogleApiClient.Builder
                builder = new GoogleApiClient.Builder( activity);
        builder.addApi(com.google.android.gms.fitness.c.f);
        builder.addScope(new Scope("https://www.googleapis.com/auth/fitness.activity.write"));
        builder.addApi(com.google.android.gms.fitness.c.h);
        builder.addScope(new Scope("https://www.googleapis.com/auth/fitness.body.write"));
        builder.addConnectionCallbacks(new GoogleApiClient.ConnectionCallbacks() {
            @Override
            public void onConnectionSuspended(int i) {
                hideLoading();
            }

            @Override
            public void onConnected(Bundle bundle) {
                PrefsHelper.putBoolean(activity,"google_fit_authed", true);
                apiClient.c();

                PrefsHelper.putBoolean(activity, "google_fit_option", true);
                syncResult = 0;
                updateGoogleFitViews();

                hideLoading();

                Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.connect_to_google_fit_successfully), Toast.LENGTH_SHORT).show();
                Intent googleFitServiceIntent = new Intent(activity,GoogleFitService.class);
                activity.startService(googleFitServiceIntent);
            }
        });
        builder.addOnConnectionFailedListener(new GoogleApiClient.OnConnectionFailedListener() {
            @Override
            public void onConnectionFailed(ConnectionResult connectionResult) {
                // When this check on the result passes, both flags are cleared and resolution is
                // started with request code 3, which onActivityResult matches in order to
                // reconnect. Otherwise a failure toast is shown and the dialog is hidden.
                if (connectionResult.a()) {
                    PrefsHelper.putBoolean(activity,"google_fit_authed", false);
                    PrefsHelper.putBoolean(activity, "google_fit_option", false);
                    try {
                        connectionResult.startResolutionForResult(activity, 3);
                    } catch (IntentSender.SendIntentException e) {
                        e.printStackTrace();
                    }
                }else {
                    Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.connect_to_google_fit_failed), Toast.LENGTH_SHORT).show();
                    hideLoading();
                }
            }
        });

        apiClient = builder.build();
        waitForConnection(apiClient);
    }


    /**
     * Dismisses any dialog already showing first, so at most one loading dialog is open. It can be
     * cancelled by the user.
     */
    protected void showLoading() {
        hideLoading();
        loadingDialog = ProgressDialog.show(activity, null, activity.getString(R.string.loading));
        loadingDialog.setCancelable(true);
    }

    /**
     * The reference is cleared only after a successful dismiss. Exceptions from dismissing, for
     * example after the window is gone, are printed and ignored.
     */
    protected void hideLoading() {
        try {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
                loadingDialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Screen label passed with every click event, the same label onCreateView logs as the screen.
     */
    public String getScreenName(){
        return "新结果页-userstats";
    }

    /**
     * A successful result for request code 3, the resolution started in onConnectionFailed,
     * retries the connection. The superclass call runs for every result.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if( requestCode == 3 && resultCode == Activity.RESULT_OK ){
            try {
                connectGoogleFit();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Stores the host so the context calls made before onCreateView already have an activity.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = (FragmentActivity)activity;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.activity = getActivity();
        rootView = inflater.inflate(R.layout.fragment_pager_result_user_stats,null);
        EventLogger.logScreen(activity,"新结果页-userstats");

        bindViews(rootView);
        initSettings();
        setupViews();



        // Each view creation registers the receiver once, and onDestroyView unregisters it once.
        activity.registerReceiver(syncResultReceiver,new IntentFilter("com.pupularapp.abdpminalexercise.service.action.SYNC_RESULT"));

        return rootView;
    }

    /**
     * A result intent with no extra reads as false and sets the failed state -1. A true value sets
     * 1, and the row is redrawn either way.
     */
    private BroadcastReceiver syncResultReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                boolean result = intent.getBooleanExtra("google_fit_sync_result_return_code", false);
                syncResult = result ? 1 : -1;
                updateGoogleFitViews();
            }
        }
    };

    /**
     * Unregisters the receiver before the view is torn down, which balances the registration made
     * in onCreateView.
     */
    @Override
    public void onDestroyView() {
        activity.unregisterReceiver(syncResultReceiver);

        super.onDestroyView();
    }
}//end class
