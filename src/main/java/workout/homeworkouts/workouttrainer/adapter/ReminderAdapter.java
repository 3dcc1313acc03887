/*
 * Lists alarm reminders, one row each with a time, an on/off switch, repeat days and a delete
 * icon, and opens the time picker, repeat-day and delete dialogs from those rows. The list is
 * shared with the caller and edited in place by the listener classes. Those that commit a change
 * (toggle, time set, repeat OK, delete OK) then call saveReminders, notifyDataSetChanged and
 * ReminderManager.refreshAlarms. saveReminders writes the whole list as a JSON array string under
 * "reminders" and sets a flag that a reminder was set by hand.
 */
package workout.homeworkouts.workouttrainer.adapter;

import android.app.TimePickerDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;

import workout.homeworkouts.workouttrainer.R;
import workout.homeworkouts.workouttrainer.database.Prefs;
import workout.homeworkouts.workouttrainer.dialog.ThemedAlertDialogBuilder;
import workout.homeworkouts.workouttrainer.model.AlarmSetting;
import workout.homeworkouts.workouttrainer.utils.TypefaceManager;

// 用于显示提醒列表的适配器
public class ReminderAdapter extends BaseAdapter {
    /**
     * Used for dialogs, resources and preferences, and read by the listener classes for alarm
     * refreshes and analytics.
     */
    Context context;

    /**
     * This is the caller's list, so adding, removing and sorting in the listeners change that list
     * too.
     */
    ArrayList<AlarmSetting> reminders;

    // 上次设置时间的时间戳，两次设置之间至少间隔1秒
    long lastSetTime = 0;

    public ReminderAdapter(Context context, ArrayList<AlarmSetting> reminders) {
        this.context = context;
        // 不复制，获取外部列表的地址
        this.reminders = reminders;
    }

    // 该方法显示时间选择器对话框。选择时间后，AlarmSetting 将在 TimeSetListener 中更新
    void showTimePicker(TextView timeView, AlarmSetting reminder) {
        // Opens at the reminder's current hour and minute, with the last argument true selecting
        // 24-hour display.
        TimePickerDialog dialog = new TimePickerDialog(context, new TimeSetListener(this, reminder), reminder.hour, reminder.minute, true);
        dialog.setOnCancelListener(new DialogCancelListener(this));
        dialog.show();
    }

    // 该方法显示对话框，询问用户是否要删除提醒
    final void confirmDelete(AlarmSetting reminder) {
        ThemedAlertDialogBuilder builder = new ThemedAlertDialogBuilder(context);
        builder.setTitle(R.string.tip);
        builder.setMessage(R.string.delete_tip);
        // OK removes the reminder through DeleteReminderListener, while Cancel only dismisses the
        // dialog.
        builder.setPositiveButton(R.string.OK, new DeleteReminderListener(this, reminder));
        builder.setNegativeButton(R.string.cancel, new DeleteCancelListener(this));
        builder.show();
    }

    // 该方法将 AlarmSetting 列表保存到磁盘中
    public void saveReminders() {
        JSONArray array = new JSONArray();
        Iterator<AlarmSetting> it = reminders.iterator();
        while (it.hasNext()) {
            // Each reminder is turned into JSON in list order, so the saved order is the order of
            // the list at this moment.
            array.put(it.next().toJson());
        }
        // Overwrites the previous value, so an empty list is saved as "[]".
        Prefs.putStringPref(context, "reminders", array.toString());

        // The flag only goes from false to true and is never cleared here.
        if (!Prefs.getBoolPref(context, "has_set_reminder_manually", false)) {
            Prefs.putBoolPref(context, "has_set_reminder_manually", true);
        }
    }

    // 该方法显示对话框，允许用户选择一周中的哪几天应该触发提醒
    public void showRepeatDialog(AlarmSetting reminder, boolean apply) {
        ThemedAlertDialogBuilder builder = new ThemedAlertDialogBuilder(context);
        builder.setTitle(R.string.repeat_title_text);
        // The dialog gets the reminder's own repeat array, so DayChoiceListener edits that array
        // live.
        builder.setMultiChoiceItems(R.array.week, reminder.repeat, new DayChoiceListener(this, reminder));
        // With apply true, OK also adds this reminder to the list and sorts the list; row taps
        // pass false.
        builder.setPositiveButton(R.string.OK, new RepeatConfirmListener(this, apply, reminder));
        // The cancel listener is built here, before the dialog shows, so it copies the flags as
        // they were before any tick and can put them back.
        builder.setNegativeButton(R.string.cancel, new RepeatCancelListener(this, reminder));
        builder.show();
    }

    @Override
    public int getCount() {
        // A null list shows as zero rows.
        return this.reminders != null ? this.reminders.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return this.reminders.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (null == convertView) {
            // There is no view holder here, so the child views are looked up again on every bind.
            convertView = LayoutInflater.from(this.context).inflate(R.layout.reminder_item, null);
        }

        TextView timeView = convertView.findViewById(R.id.select_time);
        SwitchCompat isSelectedView = convertView.findViewById(R.id.isSelected);
        TextView dayView = convertView.findViewById(R.id.select_day);
        View repeatLayout = convertView.findViewById(R.id.repeat_layout);
        ImageView deleteButton = convertView.findViewById(R.id.btn_delete);

        // Latin-script languages get the default typeface on the time and day texts.
        if (TypefaceManager.getInstance().isLatinLanguage(this.context)) {
            timeView.setTypeface(TypefaceManager.getInstance().getDefaultTypeface(this.context));
            dayView.setTypeface(TypefaceManager.getInstance().getDefaultTypeface(this.context));
        }

        AlarmSetting reminder = this.reminders.get(position);

        StringBuilder sb = new StringBuilder();
        // Single digits get a leading zero: hour 7 and minute 5 give "07:05", while 10 and 30 give
        // "10:30".
        sb.append(reminder.hour > 9 ? reminder.hour : "0" + reminder.hour);
        sb.append(":");
        sb.append(reminder.minute > 9 ? reminder.minute : "0" + reminder.minute);
        timeView.setText(sb.toString());

        isSelectedView.setChecked(reminder.selected);

        String dayText = "";
        // Collects the short name from week_simple for each set flag, at the same index. For
        // example, flags set at 0 and 2 give those two names joined by ", ".
        for (int i = 0; i < reminder.repeat.length; i++) {
            if (reminder.repeat[i]) {
                String dayStr = this.context.getResources().getStringArray(R.array.week_simple)[i];
                dayText += dayStr + ", ";
            }
        }

        // Cuts off the trailing ", ". With no day set, the text stays empty.
        if (dayText.length() > 0) {
            dayText = dayText.substring(0, dayText.length() - 2);
        }
        dayView.setText(dayText);

        // 侦听器
        isSelectedView.setOnClickListener(new ReminderToggleListener(this, isSelectedView, reminder));
        // New listeners on every bind tie the recycled row's views to the reminder now at this
        // position.
        timeView.setOnClickListener(new ReminderTimeClickListener(this, timeView, reminder));
        repeatLayout.setOnClickListener(new RepeatLayoutClickListener(this, reminder));
        deleteButton.setOnClickListener(new DeleteReminderClickListener(this, reminder));

        return convertView;
    }
}
