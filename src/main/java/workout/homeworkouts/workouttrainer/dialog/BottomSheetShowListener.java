/*
 * Each time the dialog shows, passes state 3 to the bottom-sheet behavior of its
 * design_bottom_sheet frame; the cast assumes the dialog is a BottomSheetDialog and throws
 * ClassCastException otherwise.
 */
package workout.homeworkouts.workouttrainer.dialog;

import android.content.DialogInterface;
import android.widget.FrameLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import workout.homeworkouts.workouttrainer.R;

class BottomSheetShowListener implements DialogInterface.OnShowListener {
    final WorkoutTabBottomSheet owner;

    BottomSheetShowListener(WorkoutTabBottomSheet owner) {
        this.owner = owner;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        BottomSheetDialog sheetDialog = (BottomSheetDialog)dialog;
        BottomSheetBehavior.from(((FrameLayout)sheetDialog.findViewById(R.id.design_bottom_sheet))).setState(3);
    }
}
