// Stand-in for the result-page library's weight and height input dialog (app.dialog.WeightHeightDialog): edits both in the chosen units and reports pounds and centimetres.
package app.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputType;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

public class WeightHeightDialog extends DialogFragment {

    private static final double LB_PER_KG = 2.2046226218488;
    private static final double CM_PER_IN = 2.54;

    private int weightUnit;
    private double weightLb;
    private int heightUnit;
    private double heightCm;
    private WeightHeightListener listener;
    private String saveText = "OK";
    private int selectedTab;

    /**
     * weightUnit 0 is pounds and 1 kilograms; heightUnit 3 is inches, anything else centimetres.
     */
    public void setData(int weightUnit, double weightLb, int heightUnit, double heightCm, WeightHeightListener listener, String saveText) {
        this.weightUnit = weightUnit;
        this.weightLb = weightLb;
        this.heightUnit = heightUnit;
        this.heightCm = heightCm;
        this.listener = listener;
        this.saveText = saveText;
    }

    public void setSelectedTab(int tab) {
        this.selectedTab = tab;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(getActivity());
        layout.setOrientation(LinearLayout.VERTICAL);
        final EditText weightInput = new EditText(getActivity());
        weightInput.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        weightInput.setHint(weightUnit == 1 ? "kg" : "lb");
        if (weightLb > 0) {
            weightInput.setText(format(weightUnit == 1 ? weightLb / LB_PER_KG : weightLb));
        }
        final EditText heightInput = new EditText(getActivity());
        heightInput.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        heightInput.setHint(heightUnit == 3 ? "in" : "cm");
        if (heightCm > 0) {
            heightInput.setText(format(heightUnit == 3 ? heightCm / CM_PER_IN : heightCm));
        }
        layout.addView(weightInput);
        layout.addView(heightInput);
        (selectedTab == 1 ? heightInput : weightInput).requestFocus();
        return new AlertDialog.Builder(getActivity())
                .setView(layout)
                .setPositiveButton(saveText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        double weight = parse(weightInput.getText().toString());
                        double height = parse(heightInput.getText().toString());
                        if (weightUnit == 1) {
                            weight = weight * LB_PER_KG;
                        }
                        if (heightUnit == 3) {
                            height = height * CM_PER_IN;
                        }
                        if (listener != null) {
                            listener.onWeightHeightChanged(weight, height);
                        }
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }

    private static String format(double value) {
        return String.valueOf(Math.round(value * 10) / 10.0);
    }

    private static double parse(String text) {
        try {
            return Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public interface WeightHeightListener {
        void onWeightHeightChanged(double weightLb, double heightCm);

        void onHeightChanged(int heightUnit);

        void onUnitChanged(int weightUnit);
    }
}
