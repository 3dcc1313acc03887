/*
 * Shows the workout pause overlay. onCreateView inflates the layout, binds its views, wires the
 * sound, previous, play and next buttons, loads both ads and scales the bottom control bar into
 * view. Button taps go to small listener classes that read this fragment's package-private
 * activity and listener fields; PauseNextClickListener, for one, hides the bottom bar and then
 * calls the host's PauseListener. bindViews must run before setupClickListeners and the show and
 * hide helpers, because those dereference the bound view fields.
 */
package workout.homeworkouts.workouttrainer.fragment;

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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import workout.homeworkouts.workouttrainer.R;
import workout.homeworkouts.workouttrainer.ads.PauseAdManager;
import workout.homeworkouts.workouttrainer.database.Prefs;
import workout.homeworkouts.workouttrainer.dialog.weightsetdialog.DisplayUtils;
import workout.homeworkouts.workouttrainer.utils.AnalyticsUtils;
import workout.homeworkouts.workouttrainer.utils.LanguageUtils;
import workout.homeworkouts.workouttrainer.utils.TypefaceManager;

public class PauseFragment extends BaseAdFragment {
    /**
     * Set by the host through setListener; PauseNextClickListener checks it for null and skips the
     * callback when unset.
     */
    PauseListener listener;

    /**
     * Built with the no-argument constructor, so it runs on the looper of the thread that
     * constructs the fragment; its only job is finishing hideBottomBar's delayed hide.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Message 20 is the one hideBottomBar posts 150 ms into its shrink animation.
            if (msg.what == 20) {
                bottomLayout.setVisibility(View.GONE);
            }
        }
    };
    Activity activity;
    private ImageView soundButton;
    private TextView pauseTip;
    private ViewGroup pauseLayout;
    private LinearLayout nativeAdLayout;
    private View rootView;
    private RelativeLayout bottomLayout;
    private ImageView previousButton;
    private ImageView playButton;
    private ImageView nextButton;

    private void bindViews(View rootView) {
        soundButton = (ImageView) rootView.findViewById(R.id.btn_sound);
        pauseTip = (TextView) rootView.findViewById(R.id.pause_tip);
        pauseLayout = (ViewGroup) rootView.findViewById(R.id.pause_layout);
        nativeAdLayout = (LinearLayout) rootView.findViewById(R.id.native_ad_layout);
        bottomLayout = (RelativeLayout) rootView.findViewById(R.id.pause_bottom_layout);
        previousButton = (ImageView) rootView.findViewById(R.id.btn_previous);
        playButton = (ImageView) rootView.findViewById(R.id.btn_play);
        nextButton = (ImageView) rootView.findViewById(R.id.btn_next);
    }

    /**
     * A visible bar shrinks from full to half size around its centre over 200 ms, and the handler
     * marks it GONE at 150 ms, 50 ms before the animation would end; a bar that is not visible is
     * set GONE at once.
     */
    final void hideBottomBar() {
        if (bottomLayout.getVisibility() == View.VISIBLE) {
            int pivotType = Animation.RELATIVE_TO_SELF;
            ScaleAnimation scaleInAnim = new ScaleAnimation(1.0f, 0.5f, 1.0f, 0.5f, pivotType, 0.5f,
                    pivotType, 0.5f);
            scaleInAnim.setDuration(200);
            AnimationSet as = new AnimationSet(true);
            as.addAnimation(scaleInAnim);
            bottomLayout.startAnimation(as);
            handler.sendEmptyMessageDelayed(20, 150);
        } else {
            bottomLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Initialize click listeners and display settings.
     */
    private void setupClickListeners() {
        // On screens whose reported height is 480 px or less, the pause area gets layout weight 3.
        // The params object is edited in place before the view is attached, so the change applies
        // at first layout.
        if (DisplayUtils.getScreenSize(activity).y <= 480) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) pauseLayout.getLayoutParams();
            params.weight = 3;
        }

        if (TypefaceManager.getInstance().isLatinLanguage(activity)) {
            pauseTip.setTypeface(TypefaceManager.getInstance().getDefaultTypeface(activity));
        }

        // Setting any click listener makes the root view clickable, so taps on the overlay's
        // background are consumed instead of reaching views beneath it.
        if (rootView != null) {
            rootView.setOnClickListener(new NoOpClickListener(this));
        }
        soundButton.setOnClickListener(new SoundOptionClickListener(this));
        previousButton.setOnClickListener(new PreviousClickListener(this));
        playButton.setOnClickListener(new PlayClickListener(this));
        nextButton.setOnClickListener(new PauseNextClickListener(this));
    }

    private void showBottomBar() {
        // Only a bar that is not already visible grows from zero to full size over 200 ms; it is
        // made VISIBLE at once so the animation is drawn.
        if (bottomLayout.getVisibility() != View.VISIBLE) {
            int pivotType = Animation.RELATIVE_TO_SELF;
            ScaleAnimation scaleInAnim = new ScaleAnimation(0f, 1.0f, 0.0f, 1.0f, pivotType, 0.5f,
                    pivotType, 0.5f);
            scaleInAnim.setDuration(200);
            AnimationSet as = new AnimationSet(true);
            as.addAnimation(scaleInAnim);
            bottomLayout.startAnimation(as);
            bottomLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activity = this.getActivity();
        AnalyticsUtils.logEvent(activity, "暂停界面");
        rootView = inflater.inflate(R.layout.fragment_pause, null);
        bindViews(rootView);
        setupClickListeners();
        loadAd(activity, rootView);
        showBottomBar();

        // The pause ad fills nativeAdLayout, which bindViews located, so this call must stay after
        // bindViews.
        PauseAdManager.getInstance().showPauseAd(activity, nativeAdLayout);
        return rootView;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
        if (activity != null) {
            // Applies the language stored under "langage_index" (default -1) when the fragment
            // attaches, before onCreateView inflates and sets up any text.
            LanguageUtils.applyLanguage(activity, Prefs.getIntPref(activity, "langage_index", -1));
        }
    }

    @Override
    public void loadAd(Activity activity, View rootView) {
        super.loadAd(activity, rootView);
    }

    public void setListener(PauseListener listener) {
        this.listener = listener;
    }

    @Override
    public void onDestroyView() {
        Log.e("-pausefragment-", "--onDestroyView--");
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
    protected String getScreenName() {
        return "FragmentPause";
    }

    /**
     * Implemented by the host that owns the pause screen; PauseNextClickListener calls onNext
     * after starting to hide the bottom bar.
     */
    public interface PauseListener {
        void onPrevious();
        void onPlay();
        void onNext();
    }
}
