/*
 * Shows a workout result page: newInstance packs the duration, pause, repetitions, isThirtyDay and
 * event category into arguments, which setupContent reads back. onCreateView binds the views,
 * loads the user profile from PrefsHelper, wires the buttons and starts playResultAnimation. The
 * animation slides and fades in the stats layout, bursts the congratulations image, then counts up
 * the duration and calories or just shows the duration. Calories are shown only when the stored
 * weight and birth date are both positive. Button taps and the end of the animation are passed to
 * the host activity when it implements OnStatsActionListener.
 */
package workout.homeworkouts.workouttrainer.frag;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Locale;

import tyrantgit.explosionfield.ExplosionField;

import workout.homeworkouts.workouttrainer.InfoInputActivity;
import workout.homeworkouts.workouttrainer.R;
import workout.homeworkouts.workouttrainer.data.PrefsHelper;
import workout.homeworkouts.workouttrainer.utils.CalorieCalculator;
import workout.homeworkouts.workouttrainer.utils.EventLogger;

public class PagerWorkoutStatsFragment extends PagerStatsFragment {
    /**
     * Read from preferences under "user_gender", falling back to 1 when nothing is stored.
     */
    protected int userGender;

    private View mRootView;
    private LinearLayout mLayStats;
    private TextView mTvDuration;
    private TextView mTvCalories;
    private View mCaloriesTipLayout;
    private View mCaloriesInfoLayout;
    private Button mBtnNext;
    private Button mBtnTryAgain;
    private TextView mInputCaloriesHint;
    private ExplosionField explosionField;
    private ImageView mImgCongratulations;


    /**
     * Callbacks to the host activity; every call site checks instanceof first, so a host that does
     * not implement this gets no callbacks.
     */
    public static interface OnStatsActionListener {
        void onResultAnimationEnd();
        void onTryAgain();
        void onCaloriesTipClicked();
        void onNext();
    }

    /**
     * Set in onAttach and again from getActivity in onCreateView; preference reads, string
     * lookups, event logging and the explosion overlay all go through it.
     */
    private FragmentActivity activity;

    /**
     * These defaults stay in effect when the fragment has no arguments bundle; setupContent
     * overwrites the first five from it.
     */
    protected long totalSeconds = 0L;
    protected int pauseSeconds = 0;
    protected int repetitions = 0;
    protected int unitSystem = 0;
    protected double weightKg = 0;
    protected double heightCm = 0;
    protected int activityLevel = 0;
    /**
     * Zero means no birth date is stored, which together with weightKg gates every calorie view.
     */
    protected long birthDate = 0;
    protected boolean isThirtyDay = false;
    /**
     * setupContent replaces this with the bundle value, which is null if the key was never put.
     */
    protected String gaParentCategory = "新结果页";

    /**
     * Starts the animator before returning it, so callers attach extra listeners to an animator
     * that is already running.
     */
    private ValueAnimator animateFloat(float fromValue, float toValue, int duration, ValueAnimator.AnimatorUpdateListener updateListener) {
        ValueAnimator animator = ValueAnimator.ofFloat(fromValue, toValue);
        animator.setDuration(duration);
        animator.addUpdateListener(updateListener);
        animator.start();
        return animator;
    }

    private ValueAnimator animateInt(int fromValue, int toValue, int duration, ValueAnimator.AnimatorUpdateListener updateListener) {
        ValueAnimator animator = ValueAnimator.ofInt(fromValue, toValue);
        animator.setDuration(duration);
        animator.addUpdateListener(updateListener);
        animator.start();
        return animator;
    }


    /**
     * The bundle keys here must match the ones setupContent reads, or the fields keep their
     * defaults.
     */
    public static PagerWorkoutStatsFragment newInstance(long totalSeconds, int pause, int repetitions, boolean is30Day, String gaParentCategory) {
        PagerWorkoutStatsFragment fragment = new PagerWorkoutStatsFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("totalSec", totalSeconds);
        bundle.putInt("pause", pause);
        bundle.putInt("repetitions", repetitions);
        bundle.putBoolean("isThirtyDay", is30Day);
        bundle.putString("gaParentCategory", gaParentCategory);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Splits seconds into minutes and seconds, e.g. 125 gives 2 and 5, shown as "02:05". Minutes
     * are not wrapped into hours, so 3600 shows as "60:00". Locale.ENGLISH keeps the digits ASCII.
     */
    private void updateDurationText(int seconds) {
        long min = seconds / 60;
        long sec = seconds % 60;
        mTvDuration.setText(String.format(Locale.ENGLISH, "%02d:%02d", min, sec));
    }

    /**
     * Must run before setupContent and playResultAnimation, which use these views directly.
     */
    private void bindViews(View view) {
        mLayStats = (LinearLayout) view.findViewById(R.id.workout_stats_layout);
        mTvDuration = (TextView) view.findViewById(R.id.tv_duration);
        mTvCalories = (TextView) view.findViewById(R.id.calories_text);
        mCaloriesTipLayout = view.findViewById(R.id.calories_tip_layout);
        mCaloriesInfoLayout = view.findViewById(R.id.calories_info_layout);
        mBtnNext = (Button) view.findViewById(R.id.button_next);
        mBtnTryAgain = (Button) view.findViewById(R.id.button_try_it_again);
        mImgCongratulations = (ImageView) view.findViewById(R.id.image_congratulations);
        mInputCaloriesHint = (TextView) view.findViewById(R.id.input_calories_hint);
    }

    /**
     * Expects bindViews and loadUserProfile to have run, because the visibility and logging checks
     * read the loaded weight and birth date.
     */
    private void setupContent() {
        if (getArguments() != null) {
            totalSeconds = getArguments().getLong("totalSec", 0L);
            pauseSeconds = getArguments().getInt("pause", 0);
            repetitions = getArguments().getInt("repetitions", 0);
            isThirtyDay = getArguments().getBoolean("isThirtyDay", false);
            gaParentCategory = getArguments().getString("gaParentCategory");
        }

        // The try-again button is hidden for isThirtyDay results and shown otherwise.
        if (isThirtyDay) {
            mBtnTryAgain.setVisibility(View.GONE);
        } else {
            mBtnTryAgain.setVisibility(View.VISIBLE);
        }

        mInputCaloriesHint.setText(Html.fromHtml(activity.getString(R.string.tap_here_to_get_your_calories)));

        // Adds the explosion overlay to the activity window; onDestroyView removes it again.
        explosionField = ExplosionField.attach2Window(activity);

        updateCaloriesVisibility();

        // Logs one of two events, depending on whether calories can be shown.
        if (hasCompleteProfile()) {
            EventLogger.logEvent(activity, gaParentCategory, getScreenName(), "显示卡路里信息");
        } else {
            EventLogger.logEvent(activity, gaParentCategory, getScreenName(), "不显示卡路里信息");
        }

        mCaloriesTipLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventLogger.logEvent(activity, gaParentCategory, getScreenName(), "点击卡路里提示");
                if (activity != null && activity instanceof OnStatsActionListener) {
                    ((OnStatsActionListener) activity).onCaloriesTipClicked();
                }
                // The info input screen opens whether or not the host handled the callback.
                openInfoInput();
            }
        });

        mBtnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (activity != null && activity instanceof OnStatsActionListener) {
                    ((OnStatsActionListener) activity).onNext();
                }
            }
        });
        mBtnTryAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventLogger.logEvent(activity, gaParentCategory, getScreenName(), "点击再来一次");
                if (activity != null && activity instanceof OnStatsActionListener) {
                    ((OnStatsActionListener) activity).onTryAgain();
                }
            }
        });
    }

    /**
     * Exactly one of the two layouts is visible: the calorie figures for a complete profile, the
     * tap-to-enter tip otherwise.
     */
    private void updateCaloriesVisibility() {
        if (hasCompleteProfile()) {
            mCaloriesInfoLayout.setVisibility(View.VISIBLE);
            mCaloriesTipLayout.setVisibility(View.GONE);
        } else {
            mCaloriesInfoLayout.setVisibility(View.GONE);
            mCaloriesTipLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Weight, unit system, height and activity level come from PrefsHelper accessors; gender and
     * birth date are raw preference reads with defaults 1 and 0.
     */
    private void loadUserProfile() {
        this.weightKg = PrefsHelper.getWeightKg(activity);
        this.unitSystem = PrefsHelper.getUnitSystem(activity);
        this.heightCm = PrefsHelper.getHeightCm(activity);
        this.activityLevel = PrefsHelper.getActivityLevel(activity);
        this.userGender = PrefsHelper.getInt(activity, "user_gender", 1);
        this.birthDate = PrefsHelper.getLong(activity, "user_birth_date", 0L);
    }

    /**
     * Both values must be positive, e.g. a weight of 70 with birthDate 0 returns false and the
     * calorie views stay hidden.
     */
    private boolean hasCompleteProfile() {
        return weightKg > 0 && birthDate > 0;
    }

    private void openInfoInput() {
        InfoInputActivity.start(activity);
    }

    /**
     * Moves the stats layout up from 1000 px below its place while fading it from 0 to 1, both
     * over 500 ms. AnimationSet(true) makes both parts share one interpolator.
     */
    public void playResultAnimation() {

        AnimationSet animationSet = new AnimationSet(true);
        Animation showBgAnim = new TranslateAnimation(
                Animation.ABSOLUTE, 0.0f, Animation.ABSOLUTE, 0.0f,
                Animation.ABSOLUTE, 1000.0f, Animation.ABSOLUTE, 0.0f);
        showBgAnim.setDuration(500);
        showBgAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Fires only once the layout has finished sliding in.
                explosionField.explode(mImgCongratulations);
                // With a complete profile, the duration counts from 0 to totalSeconds and calories
                // from 0 to the computed value, both over 2000 ms. The host is notified when the
                // duration count ends. Otherwise the final duration is shown at once and the host
                // is notified immediately.
                if (hasCompleteProfile()) {
                    // show animations
                    animateInt(0, (int) totalSeconds, 2000, new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            // The animator from animateInt yields Integer values, so the string
                            // round-trip gives back the same whole second count.
                            updateDurationText(Integer.parseInt(animation.getAnimatedValue().toString()));
                        }
                    }).addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {

                            if (activity instanceof OnStatsActionListener) {
                                ((OnStatsActionListener) activity).onResultAnimationEnd();
                            }
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {

                        }
                    });

                    // calories
                    double calories = calculateCalories();
                    // Runs alongside the duration count with the same length, redrawing the
                    // formatted calorie text on every frame.
                    animateFloat(0, (float) calories, 2000, new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            mTvCalories.setText(activity.getString(
                                    R.string.calories_format,
                                    Float.parseFloat(animation.getAnimatedValue().toString())
                            ));
                        }
                    });
                } else {
                    // No count-up here; the calorie layout is hidden in this case anyway.
                    updateDurationText((int) totalSeconds);

                    if (activity instanceof OnStatsActionListener) {
                        ((OnStatsActionListener) activity).onResultAnimationEnd();
                    }
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        animationSet.addAnimation(showBgAnim);
        Animation alphaAnimation = new AlphaAnimation(0, 1);
        alphaAnimation.setDuration(500);
        animationSet.addAnimation(alphaAnimation);

        mLayStats.startAnimation(animationSet);

    }

    /**
     * Passes the duration, weight and birth date to CalorieCalculator; subclasses may override it.
     */
    protected double calculateCalories() {
        return CalorieCalculator.calculate(activity, totalSeconds, weightKg, birthDate);
    }

    /**
     * Loads the profile first, so the text and visibility updates below see the newest stored
     * values, e.g. after the user has entered data in InfoInputActivity.
     */
    @Override
    public void refresh() {
        loadUserProfile();
        updateCaloriesText();
        updateCaloriesVisibility();
    }

    /**
     * Does nothing for an incomplete profile, leaving the previous text in place.
     */
    protected void updateCaloriesText() {
        if (hasCompleteProfile()) {
            double calories = calculateCalories();
            mTvCalories.setText(activity.getString(R.string.calories_format, calories));
        }
    }

    /**
     * Passed as the action argument of each logged event in this fragment.
     */
    public String getScreenName() {
        return "新结果页-workout";
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast requires the host to be a FragmentActivity.
        this.activity = (FragmentActivity) activity;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        activity = getActivity();
        // Inflated with no parent, so the returned view is attached by the fragment system.
        mRootView = inflater.inflate(R.layout.fragment_pager_result_workout_stats, null);
        EventLogger.logScreen(activity, "新结果页-workout");
        bindViews(mRootView);
        loadUserProfile();
        // setupContent reads the arguments and creates the explosion overlay that
        // playResultAnimation needs, so it must come first.
        setupContent();
        playResultAnimation();
        return mRootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches the window-level overlay so it does not stay on the activity after this view is
        // gone.
        if (explosionField != null && explosionField.getParent() instanceof ViewGroup) {
            ((ViewGroup) explosionField.getParent()).removeView(explosionField);
        }
    }
}
