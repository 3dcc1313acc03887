/*
 * Shows the user's weight and height units and lets the user change each one through a
 * single-choice dialog. onCreate finds the two clickable rows and their labels, makes this
 * activity their click handler, fills the labels from Prefs, then sets the toolbar title and up
 * arrow. Tapping a row opens a dialog preselected from the stored unit. Choosing an item writes a
 * unit code to Prefs and refreshes that row's label by reading Prefs again. Stored codes are only
 * tested as zero versus non-zero, so any non-zero code counts as the second choice.
 */
package workout.homeworkouts.workouttrainer;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import workout.homeworkouts.workouttrainer.database.Prefs;
import workout.homeworkouts.workouttrainer.dialog.ThemedAlertDialogBuilder;

public class UnitActivity extends ToolbarActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: setupListeners dereferences the views that initViews looks up, so calling
        // it first would throw a NullPointerException.
        initViews();
        setupListeners();
        setupActionBar();
    }

    private LinearLayout weightLayout;
    private LinearLayout heightLayout;
    TextView weightText;
    TextView heightText;
    public void initViews() {
        weightLayout = (LinearLayout) findViewById(R.id.ly_weight_unit);
        heightLayout = (LinearLayout) findViewById(R.id.ly_height_unit);
        weightText = (TextView) findViewById(R.id.tv_weight_unit);
        heightText = (TextView) findViewById(R.id.tv_height_unit);
    }

    public void setupListeners() {
        weightLayout.setOnClickListener(this);
        heightLayout.setOnClickListener(this);
        weightText.setText(getWeightUnitLabel());
        heightText.setText(getHeightUnitLabel());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_unit;
    }

    @Override
    public void setupActionBar() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(getString(R.string.set_units));
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The up arrow closes the screen, but the event still goes on to the superclass,
                // whose result is returned.
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ly_weight_unit) {

            final String[] choices = new String[]{getString(R.string.lbs).toLowerCase(), getString(R.string.kg_small).toLowerCase()};
            int checkedItem = 0;
            // Any non-zero stored weight code preselects kg at index 1; only 0 preselects lbs.
            if (Prefs.getWeightUnit(this) != 0) {
                checkedItem = 1;
            }

            new ThemedAlertDialogBuilder(this)
                    .setTitle(getString(R.string.weight_unit))
                    .setSingleChoiceItems(choices, checkedItem, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The list index is stored as the code itself, so 0 means lbs and 1
                            // means kg, matching getWeightUnitLabel.
                            if (which == 0 || which == 1) {
                                Prefs.setWeightUnit(UnitActivity.this, which);
                            }
                            dialog.dismiss();
                            // The label is read back from Prefs rather than taken from which, so
                            // it shows what was actually saved.
                            weightText.setText(getWeightUnitLabel());
                        }
                    }).show();
        } else if (v.getId() == R.id.ly_height_unit) {
            final String[] choices = new String[]{getString(R.string.cm).toLowerCase(), getString(R.string.in).toLowerCase()};
            int checkedItem = 0;
            if (Prefs.getHeightUnit(this) != 0) {
                checkedItem = 1;
            }
            new ThemedAlertDialogBuilder(this)
                    .setTitle(getString(R.string.height_unit))
                    .setSingleChoiceItems(choices, checkedItem, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (which == 0) {
                                Prefs.setHeightUnit(UnitActivity.this, which);
                            } else if (which == 1) {
                                // Inches are saved as code 3, not as index 1. Since reading treats
                                // every non-zero code as inches, a stored 3 maps back to index 1
                                // when the dialog reopens.
                                Prefs.setHeightUnit(UnitActivity.this, 3);
                            }
                            dialog.dismiss();
                            heightText.setText(getHeightUnitLabel());
                        }
                    }).show();
        }
    }

    /**
     * Unlike the dialog choices built from the same strings, this label is not lowercased; code 0
     * gives lbs and any other code gives kg.
     */
    String getWeightUnitLabel() {
        //lb 0 kg 1
        return Prefs.getWeightUnit(this) == 0 ? getString(R.string.lbs) : getString(R.string.kg_small);
    }

    String getHeightUnitLabel() {
        // Code 0 gives cm, and any other code, such as the 3 stored for inches, gives in; both are
        // lowercased.
        return Prefs.getHeightUnit(this) == 0 ? getString(R.string.cm).toLowerCase() : getString(R.string.in).toLowerCase();
    }
}
