/*
 * Pause overlay for a workout. It shows previous, play and next buttons in an animated bottom bar,
 * plus toggles for sound, voice guidance through TtsManager, and the countdown sound, each saved
 * as soon as it is tapped. A navigation tap logs the event, shrinks the bar away and forwards the
 * action to PauseActionListener. onCreateView binds the views, sets up the controls, loads the
 * banner container, shows the bar and displays a native ad, and NativeAdManager is paused and
 * resumed with the fragment.
 */
package workout.homeworkouts.workouttrainer.frag;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zj.lib.tts.TtsManager;

import workout.homeworkouts.workouttrainer.R;
import workout.homeworkouts.workouttrainer.ads.NativeAdManager;
import workout.homeworkouts.workouttrainer.data.PrefsHelper;
import workout.homeworkouts.workouttrainer.dialog.weightsetdialog.ScreenMetrics;
import workout.homeworkouts.workouttrainer.utils.Analytics;
import workout.homeworkouts.workouttrainer.utils.FontManager;
import workout.homeworkouts.workouttrainer.utils.EventLogger;
import workout.homeworkouts.workouttrainer.utils.LanguageHelper;

public class FragmentPause extends BaseFragment {

    /**
     * Set in onAttach and again from getActivity in onCreateView.
     */
    private Activity activity;
    private View rootView;
    private ImageView previousButton;
    private ImageView playButton;
    private ImageView nextButton;
    private ImageView soundButton;
    private ImageView ttsButton;
    private ImageButton countdownButton;
    /**
     * May be null; navigation taps still hide the bar in that case.
     */
    PauseActionListener listener;
    /**
     * Mirrors the sound_on preference: it is read once in setupControls and flipped on each tap,
     * so the button never re-reads preferences.
     */
    private boolean soundOff;
    private TextView tipText;
    private ViewGroup pauseLayout;
    private LinearLayout nativeAdLayout;
    private RelativeLayout bottomLayout;

    /**
     * Message 20 completes hideBottomBar by making the bar GONE after its shrink animation has
     * started.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 20) {
                bottomLayout.setVisibility(View.GONE);
            }
        }
    };

    public static interface PauseActionListener {
        public void onPrevious();

        public void onNext();

        public void onPlay();
    }

    public void setListener(PauseActionListener listener) {
        this.listener = listener;
    }

    private void setupControls() {
        // When ScreenMetrics reports a height of 480 or less, the pause area's weight is set to 3.
        // The layout's params must be LinearLayout.LayoutParams for the cast to work.
        if (ScreenMetrics.getScreenSize(activity).y <= 480) {
            ((LinearLayout.LayoutParams) pauseLayout.getLayoutParams()).weight = 3;
        }

        if (FontManager.getInstance().hasCustomFont(activity)) {
            tipText.setTypeface(FontManager.getInstance().getTypeface(activity));
        }

        // 静音
        if (!PrefsHelper.isSoundOn(activity.getApplicationContext())) {//关音
            soundButton.setImageResource(R.drawable.icon_exercise_sound_off_white);
            soundOff = true;
        } else {//开声音
            soundButton.setImageResource(R.drawable.icon_exercise_sound_on_white);
            soundOff = false;
        }

        if (PrefsHelper.isCountdownSoundOn(activity)) {
            countdownButton.setImageResource(R.drawable.icon_clock_sound_on);
        } else {
            countdownButton.setImageResource(R.drawable.icon_clock_sound_off);
        }

        // 拦截手势事件
        if (rootView != null) {
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }

        // 暂停界面-按钮
        soundButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventLogger.logEvent(activity, "暂停界面", "点击静音", "");
                Analytics.getInstance().log("暂停界面-点击静音");
                // Writes the sound_on key directly, swaps the icon, updates soundOff and shows a
                // toast naming the new state.
                if (soundOff) {
                    PrefsHelper.putBoolean(activity, "sound_on", true);
                    soundButton.setImageResource(R.drawable.icon_exercise_sound_on_white);
                    soundOff = false;
                    EventLogger.logAction(activity, "音量按钮点击数", "点击声音-开");
                    Toast.makeText(activity.getApplicationContext(), R.string.sound_on, Toast.LENGTH_SHORT).show();
                } else {
                    PrefsHelper.putBoolean(activity, "sound_on", false);
                    soundButton.setImageResource(R.drawable.icon_exercise_sound_off_white);
                    soundOff = true;
                    EventLogger.logAction(activity, "音量按钮点击数", "点击声音-关");
                    Toast.makeText(activity.getApplicationContext(), R.string.sound_off, Toast.LENGTH_SHORT).show();
                }
            }
        });

        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventLogger.logEvent(activity, "暂停界面", "点击pervious", "");
                Analytics.getInstance().log("暂停界面-点击pervious");

                hideBottomBar();
                if (listener != null) {
                    listener.onPrevious();
                }
            }
        });

        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventLogger.logEvent(activity, "暂停界面", "点击play", "");
                Analytics.getInstance().log("暂停界面-点击play");

                hideBottomBar();
                if (listener != null) {
                    listener.onPlay();
                }
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventLogger.logEvent(activity, "暂停界面", "点击next", "");
                Analytics.getInstance().log("暂停界面-点击next");

                hideBottomBar();

                if (listener != null) {
                    listener.onNext();
                }
            }
        });

        if (TtsManager.getInstance().isMuted(activity)) {
            ttsButton.setImageResource(R.drawable.icon_tts_voice_off_white);
        } else {
            ttsButton.setImageResource(R.drawable.icon_tts_voice_on_white);
        }
        ttsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // toggleMute's result is taken as the new muted state: true shows the voice-off
                // icon and the off toast.
                if (TtsManager.getInstance().toggleMute(activity, true)) {
                    ttsButton.setImageResource(R.drawable.icon_tts_voice_off_white);
                    Toast.makeText(activity.getApplicationContext(), R.string.guide_voice_off, Toast.LENGTH_SHORT).show();
                    EventLogger.logAction(activity, "音量按钮点击数", "点击tts声音-关");
                } else {
                    ttsButton.setImageResource(R.drawable.icon_tts_voice_on_white);
                    Toast.makeText(activity.getApplicationContext(), R.string.guide_voice_on, Toast.LENGTH_SHORT).show();
                    EventLogger.logAction(activity, "音量按钮点击数", "点击tts声音-开");
                }
            }
        });

        countdownButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the sound button, this reads the preference on every tap instead of
                // keeping a cached flag.
                if (PrefsHelper.isCountdownSoundOn(activity)) {
                    PrefsHelper.setCountdownSoundOn(activity, false);
                    countdownButton.setImageResource(R.drawable.icon_clock_sound_off);
                    Toast.makeText(activity.getApplicationContext(), R.string.countdown_off, Toast.LENGTH_SHORT).show();
                    EventLogger.logAction(activity, "音量按钮点击数", "点击倒计时声音-关");
                } else {
                    PrefsHelper.setCountdownSoundOn(activity, true);
                    countdownButton.setImageResource(R.drawable.icon_clock_sound_on);
                    Toast.makeText(activity.getApplicationContext(), R.string.countdown_on, Toast.LENGTH_SHORT).show();
                    EventLogger.logAction(activity, "音量按钮点击数", "点击倒计时声音-开");
                }
            }
        });

    }

    private void bindViews(View view) {
        soundButton = (ImageView) view.findViewById(R.id.btn_sound);
        tipText = (TextView) view.findViewById(R.id.pause_tip);
        pauseLayout = (ViewGroup) view.findViewById(R.id.pause_layout);
        nativeAdLayout = (LinearLayout) view.findViewById(R.id.native_ad_layout);
        bottomLayout = (RelativeLayout) view.findViewById(R.id.pause_bottom_layout);
        previousButton = (ImageView) view.findViewById(R.id.btn_previous);
        playButton = (ImageView) view.findViewById(R.id.btn_play);
        nextButton = (ImageView) view.findViewById(R.id.btn_next);

        ttsButton = (ImageView) view.findViewById(R.id.btn_tts_sound);
        countdownButton = (ImageButton) view.findViewById(R.id.btn_countdown_sound);
    }

    /**
     * Shrinks the bar to half size around its centre over 200 ms, and message 20 sets it GONE 150
     * ms later, before the animation ends. A bar that is not visible is set GONE at once.
     */
    private void hideBottomBar() {
        if (bottomLayout.getVisibility() == View.VISIBLE) {
            ScaleAnimation animation = new ScaleAnimation(1.0f, 0.5f, 1.0f, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            animation.setDuration(200);
            AnimationSet animationSet = new AnimationSet(true);
            animationSet.addAnimation(animation);
            bottomLayout.startAnimation(animationSet);

            handler.sendEmptyMessageDelayed(20, 150);
        } else {
            bottomLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Grows the bar from zero to full size around its centre. Visibility is set at once so the
     * animation runs on a shown view; an already visible bar is left alone.
     */
    private void showBottomBar() {
        if (bottomLayout.getVisibility() != View.VISIBLE) {
            ScaleAnimation animation = new ScaleAnimation(0, 1.0f, 0, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            animation.setDuration(200);
            AnimationSet animationSet = new AnimationSet(true);
            animationSet.addAnimation(animation);
            bottomLayout.startAnimation(animationSet);
            bottomLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected String getScreenName() {
        return "FragmentPause";
    }

    @Override
    public void loadAd(Activity activity, View rootView) {
        // Only delegates, so the banner container is still looked up only when remove_ads is
        // false.
        super.loadAd(activity, rootView);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;

        if (activity != null) {
            LanguageHelper.setLanguage(activity, PrefsHelper.getInt(activity, "langage_index", -1));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activity = getActivity();
        EventLogger.logScreen(activity, "暂停界面");
        rootView = inflater.inflate(R.layout.fragment_pause, null);

        bindViews(rootView);

        setupControls();

        // Must follow bindViews; the height check below reads the adContainer that loadAd filled
        // in.
        loadAd(activity, rootView);

        showBottomBar();

        // On displays 320 px tall or less, the banner container is hidden when loadAd found one.
        if (activity.getResources().getDisplayMetrics().heightPixels <= 320) {
            if (adContainer != null) {
                adContainer.setVisibility(View.GONE);
            }
        }
        // The native ad is requested into nativeAdLayout whatever the remove_ads preference says.
        NativeAdManager.getInstance().showAd(activity, nativeAdLayout);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        Log.e("-pausefragment-", "--onDestroyView--");

        super.onDestroyView();
    }

    @Override
    public void onPause() {
        // The native ad is paused before the base class logs the pause.
        NativeAdManager.getInstance().pause();
        super.onPause();
    }

    @Override
    public void onResume() {
        NativeAdManager.getInstance().resume();
        super.onResume();
    }
}
