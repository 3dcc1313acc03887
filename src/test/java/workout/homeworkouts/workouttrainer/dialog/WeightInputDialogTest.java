/*
 * Opens WeightInputDialog with a given stored unit, types into its field and presses the positive
 * button. The test checks unit switching, each unit's accepted range, and the kilogram record
 * handed to the WeightCallback.
 */
package workout.homeworkouts.workouttrainer.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.DialogInterface;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import workout.homeworkouts.workouttrainer.R;
import workout.homeworkouts.workouttrainer.database.DateUtils;
import workout.homeworkouts.workouttrainer.database.Prefs;
import workout.homeworkouts.workouttrainer.dialog.weightsetdialog.WeightInputDialog;
import workout.homeworkouts.workouttrainer.model.WeightRecord;

@RunWith(RobolectricTestRunner.class)
public class WeightInputDialogTest {
    /**
     * Holds the last record passed to onWeightSaved. It stays null while nothing has been saved.
     */
    private WeightRecord saved;

    private WeightInputDialog open(int unit) {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // Unit 0 is pounds and 1 is kilograms. The first test clicks the kg option from unit 0 and
        // then expects 1.
        Prefs.setWeightUnit(activity, unit);
        WeightInputDialog dialog = new WeightInputDialog(activity, false, new WeightInputDialog.WeightCallback() {
            public void onWeightSaved(WeightRecord record) { saved = record; }
            public void cancel() { }
            public void onOptionSelected(int option) { }
        });
        dialog.show();
        // Idling lets the UI work the dialog posts while showing run before the tests touch its
        // views.
        ShadowLooper.idleMainLooper();
        return dialog;
    }

    private static EditText field(WeightInputDialog dialog) {
        return ((TextInputLayout) dialog.findViewById(R.id.weight_input_layout)).getEditText();
    }

    private static void save(WeightInputDialog dialog) {
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling after the click lets the save path and its callback finish before the test reads
        // saved.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void poundsSwitchedToKilogramsAreSavedInKilogramsForToday() {
        WeightInputDialog dialog = open(0);
        // 154.32 lb converts to about 70 kg (154.32 × 0.4536 ≈ 70.0), and switching units rewrites
        // the field with that value.
        field(dialog).setText("154.32");
        dialog.findViewById(R.id.weight_unit_kg_layout).performClick();
        assertEquals(1, Prefs.getWeightUnit(dialog.getContext()));
        assertEquals(70.0, Double.parseDouble(field(dialog).getText().toString()), 0.01);

        save(dialog);
        assertEquals(70.0, saved.weight, 0.01);
        // The record's date is today truncated to the start of the day.
        assertEquals(DateUtils.truncateToDay(System.currentTimeMillis()), saved.date);
    }

    @Test
    public void eachUnitKeepsItsOwnLimitsAndPoundsAreConvertedOnSave() {
        WeightInputDialog pounds = open(0);
        // 30 lb is rejected, so no record reaches the callback.
        field(pounds).setText("30");
        save(pounds);
        assertNull(saved);
        field(pounds).setText("2200");
        save(pounds);
        // 2200 lb is accepted and saved in kilograms: 2200 × 0.45359 ≈ 997.9.
        assertEquals(997.9, saved.weight, 0.01);

        WeightInputDialog kilograms = open(1);
        // 998 kg is rejected while 2200 lb (997.9 kg) passed. 30 kg is then accepted where 30 lb
        // was not, so each unit has its own limits.
        field(kilograms).setText("998");
        // saved still holds the pounds record, so it is cleared to make the following assertNull
        // meaningful.
        saved = null;
        save(kilograms);
        assertNull(saved);
        field(kilograms).setText("30");
        save(kilograms);
        assertEquals(30.0, saved.weight, 0.001);
    }
}
