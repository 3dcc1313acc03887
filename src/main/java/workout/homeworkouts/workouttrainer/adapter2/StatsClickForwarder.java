/*
 * Forwards a click on the stats root layout to StatsViewHolder.clickListener, read when the click
 * happens; null drops the click.
 */
package workout.homeworkouts.workouttrainer.adapter2;

import android.view.View;

class StatsClickForwarder implements View.OnClickListener {

    final StatsViewHolder holder;

    StatsClickForwarder(StatsViewHolder viewHolder) {
        holder = viewHolder;
    }

    @Override
    public void onClick(View v) {
        if(holder.clickListener != null) {
            holder.clickListener.onClick(v);
        }
    }
}
