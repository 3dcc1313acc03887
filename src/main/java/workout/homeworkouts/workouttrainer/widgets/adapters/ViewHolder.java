/*
 * Row holder for BaseListAdapter. It inflates the row layout once, stores itself in the row view's
 * tag so recycled rows can return it, and caches child views by id after the first lookup.
 */
package workout.homeworkouts.workouttrainer.widgets.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class ViewHolder {
    private View itemView;
    private int position;
    private Context context;
    private final SparseArray<View> views;

    private ViewHolder(Context context, ViewGroup parent, int layoutId, int position) {
        this.context = context;
        this.position = position;
        this.views = new SparseArray<View>();
        itemView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        // Storing the holder in the tag is what lets obtain recover it from a recycled
        // convertView.
        itemView.setTag(this);
    }

    public static ViewHolder obtain(Context context, View convertView, ViewGroup parent, int layoutId, int position) {
        if (convertView == null) {
            return new ViewHolder(context, parent, layoutId, position);
        }

        // Assumes convertView came from this class and so carries a ViewHolder tag. The reused
        // holder keeps the position it was created with.
        return (ViewHolder) convertView.getTag();

    }

    public View getItemView() {
        return itemView;
    }

    public <T extends View> T findView(int viewId) {
        View view = views.get(viewId);
        // The first lookup uses findViewById and caches the result, including a null for an id not
        // in the layout, which is then looked up again next time.
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    /**
     * A null or empty value sets the text to "" instead of being skipped, so a recycled row does
     * not keep the previous text.
     */
    public ViewHolder setText2(int viewId, String value) {
        if (!TextUtils.isEmpty(value)) {
            ((TextView) findView(viewId)).setText(value);
        }else {
            ((TextView) findView(viewId)).setText("");
        }
        return this;
    }

}
