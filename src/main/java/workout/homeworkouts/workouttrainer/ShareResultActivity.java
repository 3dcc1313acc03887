/*
 * Shows a card summarising the last workout (exercise count, duration, calories and level) and
 * shares a screenshot of it. onCreate binds the fixed views, decides whether the screen is short,
 * then builds the card. Each share button records its id and rebuilds the card in the layout that
 * target uses. About 100 ms later the card view is captured to an image file, which is passed to a
 * share intent. The card's child views are fields reassigned by inflateCard on every rebuild, so
 * code using them must run after the card is inflated.
 */
package workout.homeworkouts.workouttrainer;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.Locale;

import workout.homeworkouts.workouttrainer.database.Prefs;
import workout.homeworkouts.workouttrainer.database.TwentyOneDayChallenge;
import workout.homeworkouts.workouttrainer.dialog.weightsetdialog.DensityUtils;
import workout.homeworkouts.workouttrainer.utils.loaders.TitleResourceLoader;
import workout.homeworkouts.workouttrainer.utils.ScreenshotUtils;
import workout.homeworkouts.workouttrainer.utils.CalorieCalculator;
import workout.homeworkouts.workouttrainer.utils.AnalyticsUtils;
import workout.homeworkouts.workouttrainer.utils.ShareIntentUtils;

public class ShareResultActivity extends BaseActivity implements View.OnClickListener {
    private ImageView bgShareImage;
    private ImageView ivShareImage;
    private View ivFacebook;
    private View ivInstagram;
    private View ivTwitter;
    private View ivShareMore;
    private View shareLayout;
    /**
     * Id of the last share button pressed; shareTo branches on it to pick the target.
     */
    private int selectedShareId = -1;
    private String shareImagePath = "";
    private LinearLayout lyBottom;
    private LinearLayout lyShareCardContainer;
    private View cardView;
    /**
     * This Handler is bound to the thread that creates the activity and is used to delay the
     * captures.
     */
    private Handler handler = new Handler();
    private View shareTitleView;
    private View btnBack;
    private ScrollView scrollView;
    private View appIconLayout;
    private View workoutInfoLayout;
    private View cupView;
    private TextView tvComplete;
    private View appIconView;

    protected TextView tvWorkouts;
    protected TextView tvDuration;
    protected TextView tvCal;
    protected TextView tvTagWorkouts;
    protected TextView tvTagCal;
    protected TextView tvTagDuration;
    protected TextView tvLevel;


    /**
     * True when the screen height is at most 800 dp. It selects tighter margins and smaller text
     * sizes.
     */
    private boolean isCompactScreen = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_result);
        // The order matters: setupViews reads the views found by bindViews and the flag set by
        // checkCompactScreen.
        bindViews();
        checkCompactScreen();
        setupViews();
    }

    private void bindViews() {
        ivFacebook = findViewById(R.id.iv_facebook);
        ivInstagram = findViewById(R.id.iv_instagram);
        ivTwitter = findViewById(R.id.iv_twitter);
        ivShareMore = findViewById(R.id.iv_share_more);
        btnBack = findViewById(R.id.btn_back);

        bgShareImage = (ImageView) findViewById(R.id.bg_share_activity);
        lyBottom = (LinearLayout) this.findViewById(R.id.ly_bottom);
        scrollView = (ScrollView) this.findViewById(R.id.scrollview);
        lyShareCardContainer = (LinearLayout) this.findViewById(R.id.ly_share_card_container);

        shareTitleView = findViewById(R.id.tv_share_title);
        shareLayout = findViewById(R.id.ly_share);
    }

    private void checkCompactScreen() {
        isCompactScreen =
                getResources().getDisplayMetrics().heightPixels <= DensityUtils.dp2px(this, 800);
    }

    private void setupViews() {
        ScreenshotUtils.setupWindow(this);

        if (android.os.Build.VERSION.SDK_INT < 21) {
            ((ViewGroup.MarginLayoutParams) btnBack.getLayoutParams()).topMargin = 0;
        }

        if (isCompactScreen) {
            ((ViewGroup.MarginLayoutParams) shareTitleView.getLayoutParams()).bottomMargin = DensityUtils.dp2px(this,
                    8);

            int padding = DensityUtils.dp2px(this, 4);
            lyBottom.setPadding(0, padding, 0, padding);
        }

        setupCard(R.layout.result_share_card);
    }

    private void setupCard(int layoutRes) {
        // The previous card is discarded, so rebuilding for a share target replaces it instead of
        // adding a second card.
        lyShareCardContainer.removeAllViews();

        // inflateCard reassigns the card fields, so it must run before the stats and sizing code
        // below. Adding the card to the LinearLayout also gives it default layout params.
        // Inflating with a null parent leaves it without any, and the width and height assignments
        // at the end of this method rely on them.
        lyShareCardContainer.addView(inflateCard(layoutRes));
        // A failure loading the background is only printed, so the card is still built.
        try {
            Glide.with(this).load(R.drawable.bg_result_share).into(bgShareImage);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The stats come from preferences and default to 0 when absent.
        long total_time = Prefs.getLongPref(this,"current_total_times", 0L);
        int total_workout = Prefs.getIntPref(this, "current_total_exercises", 0);
        setExerciseStats(total_workout, total_time);
        tvLevel.setText(getLevelText());

        ivFacebook.setOnClickListener(this);
        ivInstagram.setOnClickListener(this);
        ivTwitter.setOnClickListener(this);
        ivShareMore.setOnClickListener(this);
        btnBack.setOnClickListener(this);

        // This is posted so it runs after layout, when measured heights and the button edges are
        // known. The scroll view is capped at the space between the back button's bottom and the
        // share row's top, minus 4 dp; otherwise it keeps its measured height.
        lyBottom.post(new Runnable() {
            @Override
            public void run() {
                if (scrollView.getMeasuredHeight() > shareLayout.getTop() - btnBack.getBottom()) {
                    scrollView.getLayoutParams().height = shareLayout.getTop() - btnBack.getBottom()
                            - DensityUtils.dp2px(ShareResultActivity.this, 4);
                } else {
                    scrollView.getLayoutParams().height = scrollView.getMeasuredHeight();
                }
            }
        });

        // The card spans the screen width minus 40 dp. On a 1080 px screen at density 3 that is
        // 960 px, so the square card is 960x960 and the wide variant is 960 x (int)(960 / 1.9) =
        // 505.
        int width = getResources().getDisplayMetrics().widthPixels - DensityUtils.dp2px(this, 40);
        int height = 0;

        // On compact screens each card layout gets its own set of smaller text sizes and margins.
        if (layoutRes == R.layout.result_share_card) {
            if (isCompactScreen) {
                int margin = DensityUtils.dp2px(this, 6);

                ((ViewGroup.MarginLayoutParams) workoutInfoLayout.getLayoutParams()).bottomMargin = margin;

                tvLevel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);

                ((ViewGroup.MarginLayoutParams) cupView.getLayoutParams()).topMargin =
                        DensityUtils.dp2px(this, 10);

                ((ViewGroup.MarginLayoutParams) appIconLayout.getLayoutParams()).bottomMargin = margin;
                ((ViewGroup.MarginLayoutParams) tvLevel.getLayoutParams()).topMargin =
                        DensityUtils.dp2px(this, 3);

                tvComplete.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);

                ((ViewGroup.MarginLayoutParams) tvWorkouts.getLayoutParams()).bottomMargin =
                        DensityUtils.dp2px(this, 1);
                ((ViewGroup.MarginLayoutParams) tvWorkouts.getLayoutParams()).topMargin =
                        DensityUtils.dp2px(this, 10);
                tvWorkouts.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                tvCal.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                tvDuration.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

                ((ViewGroup.MarginLayoutParams) tvTagWorkouts.getLayoutParams()).bottomMargin = margin;
                ((ViewGroup.MarginLayoutParams) tvTagCal.getLayoutParams()).bottomMargin = margin;
                ((ViewGroup.MarginLayoutParams) tvTagDuration.getLayoutParams()).bottomMargin = margin;
            }
            height = width;
        } else if (layoutRes == R.layout.result_share_card_fb) {
            height = (int) (width / 1.9f);

            if (isCompactScreen) {
                ((ViewGroup.MarginLayoutParams) workoutInfoLayout.getLayoutParams()).bottomMargin =
                        DensityUtils.dp2px(this, 4);

                tvLevel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

                ((ViewGroup.MarginLayoutParams) cupView.getLayoutParams()).topMargin =
                        DensityUtils.dp2px(this, 5);

                ViewGroup.LayoutParams layoutParams = appIconView.getLayoutParams();
                layoutParams.height= layoutParams.width = DensityUtils.dp2px(this, 32);

                ((ViewGroup.MarginLayoutParams) tvComplete.getLayoutParams()).topMargin =
                        -DensityUtils.dp2px(this, 4);
            }
        }

        cardView.getLayoutParams().width = width;
        cardView.getLayoutParams().height = height;
    }

    public void setExerciseStats(int count, long millis) {
        tvWorkouts.setText(String.valueOf(count));
        // Only counts above 1 use the plural label, so both 0 and 1 read as singular.
        if (count > 1) {
            tvTagWorkouts.setText(R.string.rp_exercises);
        } else {
            tvTagWorkouts.setText(R.string.rp_exercise);
        }

        // Milliseconds become whole minutes and seconds, and minutes are not folded into hours. So
        // 754000 ms shows as 12:34 and 7500000 ms as 125:00. Locale.ENGLISH keeps the digits ASCII
        // whatever the device locale is.
        long duration = millis / 1000;
        long mins = duration / 60;
        long sec = duration % 60;

        tvDuration.setText(String.format(Locale.ENGLISH, "%02d", mins) + ":" + String.format
                (Locale.ENGLISH, "%02d", sec));

        // Calories are derived from the raw duration in milliseconds, not from the rounded
        // display.
        int calory = CalorieCalculator.getDailyCalories(this, millis);
        tvCal.setText(String.valueOf(calory));
    }

    protected String getLevelText() {
        // In the 21-day challenge mode the level label is the current day number. Otherwise it is
        // the title resource for the current workout type.
        if (Prefs.isCurrentType21(this)) {
            return getString(R.string.dayx, String.valueOf(TwentyOneDayChallenge.getCurrentDay(this)));
        }

        return getString(new TitleResourceLoader().load(this, Prefs.getCurrentType
                (this)));
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here and closes the activity the same way the on-screen back button
        // does.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            closeActivity();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void closeActivity() {
        finish();
    }

    @Override
    public void onClick(View view) {
        // All four share buttons take one path; the chosen id is kept so shareTo can branch on it.
        switch (view.getId()) {
            case R.id.iv_facebook:
            case R.id.iv_instagram:
            case R.id.iv_twitter:
            case R.id.iv_share_more:
                selectedShareId = view.getId();
                shareTo();
                break;
            case R.id.btn_back:
                closeActivity();
                break;
        }
    }

    private String captureCardImage(View view) {
        // Saves the view at its measured size and returns the saved path. The same file name is
        // passed for every capture.
        return ScreenshotUtils.saveViewImage(this, view, "image_exercise_result.jpg", view
                .getMeasuredWidth(), view.getMeasuredHeight());
    }

    private void shareTo() {
        // Each branch logs the target and rebuilds the card: the wide result_share_card_fb layout
        // here, the square one in the other branches. The capture is then delayed by 100 ms so the
        // new card can go through a layout pass. captureCardImage reads the measured size, which a
        // freshly inflated view lacks until it is measured.
        if (selectedShareId == R.id.iv_facebook) {
            AnalyticsUtils.logEvent(this, "分享界面", "facebook");
            setupCard(R.layout.result_share_card_fb);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    shareToFacebook();
                }
            }, 100);
        } else if (selectedShareId == R.id.iv_twitter) {
            AnalyticsUtils.logEvent(this, "分享界面", "Twitter");
            setupCard(R.layout.result_share_card);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    shareToTwitter();
                }
            }, 100);
        } else if (selectedShareId == R.id.iv_instagram) {
            AnalyticsUtils.logEvent(this, "分享界面", "Instagram");
            setupCard(R.layout.result_share_card);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    shareToInstagram();
                }
            }, 100);
        } else if (selectedShareId == R.id.iv_share_more) {
            AnalyticsUtils.logEvent(this, "分享界面", "More Share");
            setupCard(R.layout.result_share_card);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    shareToMore();
                }
            }, 100);
        }
    }

    private void shareToFacebook() {
        shareImagePath = captureCardImage(cardView);
        // Sends the image and texts to the one app named by its package id; the Twitter and
        // Instagram methods differ only in that id.
        ShareIntentUtils.shareToApp(this, "com.facebook.katana", shareImagePath,
                getResources().getString(R.string.share_with_friend), getShareEmailTitle(), getShareText());
    }

    private void shareToTwitter() {
        shareImagePath = captureCardImage(cardView);
        ShareIntentUtils.shareToApp(this, "com.twitter.android",
                shareImagePath, getResources().getString(R.string.share_with_friend), getShareEmailTitle(), getShareText());
    }

    private void shareToInstagram() {
        shareImagePath = captureCardImage(cardView);
        ShareIntentUtils.shareToApp(this, "com.instagram.android",
                shareImagePath,
                getResources().getString(R.string.share_with_friend),
                getShareEmailTitle(),
                getShareText());
    }

    private void shareToMore() {
        shareImagePath = captureCardImage(cardView);
        // With no package id given, the image and texts go to the system chooser instead of one
        // app.
        ShareIntentUtils.shareToChooser(this, shareImagePath,
                getResources().getString(R.string.share_with_friend),
                getShareEmailTitle(),
                getShareText());
    }


    private String getShareEmailTitle() {
        return getResources().getString(R.string.share_email_title);
    }

    private String getShareText() {
        // Fills the share string's placeholder with the app link.
        return getResources().getString(R.string.setting_share, "https://app-link.example/share");
    }

    private View inflateCard(int layoutId) {
        // With a null parent, the root's layout attributes from XML are not applied, and it has no
        // layout params until it is added to a parent.
        View view = LayoutInflater.from(this).inflate(layoutId, null);

        // These fields are overwritten on each inflation, so after a rebuild they refer only to
        // views in the new card.
        tvWorkouts = (TextView) view.findViewById(R.id.tv_workouts);
        tvDuration = (TextView) view.findViewById(R.id.tv_duration);
        tvCal = (TextView) view.findViewById(R.id.tv_cal);
        tvLevel = (TextView) view.findViewById(R.id.tv_level);
        tvTagWorkouts = (TextView) view.findViewById(R.id.tv_tag_workouts);

        // cardView is both the view resized in setupCard and the view captured for sharing.
        cardView = view;

        ivShareImage = (ImageView) view.findViewById(R.id.iv_share_image);
        tvTagCal = (TextView) view.findViewById(R.id.tv_tag_cal);
        tvTagDuration = (TextView) view.findViewById(R.id.tv_tag_duration);

        appIconLayout = view.findViewById(R.id.layout_app_icon);
        workoutInfoLayout = view.findViewById(R.id.layout_workout_info);
        cupView = view.findViewById(R.id.image_cup);
        tvComplete = (TextView) view.findViewById(R.id.tv_complete);
        appIconView = view.findViewById(R.id.iv_app_icon);
        return view;
    }


}
