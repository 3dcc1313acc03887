/*
 * Runs the home screen. On creation it either hands an unfinished workout to ExerciseActivity and
 * finishes, or sets up the drawer, the workout tab, billing, rating, ads and the fitness service.
 * Several steps reach a countdown service only through broadcasts on one action that carry an
 * integer command. The lighthouse ad loads from the app-wall menu item or from an activity result
 * with request code 100. Its loader field also serves as the marker that the back key checks
 * first. Exiting through back or destruction ends in markExiting, which sets shuttingDown and
 * releases the billing helper.
 */
package workout.homeworkouts.workouttrainer;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.material.navigation.NavigationView;
import com.zj.lib.recipes.RecipesConfig;

import java.util.Locale;

import lib.ads.core.AdDebug;
import lib.ads.core.config.AdConfig;
import lib.ads.dialog.exit.ExitAdDialog;
import lib.ads.notification.NotificationHandler;
import app.ads.loader.AdRequests;
import lib.support.core.tools.BillingManager;
import lib.support.core.tools.ConnectivityChecker;
import workout.homeworkouts.workouttrainer.ads.funny.FunnyAd;
import workout.homeworkouts.workouttrainer.ads.funny.FunnyAdLoader;
import workout.homeworkouts.workouttrainer.database.Prefs;
import workout.homeworkouts.workouttrainer.database.RemoteConfig;
import workout.homeworkouts.workouttrainer.database.UserData;
import workout.homeworkouts.workouttrainer.database.WorkoutSessionCache;
import workout.homeworkouts.workouttrainer.dialog.ThemedAlertDialogBuilder;
import workout.homeworkouts.workouttrainer.fragment.WorkoutTabFragment;
import workout.homeworkouts.workouttrainer.iab.IabBroadcastReceiver;
import workout.homeworkouts.workouttrainer.iab.IabHelper;
import workout.homeworkouts.workouttrainer.reminder.ReminderManager;
import workout.homeworkouts.workouttrainer.reminder.ReminderNotifier;
import workout.homeworkouts.workouttrainer.service.GoogleFitService;
import workout.homeworkouts.workouttrainer.utils.AbTestConfig;
import workout.homeworkouts.workouttrainer.utils.AnalyticsUtils;
import workout.homeworkouts.workouttrainer.utils.AppRater;
import workout.homeworkouts.workouttrainer.utils.CrashReporter;
import workout.homeworkouts.workouttrainer.utils.FragmentUtils;
import workout.homeworkouts.workouttrainer.utils.LanguageUtils;
import workout.homeworkouts.workouttrainer.utils.RateUtils;
import workout.homeworkouts.workouttrainer.utils.ServiceUtils;
import workout.homeworkouts.workouttrainer.utils.ShareHelper;
import workout.homeworkouts.workouttrainer.utils.ThemeUtils;
import workout.homeworkouts.workouttrainer.utils.ViewUtils;

public class MainActivity extends ToolbarActivity implements NavigationView.OnNavigationItemSelectedListener {
    /**
     * Static, so every MainActivity instance shares this one handler; postUiUpdate queues
     * QueryInventoryRunnable on it.
     */
    static Handler uiHandler = new Handler();
    ExitAdDialog exitAd;
    IabHelper billingHelper;
    private IabBroadcastReceiver billingReceiver;
    private Bundle savedState;
    private boolean optionsMenuOpened;
    DrawerLayout drawerLayout;
    private NavigationView navigationView;
    /**
     * Non-null while a lighthouse ad is loaded or loading; onKeyDown treats a non-null value as an
     * open ad, and onDestroy releases it.
     */
    FunnyAdLoader lighthouseAd;
    FrameLayout adContainer2;
    /**
     * Same value as the request code that onActivityResult checks for the lighthouse path.
     */
    private final int lighthouseRequestCode = 100;
    /**
     * Set by markExiting and never cleared in this class.
     */
    public boolean shuttingDown = false;
    private boolean enabled = true;
    private View lighthouseView = null;
    private ImageView lighthouseBgView = null;
    private ImageView lighthouseIconView = null;

    /**
     * True when there are no recent workouts or the meal plan was already clicked. setupDrawer
     * then uses the plain icon and the standard toggle; false gets the red-dot icon and a hand-set
     * navigation listener.
     */
    private boolean shouldShowMealPlan() {
        return !Prefs.hasRecentWorkouts(this) || Prefs.getBoolPref(this, "has_clicked_meal_plan", false);
    }

    /**
     * Nulls the helper after disposing it, so the second call, made from both exitMainFlow and
     * onDestroy, does nothing; failures are printed and swallowed.
     */
    private void disposeBilling() {
        try {
            if (this.billingHelper != null) {
                this.billingHelper.dispose();
                this.billingHelper = null;
            }
        } catch (IabHelper.IabException e) {
            e.printStackTrace();
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Back-key exit path. It resets two session flags, refreshes connectivity when no workout is
     * active and records the root flag, and only then disposes billing through markExiting.
     */
    final void exitMainFlow() {
        WorkoutSessionCache.getInstance(this).pauseSpoken = false;
        WorkoutSessionCache.getInstance(this).ttsReady = true;
        refreshWorkoutStatus();
        Prefs.putBoolPref(this, "main_activity_is_root", true);
        markExiting();
    }

    /**
     * Broadcasts command 11 to the countdown service receiver; it is sent on each create where no
     * workout resumes and on each resume.
     */
    private void sendCountdownCommand11() {
        Intent intent = new Intent("com.workouthome.workouthome.countdownservice.receiver");
        intent.putExtra("command", 11);
        sendBroadcast(intent);
    }

    /**
     * Confirming runs RestartMainListener; cancel only closes the dialog.
     */
    private void showResetProgressDialog() {
        AlertDialog.Builder builder = new ThemedAlertDialogBuilder(this);
        builder.setTitle(R.string.reset_progress);
        builder.setPositiveButton(R.string.OK, new RestartMainListener(this));
        builder.setNegativeButton(R.string.cancel, null);
        builder.show();
    }

    private void showWorkOutTab() {
        WorkoutTabFragment workoutTabFragment;
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        Fragment fragment = supportFragmentManager.findFragmentByTag("WorkOutTabFragment");
        // The tagged fragment is reused only when restoring from saved state, since savedState is
        // set in onCreate before this runs; a first launch always gets a new instance, even if the
        // tag is found.
        if (this.savedState == null || fragment == null) {
            workoutTabFragment = WorkoutTabFragment.newInstance();
        } else {
            workoutTabFragment = (WorkoutTabFragment) fragment;
        }
        FragmentUtils.replaceFragment(getSupportFragmentManager(), R.id.container, workoutTabFragment, "WorkOutTabFragment");
    }

    private void applyLocale(Locale locale) {
    }

    private void setupBilling() {
        try {
            this.billingHelper = new IabHelper(getApplicationContext(), "YOUR_BASE64_ENCODED_PUBLIC_KEY");
            Log.e("iab", System.currentTimeMillis() + " start setup");
            // Setup is asynchronous and BillingSetupListener gets the outcome; an exception here
            // is only printed.
            this.billingHelper.startSetup(new BillingSetupListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void registerBillingReceiver() {
        // Registered in onCreate and unregistered in onDestroy, which also nulls the field.
        this.billingReceiver = new IabBroadcastReceiver(new PurchasesUpdatedListener(this));
        // Receivers registered at run time must say whether other apps may send to them (API 33+).
        if (android.os.Build.VERSION.SDK_INT >= 33) {
            registerReceiver(this.billingReceiver, new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED"), android.content.Context.RECEIVER_EXPORTED);
        } else {
            registerReceiver(this.billingReceiver, new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED"));
        }
    }

    final void reloadData() {
        UserData.reload(this);
        RecipesConfig.reload((Context) this);
    }

    public void markExiting() {
        this.shuttingDown = true;
        disposeBilling();
    }

    public void startBackgroundWork() {
        // Runs MainBackgroundRunnable on a new thread; onCreate calls this before super.onCreate.
        new Thread(new MainBackgroundRunnable(this)).start();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        new EmptyMainTask(this);
        this.adsEnabled = false;
        startBackgroundWork();
        boolean exerciseStarted = false;
        boolean playServicesAvailable = false;
        super.onCreate(bundle);
        ThemeUtils.applyTheme(this);
        // Kept for showWorkOutTab, which reuses the tagged fragment only when this is non-null.
        this.savedState = bundle;
        BillingManager.getInstance(this).register(this);
        registerBillingReceiver();
        AbTestConfig.loadFlags(getApplicationContext());
        // Index -1 is used when no language was chosen; the resulting locale also decides the
        // default units further down.
        Locale locale = LanguageUtils.getLocale(this, Prefs.getIntPref(this, "langage_index", -1));
        RecipesConfig.setLocale(this, locale);
        applyLocale(locale);
        // Read into a local before the pref is written false, so the session check below still
        // sees true on the one launch where the flag was unset or true; later launches see false.
        boolean resetStretchData = Prefs.getBoolPref(this, "reset_stretch_data_after_v15", true);
        if (resetStretchData) {
            Prefs.putBoolPref(this, "reset_stretch_data_after_v15", false);
        }
        boolean resetWorkoutStatus = Prefs.getBoolPref(this, "reset_workout_status_after_update_to_v17", true);
        if (resetWorkoutStatus) {
            Prefs.putBoolPref(this, "reset_workout_status_after_update_to_v17", false);
        }
        // Statuses 1 to 4 count as an unfinished workout; 0 and other values skip the resume
        // logic.
        int currentStatus = Prefs.getCacheInt(this, "current_status", 0);
        // Resume an unfinished workout unless its state has to be cleared
        if (currentStatus == 1 || currentStatus == 2 || currentStatus == 3 || currentStatus == 4) {
            // The session is kept if the countdown service is running or doing_workout_status is
            // 1, which is also the default when unset; otherwise the else branch clears it.
            if (ServiceUtils.isServiceRunning(this, "workout.homeworkouts.workouttrainer.service.CountDownService") || Prefs.getIntPref(this, "doing_workout_status", 1) == 1) {
                // Even a resumable session is cleared on the launch where a reset flag is first
                // read. That happens with warm-up and stretch on, current_task of 2 or more and
                // the stretch flag set, or with stretch on and the status flag set.
                if ((Prefs.isWarmUpEnabled(this) && Prefs.isStretchEnabled(this) && Prefs.getCacheInt(this, "current_task", 0) >= 2 && resetStretchData) || (Prefs.isStretchEnabled(this) && resetWorkoutStatus)) {
                    WorkoutSessionCache.clearAllStorage(this);
                } else {
                    // Hands off to ExerciseActivity and finishes; exerciseStarted then skips all
                    // home-screen setup below, though the reminder and notification steps at the
                    // end still run.
                    Intent intent = new Intent(this, ExerciseActivity.class);
                    intent.putExtra("from_notification", true);
                    startActivity(intent);
                    finish();
                    exerciseStarted = true;
                }
            } else {
                WorkoutSessionCache.clearAllStorage(this);
            }
        }
        if (!exerciseStarted) {
            // Unless a workout is snoozed, both the warm-up and stretch choices are reset to false
            // on each launch.
            if (!Prefs.getBoolPref(this, "workout_snoozed", false)) {
                Prefs.putBoolPref(this, "do_warm_up", false);
                CrashReporter.getInstance().logMessage("MainActivity DO_WARM_UP set to false");
                Prefs.putBoolPref(this, "do_stretch", false);
            }
            // Runs once, because has_change_default_unit is set true first and later launches skip
            // the block; first_use_day is recorded in the same pass.
            if (WorkoutSessionCache.getInstance(this).pauseSpoken && !Prefs.getBoolPref(this, "has_change_default_unit", false)) {
                Prefs.putBoolPref(this, "has_change_default_unit", true);
                // Default units depend on the user's country
                String country = locale.getCountry().toLowerCase();
                // Example: country US lowercases to us, which is listed, so height_unit becomes 3
                // and weight_unit 0. Country DE gives de, which is not listed, so height_unit is 0
                // and weight_unit 1. An empty country matches nothing and takes the unlisted
                // values.
                if (!(country.equals("us") || country.equals("gb") || country.equals("ca") || country.equals("au") || country.equals("nz") || country.equals("ie") || country.equals("in") || country.equals("my") || country.equals("lk") || country.equals("hk"))) {
                    Prefs.putIntPref(this, "height_unit", 0);
                } else {
                    Prefs.putIntPref(this, "height_unit", 3);
                }
                if (country.equals("us") || country.equals("gb") || country.equals("ca") || country.equals("au") || country.equals("nz") || country.equals("ie") || country.equals("in") || country.equals("my") || country.equals("lk") || country.equals("hk")) {
                    Prefs.putIntPref(this, "weight_unit", 0);
                } else {
                    Prefs.putIntPref(this, "weight_unit", 1);
                }
                Prefs.putLongPref(this, "first_use_day", Long.valueOf(System.currentTimeMillis()));
            }
            new ReminderNotifier(this).cancelAllNotifications();
            sendCountdownCommand11();
            try {
                // Zero is ConnectionResult.SUCCESS; any exception or Error leaves
                // playServicesAvailable false.
                if (GooglePlayServicesUtil.isGooglePlayServicesAvailable(this) == 0) {
                    playServicesAvailable = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            } catch (Error e2) {
                e2.printStackTrace();
            }
            // Billing is set up only when Play services are present and AppRater says a rate
            // prompt is due.
            if (playServicesAvailable && AppRater.getInstance().shouldShowRate(this)) {
                setupBilling();
            }
            AdDebug.Settings settings = new AdDebug.Settings();
            settings.url = "http://=";
            settings.publisherId = AdRequests.getPublisherId(this);
            settings.enabled = false;
            settings.adType = 31;
            AdDebug.init(this, settings);
            // The Fit service starts only if the option is on, Play services are present and
            // google_fit_authed is true; failures are printed and ignored.
            if (Prefs.getBoolPref(this, "google_fit_option", false) && playServicesAvailable) {
                try {
                    if (Prefs.getBoolPref(this, "google_fit_authed", false)) {
                        startService(new Intent(this, GoogleFitService.class));
                    }
                } catch (Exception e3) {
                    e3.printStackTrace();
                } catch (Error e4) {
                    e4.printStackTrace();
                }
            }
            // The rate dialog appears only when isPrivacyPolicyShown returns false and the remote
            // config allows rating.
            if (!AdDebug.isPrivacyPolicyShown(this, "\"" + getString(R.string.setting) + "\" - \"" + getString(R.string.ad_privacy_policy) + "\"") && RemoteConfig.isShowRate(this)) {
                new RateUtils().showRateDialog(this, new RateDialogListener(this));
            }
            // This container is passed to every lighthouse loadAd call.
            this.adContainer2 = (FrameLayout) findViewById(R.id.ly_funny_ad);
            setupDrawer();
            showWorkOutTab();
            // current_status is read again after any clearing above instead of reusing the earlier
            // local, and command 2 is sent only when it reads 0.
            if (Prefs.getCacheInt(this, "current_status", 0) == 0) {
                sendCountdownCommand2();
            }
        }
        // Runs even when an exercise was resumed and this activity is finishing.
        ReminderManager.setDefaultReminderIfNeeded(this);
        // TextUtils.equals is null-tolerant, so a missing extra simply doesn't match.
        if (TextUtils.equals(getIntent().getStringExtra("from"), "FROM_NOTIFICATION")) {
            NotificationHandler.handleNotification(this);
        }
    }

    @Override
    protected void setupActionBar() {
        // The support action bar can be null, hence the guard; when present it shows the app name
        // and no up arrow.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            getSupportActionBar().setTitle(getString(R.string.app_name));
        }
    }

    private void setupDrawer() {
        this.drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        this.navigationView = (NavigationView) findViewById(R.id.navigation_view);
        // A null tint keeps each menu icon's own colors.
        this.navigationView.setItemIconTintList(null);
        this.navigationView.setNavigationItemSelectedListener(this);
        ActionBarDrawerToggle drawerToggle = new ActionBarDrawerToggle(this, this.drawerLayout, this.toolbar, R.string.app_name, R.string.app_name);
        MenuItem mealPlanItem = this.navigationView.getMenu().findItem(R.id.drawer_action_meal_plan);
        if (mealPlanItem != null) {
            if (shouldShowMealPlan()) {
                drawerToggle.setDrawerIndicatorEnabled(true);
                mealPlanItem.setIcon(R.drawable.ic_menu_meal_plan);
            } else {
                drawerToggle.setDrawerIndicatorEnabled(false);
                this.toolbar.setNavigationIcon(R.drawable.ic_menu);
                // With the indicator off, the toggle no longer supplies the toolbar icon, so the
                // icon and NavDrawerClickListener are set by hand.
                this.toolbar.setNavigationOnClickListener(new NavDrawerClickListener(this));
                mealPlanItem.setIcon(R.drawable.ic_menu_meal_plan_with_red_dot);
            }
        }
        this.drawerLayout.addDrawerListener(drawerToggle);
        // Synced after the listener is added, so the indicator matches the drawer's current state.
        drawerToggle.syncState();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Request 1002 goes to BillingManager and request 100 to the lighthouse path; neither
        // reaches super, while every other code does.
        if (requestCode == 1002) {
            BillingManager.getInstance(this).handleActivityResult(this, requestCode, resultCode, intent);
        } else if (requestCode == 100) {
            // Only result code 77 loads the ad; other results for request 100 are dropped.
            if (resultCode == 77) {
                // Windowed mode is turned off while the ad shows; the back key turns it back on
                // when it dismisses the ad.
                ViewUtils.setWindowed(this, false);
                // The loader is created once and reused while non-null, so an existing loader
                // keeps its original listener.
                if (this.lighthouseAd == null) {
                    this.lighthouseAd = new FunnyAdLoader(this, new LighthouseResultListener(this));
                }
                this.lighthouseAd.loadAd(this, this.adContainer2);
                AnalyticsUtils.logEvent(this, "MainActivity", "点击mobvista-显示趣味广告");
                AnalyticsUtils.logEvent(this, "主界面", "通过内推显示灯塔");
                CrashReporter.getInstance().logMessage("主界面-点击灯塔");
            }
        } else {
            super.onActivityResult(requestCode, resultCode, intent);
        }
    }

    @Override
    public void onResume() {
        Log.e("--reminder--", "--" + Prefs.getStringPref(this, "reminders", ""));
        // Keep-screen-on, the notifier release and command 11 all happen before super.onResume.
        applyKeepScreenOn();
        new ReminderNotifier(this).release();
        sendCountdownCommand11();
        super.onResume();
    }

    @Override
    protected String getActivityName() {
        return "主界面";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void onDestroy() {
        // Releases the ad and the receiver and nulls both fields, then disposes billing through
        // markExiting before super.onDestroy.
        FunnyAd ad = this.lighthouseAd;
        if (ad != null) {
            ad.destroyAd(this);
            this.lighthouseAd = null;
        }
        IabBroadcastReceiver receiver = this.billingReceiver;
        if (receiver != null) {
            unregisterReceiver(receiver);
            this.billingReceiver = null;
        }
        markExiting();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // Each back press first closes a pending lighthouse ad, else shows an exit ad,
        // else exits. Back always returns true, so super never handles it.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, keyEvent);
        }
        FunnyAdLoader ad = this.lighthouseAd;
        if (ad != null) {
            // Restores the windowed mode that loading turned off, then destroys and nulls the
            // loader so the next back press moves on to the exit ad.
            ViewUtils.setWindowed(this, true);
            this.lighthouseAd.destroyAd(this);
            this.lighthouseAd = null;
            return true;
        } else if (showExitAd()) {
            return true;
        } else {
            // onDestroy runs later, after exitMainFlow has already disposed billing, so its own
            // markExiting finds the helper null.
            finish();
            exitMainFlow();
            return true;
        }
    }

    @Override
    public boolean onMenuOpened(int featureId, Menu menu) {
        // Records that the options menu opened, so onPanelClosed rebuilds it only after a real
        // open.
        this.optionsMenuOpened = true;
        return super.onMenuOpened(featureId, menu);
    }

    @Override
    public void onPanelClosed(int featureId, Menu menu) {
        super.onPanelClosed(featureId, menu);
        // 108 is AppCompat's FEATURE_SUPPORT_ACTION_BAR; the menu is invalidated once per open and
        // the flag is then reset.
        if (featureId == 108 && menu != null) {
            if (this.optionsMenuOpened) {
                invalidateOptionsMenu();
                this.optionsMenuOpened = false;
            }
        }
    }

    @Override
    public void onPause() {
        try {
            // Wrapped so that a failure while pausing the exit ad can't stop super.onPause from
            // running.
            if (this.exitAd != null) {
                this.exitAd.pause();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onPause();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_more, menu);
        MenuItem appWallItem = menu.findItem(R.id.action_appwall);
        if (appWallItem != null) {
            // The app-wall item is hidden when ads were removed or when either the remote or the
            // local app-wall switch is off.
            if (Prefs.getBoolPref(this, "remove_ads", false) || !RemoteConfig.isAppWallEnabled(this) || !Prefs.isMobvistaAppWallEnabled(this)) {
                appWallItem.setVisible(false);
            } else {
                try {
                    this.lighthouseView = getLayoutInflater().inflate(R.layout.light_house_bulb_animation, null);
                    if (this.lighthouseView != null) {
                        this.lighthouseBgView = (ImageView) this.lighthouseView.findViewById(R.id.ani_bg);
                        this.lighthouseIconView = (ImageView) this.lighthouseView.findViewById(R.id.ani_icon);
                        // The animated action view is attached only when both image views exist;
                        // otherwise the item keeps its plain form, and any exception is printed.
                        if (this.lighthouseBgView != null && this.lighthouseIconView != null) {
                            appWallItem.setActionView(this.lighthouseView);
                            this.lighthouseView.setOnClickListener(new LighthouseViewListener(this));
                            this.lighthouseBgView.setVisibility(View.VISIBLE);
                            Animation animation = AnimationUtils.loadAnimation(this, R.anim.index_bulb);
                            // 1 is Animation.RESTART and -1 is INFINITE, so the bulb background
                            // loops without end.
                            animation.setRepeatMode(1);
                            animation.setRepeatCount(-1);
                            this.lighthouseBgView.startAnimation(animation);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        // Only the app-wall and calendar items are handled here; every item, handled or not, is
        // still passed to super.
        if (itemId != R.id.action_appwall) {
            if (itemId == R.id.action_calendar) {
                AnalyticsUtils.logEvent(this, "主界面", "点击右上角日历");
                CrashReporter.getInstance().logMessage("主界面-点击右上角日历");
                LWCalendarActivity.start(this, true, false);
            }
        } else {
            // Same loading path as the activity result, but with LighthouseMenuListener as the
            // callback when a new loader is created.
            ViewUtils.setWindowed(this, false);
            if (this.lighthouseAd == null) {
                this.lighthouseAd = new FunnyAdLoader(this, new LighthouseMenuListener(this));
            }
            this.lighthouseAd.loadAd(this, this.adContainer2);
            AnalyticsUtils.logEvent(this, "MainActivity", "点击mobvista-显示趣味广告");
            AnalyticsUtils.logEvent(this, "主界面", "点击灯塔");
            CrashReporter.getInstance().logMessage("主界面-点击灯塔");
        }
        return super.onOptionsItemSelected(menuItem);
    }

    public boolean showExitAd() {
        boolean shown = false;
        // With ads removed no exit ad is offered, so the back key exits directly.
        if (Prefs.getBoolPref(this, "remove_ads", false)) {
            return false;
        }
        // The exit ad is offered at most once a day
        if (System.currentTimeMillis() > AdConfig.getLastExitAdTime(this) + 86400000) {
            try {
                this.exitAd = new ExitAdDialog(this, 0, AdConfig.getExitAdConfig(this), new ExitAdListener(this));
                // The time is saved only when an ad was available and shown, so an unavailable ad
                // doesn't start the wait; an exception leaves shown false.
                shown = this.exitAd.isAdAvailable();
                if (shown) {
                    AnalyticsUtils.logEvent(this, "退出推广", "弹出");
                    this.exitAd.show(getSupportFragmentManager(), "ExitDialog");
                    AdConfig.saveExitAdTime(this);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return shown;
    }

    /**
     * Refreshes connectivity only for status 0 or 5; statuses 1 to 4, which onCreate treats as an
     * unfinished workout, skip it.
     */
    public void refreshWorkoutStatus() {
        int currentStatus = Prefs.getCacheInt(this, "current_status", 0);
        if (currentStatus == 0 || currentStatus == 5) {
            ConnectivityChecker.getInstance().refresh(this);
        }
    }

    public void sendCountdownCommand2() {
        Intent intent = new Intent("com.workouthome.workouthome.countdownservice.receiver");
        intent.putExtra("command", 2);
        sendBroadcast(intent);
    }

    /**
     * Queues QueryInventoryRunnable on the shared static handler instead of running it on the
     * calling thread.
     */
    public void postUiUpdate() {
        uiHandler.post(new QueryInventoryRunnable(this));
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        // Each item logs an analytics event and a crash-report message before acting; the drawer
        // closes and true is returned for any item, even an unmatched one.
        int itemId = menuItem.getItemId();
        if (itemId == R.id.drawer_action_calendar) {
            AnalyticsUtils.logEvent(this, "MainActivity-抽屉菜单", "点击日历");
            CrashReporter.getInstance().logMessage("MainActivity-抽屉菜单-点击日历");
            LWCalendarActivity.start(this, true, false);
        } else if (itemId == R.id.drawer_action_meal_plan) {
            AnalyticsUtils.logEvent(this, "MainActivity-抽屉菜单", "点击食谱");
            CrashReporter.getInstance().logMessage("MainActivity-抽屉菜单-点击食谱");
            // This pref feeds shouldShowMealPlan, so the red dot goes away only the next time
            // setupDrawer runs.
            Prefs.putBoolPref(this, "has_clicked_meal_plan", true);
            RecipesConfig.startRecipes(this);
        } else if (itemId == R.id.drawer_action_settings) {
            AnalyticsUtils.logEvent(this, "MainActivity-抽屉菜单", "点击Setting");
            CrashReporter.getInstance().logMessage("MainActivity-抽屉菜单-点击Setting");
            startActivity(new Intent(this, SettingActivity.class));
            // Settings replaces the home screen: this activity finishes after starting it.
            finish();
        } else if (itemId == R.id.drawer_action_share) {
            AnalyticsUtils.logEvent(this, "MainActivity-抽屉菜单", "点击分享");
            CrashReporter.getInstance().logMessage("MainActivity-抽屉菜单-点击分享");
            ShareHelper.getInstance().share(this, R.string.setting_share);
        } else if (itemId == R.id.drawer_action_restart) {
            AnalyticsUtils.logEvent(this, "MainActivity-抽屉菜单", "点击reset progress");
            CrashReporter.getInstance().logMessage("MainActivity-抽屉菜单-点击reset progress");
            showResetProgressDialog();
        }
        this.drawerLayout.closeDrawers();
        return true;
    }
}
