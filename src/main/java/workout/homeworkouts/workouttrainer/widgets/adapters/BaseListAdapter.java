/*
 * Base list adapter that uses one layout for every row. getView obtains a ViewHolder, either new
 * or taken from the recycled view's tag, and passes it with the row's item to the subclass's
 * bindView. The list is held by reference, not copied.
 */
package workout.homeworkouts.workouttrainer.widgets.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class BaseListAdapter<T> extends BaseAdapter {
    protected Context context;
    protected LayoutInflater inflater;
    protected List<T> items;
    protected final int layoutId;

    public BaseListAdapter(Context context, List<T> items, int layoutId) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.items = items;
        this.layoutId = layoutId;
    }

    @Override
    public int getCount() {
        // Counts are read live from the list, so changes to it show after notifyDataSetChanged.
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, so ids are not stable when items are inserted or
        // removed.
        return position;
    }

    private ViewHolder obtainViewHolder(int position, View convertView, ViewGroup parent) {
        return ViewHolder.obtain(context, convertView, parent, layoutId, position);
    }

    public abstract void bindView(ViewHolder holder, T obj, int position);

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // bindView must set every view in the row, because a recycled holder still shows values
        // from its previous item.
        ViewHolder holder = obtainViewHolder(position, convertView, parent);
        bindView(holder, getItem(position), position);
        return holder.getItemView();
    }
}
