/*
 * Builds the header view of a workout result page and routes its button taps. onCreateView
 * inflates the layout, binds every view and runs the onViewsBound hook. setupContent then fills
 * the cup title, exercise count, mm:ss duration and calorie area from the subclass getters. The
 * action buttons exist twice, in a horizontal and a vertical row. The row switches to vertical
 * when the three horizontal buttons are too wide, checked on the first pre-draw and 500 ms after
 * the first onResume.
 */
package app.result;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.text.TextPaint;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import lib.workout.report.app.IdRes;
import lib.workout.report.app.LayoutRes;
import lib.workout.report.app.StringRes;
import app.tracking.AnalyticsClient;
import app.tracking.EventTracker;

import java.util.Locale;

/**
 * Abstract header for a workout result page. Subclasses supply the counts, times, weight, birth
 * date and calories. Button actions go to the host activity only if it implements ResultListener.
 */
public abstract class ResultFragment extends BaseFragment implements View.OnClickListener {
	/**
	 * Set in onAttach and again in onCreateView; used for strings, display width, tracking and the
	 * ResultListener cast.
	 */
	protected Activity activity;
	/**
	 * adjustButtonLayout only ever hides this row and shows verticalLayout, never the reverse.
	 */
	protected LinearLayout horizontalLayout;
	protected LinearLayout verticalLayout;
	protected TextView titleView;
	protected TextView workoutsView;
	protected TextView durationView;

	protected TextView calView;
	protected TextView calHintView;
	protected TextView calTagView;
	protected TextView workoutsTagView;
	protected TextView cupView;
	protected Button saveButton;
	protected Button shareButton;
	protected Button reminderButton;
	protected Button saveVerButton;
	protected Button shareVerButton;
	protected Button reminderVerButton;

	protected View bottomDivider;

	/**
	 * Never reset, so only the first onResume of this instance schedules the delayed check.
	 */
	private boolean delayScheduled = false;

    /**
     * Compares the summed widths with five sixths of the display width in integer math. A 1080 px
     * display gives 900, so buttons of 320, 300 and 310 px (930) switch to the vertical row.
     * Unmeasured buttons report width 0 and leave the row unchanged.
     */
    private void adjustButtonLayout() {
        int width = saveButton.getWidth() + shareButton.getWidth() + reminderButton.getWidth();
        if (width > activity.getWindowManager().getDefaultDisplay().getWidth() * 5 / 6) {
            horizontalLayout.setVisibility(View.GONE);
            verticalLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 仅第一次adjust
     */
    private void scheduleButtonAdjust() {
        if (delayScheduled)
            return;
        delayScheduled = true;
        // Runs the same check 500 ms after posting, through titleView's handler, so widths that
        // changed after the first pre-draw are measured again.
        titleView.postDelayed(new Runnable() {
            @Override
            public void run() {
                adjustButtonLayout();
            }
        }, 500L);
    }

    protected void setupContent() {
        // The listener removes itself first so the check runs only on the first pre-draw, when
        // widths are measured; returning true lets that frame draw.
        saveButton.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                saveButton.getViewTreeObserver().removeOnPreDrawListener(this);
				adjustButtonLayout();
                return true;
            }
        });
		// Both rows use this fragment as their click listener, and the calorie tag and hint also
		// route through onClick.
		saveButton.setOnClickListener(this);
		saveVerButton.setOnClickListener(this);
		shareButton.setOnClickListener(this);
		shareVerButton.setOnClickListener(this);
		reminderButton.setOnClickListener(this);
		reminderVerButton.setOnClickListener(this);
        calTagView.setOnClickListener(this);
        calHintView.setOnClickListener(this);
		titleView.setAlpha(0);
		cupView.setText(getCupTitle());
		long totalMillis = getTotalMillis();
		showSummary(getWorkoutCount(), totalMillis);
        showCalories("From " + "结果页");
	}

    /**
     * These getters are called from setupContent inside onCreateView, so subclasses must have
     * their data ready before the view is created.
     */
    protected abstract String getCupTitle();

    protected abstract int getWorkoutCount();

    protected abstract long getTotalMillis();

    @Override
    public View onCreateView(LayoutInflater inflater,
            ViewGroup container, Bundle savedInstanceState) {
        activity = getHostActivity();
        // Inflating with a null parent drops the root element's layout_ attributes from the XML.
        View contentView = inflater.inflate(
                LayoutRes.rp_fragment_result_header, null);
        // Order matters: setupContent dereferences the bound views, so a subclass that overrides
        // bindViews must still assign every field.
        bindViews(contentView);
        onViewsBound();
		setupContent();
        return contentView;
    }

	/**
	 * An empty hook that runs after binding and before setupContent, so subclasses can adjust
	 * views before they are filled.
	 */
	protected void onViewsBound() {
		
	}
    
    @Override
    public void onAttach(Activity activity) {
    	super.onAttach(activity);
    	this.activity = activity;
    }

    public void showSummary(int workoutCount, long millis) {
        workoutsView.setText(String.valueOf(workoutCount));
		// Only counts above 1 use the plural tag, so 0 and 1 both read singular.
		if (workoutCount > 1) {
	    	workoutsTagView.setText(StringRes.rp_exercises);
        } else {
        	workoutsTagView.setText(StringRes.rp_exercise);
        }
		// Minutes are not capped at 59: 3725000 ms is 3725 s, which shows 62:05. Locale.ENGLISH
		// keeps the digits ASCII.
		long totalSeconds = millis / 1000;
		long minutesPart = (totalSeconds / 60);
		long secondsPart = totalSeconds % 60;
	    durationView.setText(String.format(Locale.ENGLISH, "%02d", minutesPart) + ":" + String.format(Locale.ENGLISH, "%02d", secondsPart));
	}

	/**
	 * A missing id yields null here and fails later in setupContent rather than at binding.
	 */
	protected void bindViews(View contentView) {
		titleView = (TextView) contentView.findViewById(IdRes.tv_result_title);
		workoutsView = (TextView) contentView.findViewById(IdRes.tv_workouts);
		durationView = (TextView) contentView.findViewById(IdRes.tv_duration);
		calView = (TextView) contentView.findViewById(IdRes.tv_cal);
		calTagView = (TextView) contentView.findViewById(IdRes.tv_tag_cal);
		calHintView = (TextView) contentView.findViewById(IdRes.tv_cal_hint);
		cupView = (TextView) contentView.findViewById(IdRes.tv_cup);
		saveButton = (Button) contentView.findViewById(IdRes.btn_save);
		shareButton = (Button) contentView.findViewById(IdRes.btn_share);
		reminderButton = (Button) contentView.findViewById(IdRes.btn_set_reminder);
		saveVerButton = (Button) contentView.findViewById(IdRes.btn_save_ver);
		shareVerButton = (Button) contentView.findViewById(IdRes.btn_share_ver);
		reminderVerButton = (Button) contentView.findViewById(IdRes.btn_set_reminder_ver);
		horizontalLayout = (LinearLayout) contentView.findViewById(IdRes.ly_btn_hor);
		verticalLayout = (LinearLayout) contentView.findViewById(IdRes.ly_btn_ver);
		bottomDivider = contentView.findViewById(IdRes.bottom_divider);
		workoutsTagView = (TextView) contentView.findViewById(IdRes.tv_tag_workouts);
	}

	/**
	 * A zero from getWeight or getBirthDate counts as unset and makes showCalories show the hint
	 * instead of a number.
	 */
	protected abstract float getWeight();

	protected abstract long getBirthDate();

	protected abstract double getCalories();

	protected abstract String getSubtitle();

	/**
	 * The number is shown only when both the weight and the birth date are set. Otherwise an
	 * underlined hint is shown instead. source is used only in the tracking event.
	 */
	public void showCalories(String source) {
        float weight = getWeight();
        long birthDate = getBirthDate();
        getTotalMillis();
        if (birthDate != 0 && weight != 0) {
            calHintView.setVisibility(View.GONE);
            calView.setVisibility(View.VISIBLE);
            double calories = getCalories();
            Log.e("-cal--", calories + "--");
            // The double is shown unrounded in Java's default format, so 123.456 stays 123.456.
            calView.setText("" + calories);
            // The tag paint's underline is set in both branches because the paint keeps its state
            // when showCalories runs again.
            TextPaint textPaint = calTagView.getPaint();
            textPaint.setUnderlineText(false);
            calTagView.setText(activity.getString(StringRes.rp_kcal));
            // The tracking event fires only when a number is shown.
            EventTracker.logEvent(activity, "体检单", "卡路里刷新数", source);
        } else {
            calView.setVisibility(View.GONE);
            calHintView.setVisibility(View.VISIBLE);
            CharSequence tmp = activity.getString(StringRes.rp_calorie);
            calHintView.setText(Html.fromHtml("<u>" + tmp + "</u>"));
            TextPaint textPaint = calTagView.getPaint();
            textPaint.setUnderlineText(true);
            calTagView.setText(activity.getString(StringRes.rp_cal_hint));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        scheduleButtonAdjust();
    }

    /**
     * Each action works from either button row. The host is called only if it implements
     * ResultListener, but tracking is logged either way: before the host call for the reminder,
     * after it for the others.
     */
    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == IdRes.btn_save || i == IdRes.btn_save_ver) {
            if (activity instanceof ResultListener) {
                ((ResultListener) activity).onSaveAndExit();
            }
            EventTracker.logEvent(activity, "结果页", "运动结束弹窗点击save and exit", "");
            AnalyticsClient.getInstance().track("结果页-运动结束弹窗点击save and exit");
        } else if (i == IdRes.btn_share || i == IdRes.btn_share_ver) {
            if (activity instanceof ResultListener) {
                ((ResultListener) activity).onShare();
            }
            EventTracker.logEvent(activity, "结果页", "运动结束弹窗点击share", "");
            AnalyticsClient.getInstance().track("结果页-运动结束弹窗点击share");
        } else if (i == IdRes.btn_set_reminder || i == IdRes.btn_set_reminder_ver) {
            EventTracker.logEvent(activity, "结果页", "运动结束设置reminder", "");
            AnalyticsClient.getInstance().track("结果页-运动结束设置reminder");
            if (activity instanceof ResultListener) {
                ((ResultListener) activity).onSetReminder();
            }
        } else if (i == IdRes.tv_cal_hint || i == IdRes.tv_tag_cal) {
            if (activity instanceof ResultListener) {
                ((ResultListener) activity).onCalorieHintClick();
            }
            EventTracker.logEvent(activity, "结果页", "点击顶部卡路里", "");
            AnalyticsClient.getInstance().track("结果页-点击顶部卡路里");
        }
    }

    /**
     * Callbacks the host activity implements for the header actions; the fragment checks for this
     * interface on each tap rather than at attach.
     */
    public interface ResultListener {
        void onSaveAndExit();
        void onShare();
        void onCalorieHintClick();
        void onSetReminder();
    }

}
