/*
 * Builds and drives the settings screen: loadItems turns stored preferences and the
 * text-to-speech, Google Play services and promotion state into a list of ExerciseProgress rows,
 * and onItemClick dispatches each tap by the row's title resource id. Most taps change a
 * preference and then call loadItems again, so every row is rebuilt from storage instead of being
 * patched in place. The remove-ads purchase runs through IabHelper and reports back through
 * handler messages 11 and 12. Google Fit linking and unlinking build a GoogleApiClient held in
 * fitClient, which a background thread connects. Switching the speech engine or the app language
 * restarts the process.
 */
package workout.homeworkouts.workouttrainer;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Process;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.cc.promote.Promotion;
import com.cc.promote.model.PromoteApp;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.fitness.Fitness;
import com.zj.lib.recipes.RecipesConfig;
import com.zj.lib.tts.SynthesizeAllTtsSoundsService;
import com.zj.lib.tts.TtsConfig;
import com.zj.lib.tts.TtsSettings;
import com.zj.lib.tts.TtsVoiceManager;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Properties;
import java.util.concurrent.TimeUnit;

import workout.homeworkouts.workouttrainer.adapter.SettingListAdapter;
import workout.homeworkouts.workouttrainer.database.Prefs;
import workout.homeworkouts.workouttrainer.database.VoiceTextProvider;
import workout.homeworkouts.workouttrainer.database.WorkoutSessionCache;
import workout.homeworkouts.workouttrainer.dialog.ThemedAlertDialogBuilder;
import workout.homeworkouts.workouttrainer.dialog.SetNumberDialog;
import workout.homeworkouts.workouttrainer.iab.IabHelper;
import workout.homeworkouts.workouttrainer.iab.IabResult;
import workout.homeworkouts.workouttrainer.iab.Purchase;
import workout.homeworkouts.workouttrainer.model.ExerciseProgress;
import workout.homeworkouts.workouttrainer.service.GoogleFitService;
import workout.homeworkouts.workouttrainer.setting.FitActivity;
import workout.homeworkouts.workouttrainer.setting.PrivacyPolicyActivity;
import workout.homeworkouts.workouttrainer.setting.SettingReminderActivity;
import workout.homeworkouts.workouttrainer.utils.ActivityCloser;
import workout.homeworkouts.workouttrainer.utils.AnalyticsUtils;
import workout.homeworkouts.workouttrainer.utils.CrashReporter;
import workout.homeworkouts.workouttrainer.utils.FeedbackMailer;
import workout.homeworkouts.workouttrainer.utils.IntentFactory;
import workout.homeworkouts.workouttrainer.utils.LanguageUtils;
import workout.homeworkouts.workouttrainer.utils.ShareHelper;

/**
 * The activity is its own list click listener, registered in setupList, so every row tap arrives
 * in onItemClick.
 */
public class SettingActivity extends ToolbarActivity implements AdapterView.OnItemClickListener {
    private ListView settingList;
    private SettingListAdapter settingAdapter;
    /**
     * The same list object is handed to SettingListAdapter in setupList. loadItems therefore
     * refills it in place and only has to notify the adapter; assigning a new list here would
     * leave the adapter showing the old one.
     */
    private ArrayList<ExerciseProgress> items = new ArrayList<>();
    private ProgressDialog progressDialog;
    private IabHelper iabHelper;
    private boolean iabSetupOk = true;

    /**
     * Static, so it outlives the instance: the more-app tap sets it, and the next onResume clears
     * it and releases the Promotion singleton.
     */
    public static boolean promoClicked = false;

    /**
     * Holds whichever client connectGoogleFit or disconnectGoogleFit built last. Their callbacks
     * read this field rather than a local, so a newer build replaces the client those callbacks
     * disconnect.
     */
    private GoogleApiClient fitClient = null;
    /**
     * Purchase outcomes are posted here as message codes and turned into UI in handleMessage. Code
     * 11 is sent for any setup or purchase failure, and code 12 for a completed purchase.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Failure shows the dialog whose Retry button calls startPurchase again.
                case 11:
                    showPurchaseFailedDialog();
                    break;

                // Success stores the "remove_ads" flag and hides the inherited ad container, if
                // this screen has one.
                case 12:
                    Toast.makeText(SettingActivity.this,
                            getString(R.string.purchased_success), Toast.LENGTH_LONG).show();
                    Prefs.putBoolPref(SettingActivity.this, "remove_ads", true);
                    if (adContainer != null) {
                        adContainer.setVisibility(View.GONE);
                    }
                    break;
            }
        }
    };

    /**
     * Intent extra key and value that the engine-switch tap puts on the relaunch intent; setupList
     * compares against them to know the activity was restarted for that reason.
     */
    private String fromTagKey = "tag_from";
    private String selectTtsTag = "tag_select_tts";
    /**
     * Counts taps on the version footer across the activity's lifetime; it is reset only when it
     * reaches ten.
     */
    public int versionClickCount = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // TtsSettings is attached before the list is built because the speech rows and their click
        // handlers call into it.
        TtsSettings.getInstance(this).attach(this);
        ActivityCloser.getInstance().settingActivity = this;
        // initList must run first: setupList adds the footer to settingList and creates the
        // adapter that loadItems later notifies.
        initList();
        setupList();
    }

    private void initList() {
        settingList = (ListView) findViewById(R.id.setting_list);
    }

    /**
     * Rebuilds every row from scratch on each call and reads current values from Prefs,
     * TtsSettings, TtsVoiceManager, LanguageUtils and Promotion. Because of this, toggles
     * elsewhere only need to write the preference and call this method. It must not run before
     * setupList has created settingAdapter, or the final notify fails on a null adapter.
     */
    void loadItems() {
        items.clear();

        ExerciseProgress workoutItem = new ExerciseProgress();
        workoutItem.setCount(5);
        // maxPosition holds the row's title string resource id, which onItemClick and findItem
        // match on. Dispatch therefore does not depend on a row's index, and rows may be reordered
        // or skipped. position holds the drawable id for the icon.
        workoutItem.setMaxPosition(R.string.setting_workout);
        workoutItem.setTitle(getString(R.string.setting_workout));
        items.add(workoutItem);

        ExerciseProgress repeatItem = new ExerciseProgress();
        repeatItem.setCount(0);
        repeatItem.setMaxPosition(R.string.repeat_circuit);
        repeatItem.setTitle(getString(R.string.repeat_circuit));
        repeatItem.setPosition(R.drawable.icon_07);
        // The subtitle is the stored round count followed by the unit. With nothing stored,
        // "task_round" falls back to 1, giving "1 " plus the unit-times string.
        repeatItem.setSubtitle(Prefs.getIntPref(this, "task_round", 1) + " " + getString(R.string.unit_times));
        items.add(repeatItem);

        ExerciseProgress restItem = new ExerciseProgress();
        restItem.setCount(0);
        restItem.setMaxPosition(R.string.rest_time);
        restItem.setTitle(getString(R.string.rest_time));
        restItem.setPosition(R.drawable.icon_02);
        restItem.setSubtitle(Prefs.getRestTime(this) + " " + getString(R.string.unit_secs));
        items.add(restItem);

        ExerciseProgress countdownItem = new ExerciseProgress();
        countdownItem.setCount(0);
        countdownItem.setMaxPosition(R.string.countdown_time);
        countdownItem.setTitle(getString(R.string.countdown_time));
        countdownItem.setPosition(R.drawable.icon_16);
        countdownItem.setSubtitle(Prefs.getCountInTime(this) + " " + getString(R.string.unit_secs));
        items.add(countdownItem);

        ExerciseProgress soundItem = new ExerciseProgress();
        soundItem.setCount(2);
        soundItem.setMaxPosition(R.string.sound);
        soundItem.setTitle(getString(R.string.sound));
        soundItem.setPosition(R.drawable.icon_04);
        // Rows that carry an enabled flag show a stored on/off state. Their click handlers flip
        // the flag, write the matching preference and reload, so the row shows what was persisted.
        soundItem.setEnabled(Prefs.getBoolPref(getApplicationContext(), "sound_on", true));
        soundItem.setVisible(false);
        items.add(soundItem);

        ExerciseProgress countdownVoiceItem = new ExerciseProgress();
        countdownVoiceItem.setCount(2);
        countdownVoiceItem.setMaxPosition(R.string.countdown_voice);
        countdownVoiceItem.setTitle(getString(R.string.countdown_voice));
        countdownVoiceItem.setPosition(R.drawable.icon_clock_sound);
        countdownVoiceItem.setEnabled(Prefs.isCountdownSoundOn(getApplicationContext()));
        countdownVoiceItem.setVisible(false);
        items.add(countdownVoiceItem);

        ExerciseProgress ttsVoiceItem = new ExerciseProgress();
        ttsVoiceItem.setCount(2);
        ttsVoiceItem.setMaxPosition(R.string.tts_voice);
        ttsVoiceItem.setTitle(getString(R.string.tts_voice));
        ttsVoiceItem.setPosition(R.drawable.icon_setting_tts_voice);
        ttsVoiceItem.setEnabled(!TtsVoiceManager.getInstance().isVoiceDisabled(this));
        ttsVoiceItem.setVisible(false);
        items.add(ttsVoiceItem);

        ExerciseProgress ttsOptionItem = new ExerciseProgress();
        ttsOptionItem.setCount(5);
        ttsOptionItem.setMaxPosition(R.string.tts_option);
        ttsOptionItem.setTitle(getString(R.string.tts_option));
        items.add(ttsOptionItem);

        // TTS options
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            // These three speech-engine rows are added only on ICE_CREAM_SANDWICH or later. Below
            // that level their branches in onItemClick cannot be reached.
            ExerciseProgress testTtsItem = new ExerciseProgress();
            testTtsItem.setCount(0);
            testTtsItem.setMaxPosition(R.string.tts_test);
            testTtsItem.setTitle(getString(R.string.tts_test));
            testTtsItem.setPosition(R.drawable.icon_10);
            items.add(testTtsItem);

            ExerciseProgress selectTtsItem = new ExerciseProgress();
            selectTtsItem.setCount(0);
            selectTtsItem.setMaxPosition(R.string.select_tts);
            selectTtsItem.setTitle(getString(R.string.select_tts));
            selectTtsItem.setPosition(R.drawable.icon_06);
            // Shows the label of the engine currently chosen in TtsSettings.
            selectTtsItem.setSubtitle(TtsSettings.getEngineLabel(this));
            items.add(selectTtsItem);

            ExerciseProgress downloadCNTtsItem = new ExerciseProgress();
            downloadCNTtsItem.setCount(0);
            downloadCNTtsItem.setMaxPosition(R.string.download_tts);
            downloadCNTtsItem.setTitle(getString(R.string.download_tts));
            downloadCNTtsItem.setPosition(R.drawable.icon_09);
            items.add(downloadCNTtsItem);
        }

        ExerciseProgress ttsNameItem = new ExerciseProgress();
        ttsNameItem.setCount(0);
        ttsNameItem.setMaxPosition(R.string.tts_name);
        ttsNameItem.setTitle(getString(R.string.tts_name));
        ttsNameItem.setPosition(R.drawable.icon_12);

        // Tts Voice Name
        String languageString = TtsSettings.getVoiceLanguage(this);
        // An empty stored language shows the default-text string. Otherwise the tag is split on
        // hyphens and rendered in the UI locale. For example, "fr" becomes the language name
        // alone, while "en-US" becomes the language name, " - " and the country name. Parts after
        // the second hyphen are ignored.
        if (languageString.equals("")) {
            ttsNameItem.setSubtitle(getString(R.string.default_text));
        }  else {
            String[] ls = languageString.split("-");
            Locale currentLocale = getResources().getConfiguration().locale;
            if (ls.length == 1) {
                Locale locale = new Locale(ls[0]);
                ttsNameItem.setSubtitle(locale.getDisplayLanguage(currentLocale));
            } else if (ls.length > 1) {
                Locale locale = new Locale(ls[0], ls[1]);
                ttsNameItem.setSubtitle(locale.getDisplayLanguage(currentLocale) + " - " + locale.getDisplayCountry(currentLocale));
            } else {
                // split drops trailing empty strings, so a stored value made only of hyphens, such
                // as "-", yields zero parts and is shown as it is.
                ttsNameItem.setSubtitle(languageString);
            }
        }

        items.add(ttsNameItem);

        ExerciseProgress downloadTtsItem = new ExerciseProgress();
        downloadTtsItem.setCount(0);
        downloadTtsItem.setMaxPosition(R.string.tts_data);
        downloadTtsItem.setTitle(getString(R.string.tts_data));
        downloadTtsItem.setPosition(R.drawable.icon_13);
        items.add(downloadTtsItem);

        ExerciseProgress deviceTtsItem = new ExerciseProgress();
        deviceTtsItem.setCount(0);
        deviceTtsItem.setMaxPosition(R.string.device_tts_setting);
        deviceTtsItem.setTitle(getString(R.string.device_tts_setting));
        deviceTtsItem.setPosition(R.drawable.icon_14);
        deviceTtsItem.setVisible(false);

        items.add(deviceTtsItem);

        ExerciseProgress generalItem = new ExerciseProgress();
        generalItem.setCount(5);
        generalItem.setMaxPosition(R.string.setting_general);
        generalItem.setTitle(getString(R.string.setting_general));
        items.add(generalItem);

        // The Google Fit row appears only when Play services reports SUCCESS. Both Exception and
        // Error are caught so that a failure in the availability check just leaves the row out
        // instead of breaking the whole list.
        try {
            int googleApiAvailability = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);
            if (googleApiAvailability == ConnectionResult.SUCCESS) {
                ExerciseProgress googlefitItem = new ExerciseProgress();
                googlefitItem.setCount(2);
                googlefitItem.setMaxPosition(R.string.syn_with_google_fit);
                googlefitItem.setTitle(getString(R.string.syn_with_google_fit));
                googlefitItem.setPosition(R.drawable.icon_15);
                // The switch state comes from "google_fit_option", which the connect and
                // disconnect callbacks write before reloading.
                googlefitItem.setEnabled(Prefs.getBoolPref(this, "google_fit_option", false));
                items.add(googlefitItem);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            e.printStackTrace();
        }

        ExerciseProgress fitHealthItem = new ExerciseProgress();
        fitHealthItem.setCount(0);
        fitHealthItem.setMaxPosition(R.string.setting_fit_health_data);
        fitHealthItem.setTitle(getString(R.string.setting_fit_health_data));
        fitHealthItem.setPosition(R.drawable.icon_24);
        items.add(fitHealthItem);

        ExerciseProgress reminderItem = new ExerciseProgress();
        reminderItem.setCount(0);
        reminderItem.setMaxPosition(R.string.remind_tip);
        reminderItem.setTitle(getString(R.string.remind_tip));
        reminderItem.setPosition(R.drawable.icon_11);
        items.add(reminderItem);

        ExerciseProgress metricItem = new ExerciseProgress();
        metricItem.setCount(0);
        metricItem.setMaxPosition(R.string.set_units);
        metricItem.setTitle(getString(R.string.set_units));
        metricItem.setPosition(R.drawable.ic_metric);
        items.add(metricItem);

        // The subtitle is the current language's display name from LanguageUtils, which the
        // language dialog also changes.
        String language = LanguageUtils.getLanguageName(this);
        ExerciseProgress languageItem = new ExerciseProgress();
        languageItem.setCount(0);
        languageItem.setMaxPosition(R.string.language_txt);
        languageItem.setTitle(getString(R.string.language_txt));
        languageItem.setPosition(R.drawable.icon_17);
        languageItem.setSubtitle(language);
        items.add(languageItem);

        ExerciseProgress screenItem = new ExerciseProgress();
        screenItem.setCount(2);
        screenItem.setMaxPosition(R.string.screen_on);
        screenItem.setTitle(getString(R.string.screen_on));
        screenItem.setPosition(R.drawable.icon_18);
        screenItem.setEnabled(Prefs.getBoolPref(this, "keep_screen_on", true));
        screenItem.setVisible(false);
        items.add(screenItem);

        ExerciseProgress communityItem = new ExerciseProgress();
        communityItem.setCount(5);
        communityItem.setMaxPosition(R.string.setting_communty);
        communityItem.setTitle(getString(R.string.setting_communty));
        items.add(communityItem);

        ExerciseProgress shareItem = new ExerciseProgress();
        shareItem.setCount(0);
        shareItem.setMaxPosition(R.string.share_with_friend);
        shareItem.setTitle(getString(R.string.share_with_friend));
        shareItem.setPosition(R.drawable.icon_23);
        shareItem.setVisible(false);
        items.add(shareItem);

        // onItemClick handles forum and remove_ad; these rows are what reach them.
        ExerciseProgress forumItem = new ExerciseProgress();
        forumItem.setCount(0);
        forumItem.setMaxPosition(R.string.forum);
        forumItem.setTitle(getString(R.string.forum));
        forumItem.setPosition(R.drawable.icon_24);
        items.add(forumItem);

// Setting Support us
        ExerciseProgress supportItem = new ExerciseProgress();
        supportItem.setCount(5);
        supportItem.setMaxPosition(R.string.set_support_us);
        supportItem.setTitle(getString(R.string.set_support_us));
        items.add(supportItem);

        ExerciseProgress removeAdItem = new ExerciseProgress();
        removeAdItem.setCount(0);
        removeAdItem.setMaxPosition(R.string.remove_ad);
        removeAdItem.setTitle(getString(R.string.remove_ad));
        removeAdItem.setPosition(R.drawable.icon_17);
        items.add(removeAdItem);

        ExerciseProgress rateItem = new ExerciseProgress();
        rateItem.setCount(0);
        rateItem.setMaxPosition(R.string.rate_us);
        rateItem.setTitle(getString(R.string.rate_us));
        rateItem.setPosition(R.drawable.icon_21);
        items.add(rateItem);

        ExerciseProgress feedbackItem = new ExerciseProgress();
        feedbackItem.setCount(0);
        feedbackItem.setMaxPosition(R.string.feedback);
        feedbackItem.setTitle(getString(R.string.feedback));
        feedbackItem.setPosition(R.drawable.icon_22);
        items.add(feedbackItem);

        ExerciseProgress policyItem = new ExerciseProgress();
        policyItem.setCount(0);
        policyItem.setMaxPosition(R.string.privacy_policy);
        policyItem.setTitle(getString(R.string.privacy_policy));
        policyItem.setPosition(R.drawable.icon_policy);
        items.add(policyItem);

        // add more app
        Promotion promotion = Promotion.getInstance(this);
        // Added only when Promotion currently has an app to offer. Its title is the promoted app's
        // title, while maxPosition keeps the more_app id so onItemClick can still recognise the
        // row.
        PromoteApp moreApp = promotion.getMoreApp();
        if(moreApp != null) {
            ExerciseProgress moreAppItem = new ExerciseProgress();
            moreAppItem.setCount(0);
            moreAppItem.setMaxPosition(R.string.more_app);
            moreAppItem.setTitle(moreApp.title);
            items.add(moreAppItem);
        }

        // Needed because the adapter shares the items list; without it the view keeps drawing
        // stale rows after the clear and refill above.
        settingAdapter.notifyDataSetChanged();
    }

    private void setupList() {
        // A relaunch from the engine-switch tap carries the tag extra. In that case the new engine
        // is initialised here, in the fresh process, before the list is built.
        String from = getIntent().getStringExtra(fromTagKey);
        if (TextUtils.equals(from, selectTtsTag)) {
            ttsSwitchRequested = true;
            initTtsEngine();
        }

        // The footer is added before setAdapter because older ListView versions only accept
        // footers added before an adapter is set.
        settingList.addFooterView(createVersionView());

        // The adapter is created over the still-empty items list; onResume fills it through
        // loadItems.
        settingAdapter = new SettingListAdapter(this, items);
        settingList.setAdapter(settingAdapter);
        settingList.setOnItemClickListener(this);
    }

    /**
     * Shows a SetNumberDialog bounded by min and max and starting at value; the listener receives
     * the chosen number. An IllegalStateException from the fragment transaction, such as one
     * thrown when showing after the state was saved, is printed and the dialog is skipped.
     */
    private void showNumberDialog(String title, String unit, int min, int max, int value,
                                  SetNumberDialog.NumberSetListener listener) {
        try {
            SetNumberDialog dialog = new SetNumberDialog();
            dialog.configure(title, unit, min, max, value);
            dialog.setListener(listener);
            dialog.show(getSupportFragmentManager(), "DialogFragment");
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    private void openReminderSettings() {
        Intent nextIntent = new Intent();
        nextIntent.setClass(this, SettingReminderActivity.class);
        startActivity(nextIntent);
    }

    @Override
    public void onResume() {
        // Rows are rebuilt on every resume, so values changed on other screens (reminders, units,
        // Fit data) are current when the user returns.
        loadItems();
        // Set when a promoted app was opened; the Promotion singleton is released once on return,
        // and the flag is cleared so later resumes skip it.
        if (promoClicked) {
            promoClicked = false;
            Promotion promotion = Promotion.getInstance(this);
            promotion.release();
        }
        // The container inherited from the toolbar base class is emptied on each resume when it
        // exists.
        if (adContainer != null) {
            adContainer.removeAllViews();
        }
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Clears the reference stored in onCreate and releases the billing helper and promotion
        // data.
        ActivityCloser.getInstance().settingActivity = null;
        disposeIab();
        Promotion promotion = Promotion.getInstance(this);
        promotion.release();
        super.onDestroy();
    }

    /**
     * Disposes the billing helper if one exists and nulls it, so repeated calls from back, up and
     * destroy are harmless. An IabException from dispose is only printed.
     */
    private void disposeIab() {
        try {
            if (iabHelper != null) {
                iabHelper.dispose();
                iabHelper = null;
            }
        } catch (IabHelper.IabException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 2 is passed to TtsSettings. Code 3 is the one connectGoogleFit passes to
        // startResolutionForResult; after the user resolves successfully, the connection is tried
        // again. Any other code, including the purchase flow's 16, goes to the billing helper
        // first and reaches the base class only if the helper does not consume it.
        if (requestCode == 2) {
            TtsSettings.getInstance(this).onActivityResult(this, resultCode, data);
        } else if (requestCode == 3) {
            // result of the Google Fit connection resolution
            if (resultCode == Activity.RESULT_OK) {
                try {
                    // Resolution that is cancelled or fails does nothing here, and the progress
                    // dialog is left to the timeout thread.
                    connectGoogleFit();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (iabHelper != null) {
            if (!iabHelper.handleActivityResult(requestCode, resultCode, data)) {
                super.onActivityResult(requestCode, resultCode, data);
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back disposes billing and opens MainActivity, then still lets the base class handle the
        // key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            disposeIab();
            backToMain();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Entry point for the purchase. When Play services is missing it fails at once through the
     * dialog. Otherwise any earlier helper is disposed so only one is alive, and a new one is set
     * up asynchronously. The purchase itself starts only from the setup callback.
     */
    private void startPurchase() {
        int result = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);
        if (result != ConnectionResult.SUCCESS) {
            showPurchaseFailedDialog();
            return;
        }
        try {
            if (iabHelper != null) {
                iabHelper.dispose();
                iabHelper = null;
            }

            iabHelper = new IabHelper(getApplicationContext(),
                    "YOUR_BASE64_ENCODED_PUBLIC_KEY");

            // On setup failure message 11 is posted and the failure dialog appears; on success
            // launchPurchaseFlow runs.
            iabHelper.startSetup(new IabHelper.OnSetupFinishedListener() {
                @Override
                public void onIabSetupFinished(IabResult result) {
                    if (result.isFailure()) {
                        handler.sendEmptyMessage(11);
                    } else {
                        launchPurchaseFlow();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts the purchase of the remove-ads product with request code 16. The result comes back
     * through onActivityResult, which hands it to iabHelper, and then to the listener below. Both
     * outcomes are logged and turned into handler messages 12 or 11.
     */
    private void launchPurchaseFlow() {
        try {

            if (iabSetupOk) {
                Log.e("iab", "setup success");
                //We are here because setup was successful.

                try
                {
                    String sku = "workout.homeworkouts.workouttrainer.Removeads";
                    iabHelper.launchPurchaseFlow(SettingActivity.this, sku, 16,
                            new IabHelper.OnPurchaseFinishedListener() {
                                public void onIabPurchaseFinished(IabResult result,
                                                                  Purchase info) {
                                    if (result.isSuccess()) {
                                        Log.e("iab", "purchase success");
                                        AnalyticsUtils.logEvent(SettingActivity.this, "Setting", "Pay to Remove Ads-Success");
                                        handler.sendEmptyMessage(12);

                                    } else {
                                        AnalyticsUtils.logEvent(SettingActivity.this, "Setting", "Pay to Remove Ads-Failed");
                                        Log.e("iab", "purchase failed");
                                        handler.sendEmptyMessage(11);
                                        //Purchase failed
                                    }
                                }
                            });
                }
                catch (IabHelper.IabException e)
                {
                    e.printStackTrace();
                }
            } else {
                Log.e("iab", "setup failed");
                handler.sendEmptyMessage(11);

            }
        }

        catch(IllegalStateException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Retry restarts the whole flow through startPurchase; Cancel only closes the dialog.
     * BadTokenException, thrown when the window is no longer valid, is printed and ignored.
     */
    private void showPurchaseFailedDialog() {
        try {
            ThemedAlertDialogBuilder builder = new ThemedAlertDialogBuilder(this);
            builder.setTitle(R.string.purchased_failed_title);
            builder.setMessage(R.string.purchased_failed);
            builder.setPositiveButton(R.string.retry, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    startPurchase();
                }
            });
            builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            });
            builder.create();
            builder.show();
        }
        catch(WindowManager.BadTokenException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Any dialog already showing is dismissed first, so progressDialog always refers to the single
     * visible one. It can be cancelled by the user; otherwise hideProgress closes it.
     */
    protected void showProgress() {
        hideProgress();
        progressDialog = ProgressDialog.show(this, null, getString(R.string.loading));
        progressDialog.setCancelable(true);
    }

    /**
     * The field is nulled only when the dialog was showing, so a dialog the user cancelled keeps
     * its reference until the next showProgress call.
     */
    protected void hideProgress() {
        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
                progressDialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("NewApi")
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Positions at or past items.size() belong to the version footer, which handles its own
        // taps, so they are ignored here.
        if (position >= items.size()) {
            return;
        }

        ExerciseProgress item = items.get(position);
        // Every branch below compares this title id. A row whose id matches no branch does
        // nothing.
        int titleId = item.getMaxPosition();
        if (titleId == R.string.repeat_circuit) {
            AnalyticsUtils.logEvent(this, "Setting", "点击Repeat circuit");
            CrashReporter.getInstance().logMessage("Setting-点击Repeat circuit");
            // The dialog title spells out the allowed range, and the same bounds, 1 to 6 rounds,
            // are passed to the picker. The current value comes from Prefs.getTaskRound.
            showNumberDialog(
                    getString(R.string.set_times_tip) + " (1 ~ 6 " + getString(R.string.unit_times) + ")",
                    getString(R.string.unit_times), 1, 6, Prefs.getTaskRound(this),
                    new SetNumberDialog.NumberSetListener() {
                        @Override
                        public void onNumberSet(int value) {
                            // The value is saved, then loadItems refreshes the subtitle from the
                            // preference.
                            Prefs.putIntPref(SettingActivity.this, "task_round", value);
                            loadItems();
                        }
                    }
            );
        } else if (titleId == R.string.rest_time) {
            AnalyticsUtils.logEvent(this, "Setting", "点击Breaks between time");
            CrashReporter.getInstance().logMessage("Setting-点击Breaks between time");
            // The rest time is limited to 5–30 seconds and stored under "rest_time", which the
            // rest row's subtitle reads back through Prefs.getRestTime.
            showNumberDialog(
                    getString(R.string.set_duration_tip) + " (5 ~ 30 " + getString(R.string.unit_secs) + ")",
                    getString(R.string.unit_secs), 5, 30, Prefs.getRestTime(this),
                    new SetNumberDialog.NumberSetListener() {
                        @Override
                        public void onNumberSet(int value) {
                            Prefs.putIntPref(SettingActivity.this, "rest_time", value);
                            loadItems();
                        }
                    }
            );
        } else if (titleId == R.string.countdown_time) {
            AnalyticsUtils.logEvent(this, "Setting", "点击Countdown Time");
            CrashReporter.getInstance().logMessage("Setting-点击Countdown Time");
            // The countdown is limited to 10–15 seconds and saved through Prefs.setCountInTime.
            showNumberDialog(
                    getString(R.string.set_duration_tip) + " (10 ~ 15 " + getString(R.string.unit_secs) + ")",
                    getString(R.string.unit_secs), 10, 15, Prefs.getCountInTime(this),
                    new SetNumberDialog.NumberSetListener() {
                        @Override
                        public void onNumberSet(int value) {
                            Prefs.setCountInTime(SettingActivity.this, value);
                            loadItems();
                        }
                    }
            );

        } else if (titleId == R.string.tts_test) {
            AnalyticsUtils.logEvent(this, "Setting", "点击测试TTS引擎");
            CrashReporter.getInstance().logMessage("Setting-点击测试TTS引擎");
            // Speaks the test sentence held by the WorkoutSessionCache singleton with the current
            // engine.
            TtsSettings.getInstance(this).speak(WorkoutSessionCache.getInstance(this).testVoiceText);
        } else if (titleId == R.string.select_tts) {
            AnalyticsUtils.logEvent(this, "Setting", "点击切换TTS引擎");
            CrashReporter.getInstance().logMessage("Setting-点击切换TTS引擎");

            // Switching the engine stops the sound synthesis service, relaunches this screen with
            // the select-TTS extra, and kills the process. The new engine is then bound in a fresh
            // process by setupList calling initTtsEngine.
            stopService(new Intent(this, SynthesizeAllTtsSoundsService.class));

            Intent intent = new Intent(this, SettingActivity.class);
            intent.putExtra(fromTagKey, selectTtsTag);
            startActivity(intent);
            finish();

            Process.killProcess(Process.myPid());
            System.exit(0);
        } else if (titleId == R.string.download_tts) {
            AnalyticsUtils.logEvent(this, "Setting", "点击更多TTS引擎");
            CrashReporter.getInstance().logMessage("Setting-点击更多TTS引擎");
            TtsSettings.openMoreEngines(this);
        } else if (titleId == R.string.tts_name) {
            AnalyticsUtils.logEvent(this, "Setting", "点击Voice Language");
            CrashReporter.getInstance().logMessage("Setting-点击Voice Language");
            TtsSettings.getInstance(this).showVoiceLanguageDialog(this, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialogInterface, int i) {
                    // After a language is picked, a one-shot init listener is installed: when the
                    // engine reports ready it speaks the test sentence and removes itself, so
                    // later inits stay silent.
                    TtsSettings.getInstance(SettingActivity.this).onInitListener = new TtsSettings.OnInitListener() {
                        public void onInit() {
                            TtsSettings.getInstance(SettingActivity.this).speak(WorkoutSessionCache.getInstance(SettingActivity.this).testVoiceText);
                            TtsSettings.getInstance(SettingActivity.this).onInitListener = null;
                        }
                    };
                    // Reloading right away updates the voice-language subtitle from the newly
                    // stored value.
                    loadItems();
                }
            });
        } else if (titleId == R.string.tts_data) {
            AnalyticsUtils.logEvent(this, "Setting", "点击下载TTS数据");
            CrashReporter.getInstance().logMessage("Setting-点击下载TTS数据");
            TtsSettings.downloadTtsData(this);
        } else if (titleId == R.string.device_tts_setting) {
            AnalyticsUtils.logEvent(this, "Setting", "点击系统TTS设置");
            CrashReporter.getInstance().logMessage("Setting-点击系统TTS设置");
            TtsSettings.openSystemTtsSettings(this);
        } else if (titleId == R.string.setting_fit_health_data) {
            AnalyticsUtils.logEvent(this, "Setting", "点击Health data");
            CrashReporter.getInstance().logMessage("Setting-点击Health data");
            Intent intent = new Intent(this, FitActivity.class);
            startActivity(intent);
        } else if (titleId == R.string.syn_with_google_fit) {
            AnalyticsUtils.logEvent(this, "Setting", "点击GoogleFit");
            CrashReporter.getInstance().logMessage("Setting-点击GoogleFit");
            // The progress dialog stays up until a connect or disconnect callback hides it, or
            // until the timeout thread does.
            showProgress();
            // The row's current flag picks the direction: off starts linking and on starts
            // unlinking. Linking is tried only when Play services reports SUCCESS; otherwise only
            // the timeout-free progress dialog remains.
            if (!item.isEnabled()) {
                try {
                    int googleApiAvailability =
                            GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);
                    boolean hasGmsCore = googleApiAvailability == ConnectionResult.SUCCESS;
                    if (hasGmsCore) {
                        connectGoogleFit();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } catch (Error e) {
                    e.printStackTrace();
                }
            } else {
                disconnectGoogleFit();
            }
            // This reload happens before the asynchronous result arrives, so the switch still
            // shows the old stored state. updateGoogleFitItem reloads again once the callbacks
            // write the new preference.
            loadItems();
        } else if (titleId == R.string.remind_tip) {
            AnalyticsUtils.logEvent(this, "Setting", "点击提醒设置");
            CrashReporter.getInstance().logMessage("Setting-点击提醒设置");
            openReminderSettings();
        } else if (titleId == R.string.language_txt) {
            AnalyticsUtils.logEvent(this, "Setting", "点击Languages");
            CrashReporter.getInstance().logMessage("Setting-点击Languages");
            // A stored index of -1 means no language was chosen, and the single-choice list then
            // opens with nothing checked.
            int langIndex = Prefs.getIntPref(this, "langage_index", -1);
            try {
                new ThemedAlertDialogBuilder(this).
                        setSingleChoiceItems(LanguageUtils.languageNames, langIndex, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int n) {
                                // The choice is applied to the app and to the recipes library, the
                                // synthesis service is stopped, and the voice manager is reset.
                                // The process is then killed after MainActivity is started, so
                                // everything restarts in the new locale.
                                Locale locale = LanguageUtils.setLanguage(SettingActivity.this, n);
                                RecipesConfig.setLocale(SettingActivity.this, locale);
                                dialog.dismiss();

                                stopService(new Intent(SettingActivity.this, SynthesizeAllTtsSoundsService.class));

                                TtsVoiceManager.getInstance().reset(SettingActivity.this);

                                backToMain();
                                Process.killProcess(Process.myPid());
                                System.exit(0);
                            }
                        }).
                        show();
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (titleId == R.string.screen_on) {
            AnalyticsUtils.logEvent(this, "Setting", "点击Keep the screen on");
            CrashReporter.getInstance().logMessage("Setting-点击Keep the screen on");
            // The flag is flipped on the current row object only to compute the value to store;
            // loadItems then rebuilds the row from "keep_screen_on".
            item.setEnabled(!item.isEnabled());
            Prefs.putBoolPref(this, "keep_screen_on", item.isEnabled());
            loadItems();

        } else if (titleId == R.string.forum) {
            AnalyticsUtils.logEvent(this, "Setting", "点击Forum");
            CrashReporter.getInstance().logMessage("Setting-点击Forum");
            Intent intent = new Intent(this, ForumActivity.class);
            startActivity(intent);
        } else if (titleId == R.string.share_with_friend) {
            AnalyticsUtils.logEvent(this, "Setting", "点击Share with friends");
            CrashReporter.getInstance().logMessage("Setting-点击Share with friends");
            ShareHelper.getInstance().share(this, R.string.setting_share);

        } else if (titleId == R.string.remove_ad) {
            AnalyticsUtils.logEvent(this, "Setting", "Pay to Remove Ads-Click");
            CrashReporter.getInstance().logMessage("Setting-点击Pay to Remove Ads");
            startPurchase();

        } else if (titleId == R.string.rate_us) {
            AnalyticsUtils.logEvent(this, "Setting", "点击Rate us");
            CrashReporter.getInstance().logMessage("Setting-点击Rate us");
            try {
                IntentFactory.getInstance().openUrl(this, "http://play.google.com/store/apps/details?id=workout.homeworkouts.workouttrainer");
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        } else if (titleId == R.string.feedback) {
            AnalyticsUtils.logEvent(this, "Setting", "点击Feedback");
            CrashReporter.getInstance().logMessage("Setting-点击Feedback");
            FeedbackMailer.sendFeedbackEmail(this, "");

        } else if (titleId == R.string.more_app) {
            // The promotion is looked up again because it may have changed since the list was
            // built. Setting promoClicked makes the next onResume release it.
            Promotion promotion = Promotion.getInstance(this);
            PromoteApp moreApp = promotion.getMoreApp();
            if (moreApp != null) {
                promoClicked = true;
                moreApp.open(this);
                AnalyticsUtils.logEvent(this, "Setting", "底部推荐" + moreApp.label);
            }
        } else if (titleId == R.string.privacy_policy) {
            AnalyticsUtils.logEvent(this, "Setting", "点击Privacy Policy");
            CrashReporter.getInstance().logMessage("Setting-点击Privacy Policy");
            openPrivacyPolicy();
        } else if (titleId == R.string.tts_voice){
            AnalyticsUtils.logEvent(this, "Setting", "点击TTS Voice");
            CrashReporter.getInstance().logMessage("Setting-点击TTS Voice");

            // The voice state lives in TtsVoiceManager; the reload reads it back through
            // isVoiceDisabled to set the switch.
            TtsVoiceManager.getInstance().toggleVoice(this, false);

            loadItems();
        } else if (titleId == R.string.sound) {
            AnalyticsUtils.logEvent(this, "Setting", "点击Sound");
            CrashReporter.getInstance().logMessage("Setting-点击Sound");
            item.setEnabled(!item.isEnabled());
            Prefs.putBoolPref(this, "sound_on", item.isEnabled());
            loadItems();
        } else if (titleId == R.string.countdown_voice) {
            // Works like the sound toggle but stores through Prefs.setCountdownSound and logs no
            // analytics event.
            item.setEnabled(!item.isEnabled());
            Prefs.setCountdownSound(this, item.isEnabled());

            loadItems();
        } else if (titleId == R.string.set_units) {
            startActivity(new Intent(SettingActivity.this, UnitActivity.class));
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void setupActionBar() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(getString(R.string.setting));
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;
        // The toolbar up button behaves like back: billing is disposed and MainActivity opened.
        // Other items go to the base class.
        if (item.getItemId() == android.R.id.home) {
            disposeIab();
            backToMain();
        } else {
            handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }

    private void backToMain() {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Unlike the other screens opened from here, this one also finishes the settings activity.
     */
    private void openPrivacyPolicy() {
        Intent intent = new Intent(this, PrivacyPolicyActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Builds the footer text as "Version " plus the installed versionName plus an optional suffix.
     * The suffix is the "version" property from the config.properties asset; when that asset or
     * key is missing, it is empty. If reading package info fails, the text stays as "Version "
     * alone and the exception is reported.
     */
    private View createVersionView() {
        TextView version = new TextView(this);
        AbsListView.LayoutParams lp = new AbsListView.LayoutParams(
                AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);
        version.setLayoutParams(lp);
        version.setTextColor(getResources().getColor(R.color.colorPrimary));
        String txt = "Version ";
        version.setText(txt);
        try {
            String suffix = "";
            Properties p = new Properties();
            // An IOException while opening or reading the asset is only printed; the empty
            // Properties then supplies no suffix.
            try (InputStream in = getAssets().open("config.properties")) {
                p.load(in);
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (p != null && p.containsKey("version")) {
                suffix = p.getProperty("version");
            }

            version.setText(txt + getPackageManager().getPackageInfo(getPackageName(),0).versionName + suffix);
        } catch (Exception e) {
            CrashReporter.getInstance().logException(e);
            e.printStackTrace();
        } catch (Error e) {
            e.printStackTrace();
        }
        version.setGravity(Gravity.CENTER);
        // ten taps on the version line open the debug screen
        version.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every tap increments the count; the tenth resets it to zero and opens
                // DebugActivity, so ten further taps are needed to open it again.
                versionClickCount++;
                if (versionClickCount >= 10) {
                    versionClickCount = 0;
                    startActivity(new Intent(SettingActivity.this, DebugActivity.class));
                }
            }
        });
        return version;
    }

    /**
     * Builds a client for the sessions and history APIs with write scopes but never calls connect
     * here. hideProgressAfterTimeout performs the connection on a background thread, and these
     * callbacks fire from it. fitClient must be assigned before the connection starts, because the
     * callbacks read that field.
     */
    private void connectGoogleFit() {
        GoogleApiClient.Builder builder = new GoogleApiClient.Builder(this);
        builder.addApi(Fitness.SESSIONS_API)
                .addScope(new Scope("https://www.googleapis.com/auth/fitness.activity.write"))
                .addApi(Fitness.HISTORY_API)
                .addScope(new Scope("https://www.googleapis.com/auth/fitness.body.write"));

        builder.addConnectionCallbacks(new GoogleApiClient.ConnectionCallbacks() {
            @Override
            public void onConnected(Bundle bundle) {
                // A successful connection is used only to confirm authorisation. The client is
                // disconnected at once, the option is stored as on, the row is refreshed, and
                // GoogleFitService is started to do the syncing.
                Prefs.putBoolPref(SettingActivity.this, "google_fit_authed", true);
                fitClient.disconnect();
                Prefs.putBoolPref(SettingActivity.this, "google_fit_option", true);
                updateGoogleFitItem(true);
                hideProgress();
                Toast.makeText(getApplicationContext(),
                        getString(R.string.connect_to_google_fit_successfully), Toast.LENGTH_SHORT).show();
                AnalyticsUtils.logEvent(SettingActivity.this, "GoogleFit绑定", "成功");

                Intent intent = new Intent(SettingActivity.this, GoogleFitService.class);
                startService(intent);
            }

            @Override
            public void onConnectionSuspended(int i) {
                hideProgress();
            }
        });

        builder.addOnConnectionFailedListener(new GoogleApiClient.OnConnectionFailedListener() {
            @Override
            public void onConnectionFailed(ConnectionResult connectionResult) {
                // When the failure can be resolved (for example by the account chooser or the
                // consent screen), authorisation is marked false and the resolution is launched
                // with request code 3. onActivityResult retries connectGoogleFit after RESULT_OK.
                // An unresolvable failure logs its error code and hides the progress dialog.
                if (connectionResult.hasResolution()) {
                    Prefs.putBoolPref(SettingActivity.this, "google_fit_authed", false);
                    try {
                        connectionResult.startResolutionForResult(SettingActivity.this, 3);
                    } catch (IntentSender.SendIntentException e) {
                        e.printStackTrace();
                    }
                } else {
                    AnalyticsUtils.logEvent(SettingActivity.this, "GoogleFit绑定", "失败-errorCode" + connectionResult.getErrorCode());
                    Toast.makeText(getApplicationContext(),
                            getString(R.string.connect_to_google_fit_failed), Toast.LENGTH_SHORT).show();
                    hideProgress();
                }
            }
        });
        fitClient = builder.build();

        // Starts the connection, and closes the progress dialog after at most 60 seconds.
        hideProgressAfterTimeout(fitClient);
    }

    /**
     * Builds a config-API client; once connected it asks the Fitness config API to disable Fit for
     * this app. Both preferences are cleared only on a successful status, and the client is
     * disconnected after either outcome.
     */
    private void disconnectGoogleFit() {
        GoogleApiClient.Builder builder = new GoogleApiClient.Builder(this);
        builder.addApi(Fitness.CONFIG_API);

        builder.addConnectionCallbacks(new GoogleApiClient.ConnectionCallbacks() {
            @Override
            public void onConnected(Bundle bundle) {
                try {
                    // Reads the shared fitClient field, which at this point is the client built
                    // just below in this method.
                    if (fitClient.isConnected()) {
                        Fitness.ConfigApi.disableFit(fitClient).setResultCallback(new ResultCallback<Status>() {
                            @Override
                            public void onResult(Status status) {
                                hideProgress();
                                if (status.isSuccess()) {
                                    Prefs.putBoolPref(SettingActivity.this, "google_fit_authed", false);
                                    Prefs.putBoolPref(SettingActivity.this, "google_fit_option", false);

                                    Toast.makeText(getApplicationContext(),
                                            getString(R.string.disconnect_to_google_fit_successfully), Toast.LENGTH_SHORT).show();
                                    updateGoogleFitItem(false);
                                    AnalyticsUtils.logEvent(SettingActivity.this, "GoogleFit解绑", "成功");
                                } else {
                                    AnalyticsUtils.logEvent(SettingActivity.this, "GoogleFit解绑", "失败-statusCode" + status.getStatusCode());
                                    Toast.makeText(getApplicationContext(),
                                            getString(R.string.disconnect_to_google_fit_failed), Toast.LENGTH_SHORT).show();
                                }
                                fitClient.disconnect();
                            }
                        });
                    }
                } catch (Exception e) {
                    CrashReporter.getInstance().logException(e);
                }
            }

            @Override
            public void onConnectionSuspended(int i) {
                hideProgress();
            }
        });

        builder.addOnConnectionFailedListener(new GoogleApiClient.OnConnectionFailedListener() {
            @Override
            public void onConnectionFailed(ConnectionResult connectionResult) {
                // A failure that offers a resolution is treated as already unlinked: both
                // preferences are cleared and the success toast is shown without launching the
                // resolution. The progress dialog is left to the timeout thread in that case.
                if (connectionResult != null && connectionResult.hasResolution()) {
                    Prefs.putBoolPref(SettingActivity.this, "google_fit_authed", false);
                    Prefs.putBoolPref(SettingActivity.this, "google_fit_option", false);
                    updateGoogleFitItem(false);
                    AnalyticsUtils.logEvent(SettingActivity.this, "GoogleFit解绑", "成功");
                    Toast.makeText(getApplicationContext(),
                            getString(R.string.disconnect_to_google_fit_successfully), Toast.LENGTH_SHORT).show();
                } else {
                    AnalyticsUtils.logEvent(SettingActivity.this, "GoogleFit解绑", "失败-errorCode" + connectionResult.getErrorCode());
                    Toast.makeText(getApplicationContext(),
                            getString(R.string.disconnect_to_google_fit_failed), Toast.LENGTH_SHORT).show();
                    hideProgress();
                }
            }
        });

        fitClient = builder.build();

        hideProgressAfterTimeout(fitClient);
    }

    /**
     * Runs blockingConnect on a new thread so the UI thread is not blocked. The call both starts
     * the connection and waits up to 60 seconds. Whatever the outcome, hideProgress is then posted
     * to the handler so the dialog is dismissed on the main thread.
     */
    private void hideProgressAfterTimeout(final GoogleApiClient mClient) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                mClient.blockingConnect(60, TimeUnit.SECONDS);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        hideProgress();
                    }
                });
            }
        });
        thread.start();
    }

    /**
     * Linear search for the first row whose maxPosition equals the given title id; returns null if
     * no row matches, for example when the Fit row was left out because Play services is
     * unavailable.
     */
    private ExerciseProgress findItem(int titleId) {
        if (items != null) {
            for (ExerciseProgress item: items) {
                if (item.getMaxPosition() == titleId) {
                    return item;
                }
            }
        }
        return null;
    }

    /**
     * Only when the Fit row exists does it set the flag and reload. The reload rebuilds the row
     * from "google_fit_option", so callers store that preference before calling this.
     */
    private void updateGoogleFitItem(boolean fitEnable) {
        ExerciseProgress item = findItem(R.string.syn_with_google_fit);
        if (item != null) {
            item.setEnabled(fitEnable);
            loadItems();
        }
    }

    @Override
    protected String getActivityName() {
        return "设置界面";
    }

    /**
     * Set when the activity was restarted to switch the TTS engine.
     */
    private boolean ttsSwitchRequested = false;

    /**
     * Runs only in the process relaunched by the engine-switch tap. The speech config is given its
     * text provider and initialised, then the engine is bound.
     */
    private void initTtsEngine() {
        AnalyticsUtils.logEvent(this, "Setting", "点击切换TTS引擎");
        CrashReporter.getInstance().logMessage("Setting-点击切换TTS引擎");

        TtsConfig.getInstance().setTextProvider(new VoiceTextProvider());
        TtsConfig.getInstance().init(getApplicationContext(), false);

        TtsSettings.getInstance(this).initEngine(this);
        // The one-shot listener set after initEngine speaks a confirmation tip, removes itself,
        // and reloads so the engine subtitle shows the new choice.
        TtsSettings.getInstance(this).onInitListener = new TtsSettings.OnInitListener() {
            @Override
            public void onInit() {
                TtsSettings.getInstance(SettingActivity.this).speak(getString(R.string.test_result_tip));
                TtsSettings.getInstance(SettingActivity.this).onInitListener = null;
                loadItems();
            }
        };

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Re-applies the stored language index each time the screen pauses; with nothing stored
        // the index passed is -1.
        LanguageUtils.setLanguage(this, Prefs.getIntPref(this, "langage_index", -1));
    }
}
