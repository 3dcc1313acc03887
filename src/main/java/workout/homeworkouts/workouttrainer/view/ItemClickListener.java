/*
 * Per-row click handler made by LinearLayoutForListView; it forwards the view, adapter item and
 * position to the owner's listener.
 */
package workout.homeworkouts.workouttrainer.view;

import android.view.View;

class ItemClickListener implements View.OnClickListener {
	final LinearLayoutForListView owner;
	final int position;
	final Object item;

	ItemClickListener(LinearLayoutForListView aOwner, Object item, int position) {
		owner = aOwner;
		this.item = item;
		this.position = position;
	}

	@Override public void onClick(View v) {
		// The listener is read at click time, so one set after populating still receives clicks.
		if (owner.itemClickListener != null) {
			owner.itemClickListener.onItemClick(v, item, position);
		}
	}
}
