/*
 * Adds item-level click and long-click callbacks to a RecyclerView. The support object is stored
 * in the view's tag under item_click_support, so attach returns the same object on repeat calls.
 * AttachStateHandler gives each attached child the shared handlers, which map the tapped view to
 * its adapter position and call the registered listener.
 */
package workout.homeworkouts.workouttrainer.dialog.weightsetdialog;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import workout.homeworkouts.workouttrainer.R;

public class RecyclerItemClickSupport {

    final RecyclerView recyclerView;
    OnItemLongClickListener onItemLongClickListener;
    OnItemClickListener onItemClickListener;
    View.OnLongClickListener longClickListener = new ItemLongClickHandler(this);
    View.OnClickListener clickListener = new ItemClickHandler(this);
    /**
     * Registered in the constructor; it is the only path by which the click handlers reach item
     * views.
     */
    private RecyclerView.OnChildAttachStateChangeListener attachListener = new AttachStateHandler(this);

    private RecyclerItemClickSupport(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        this.recyclerView.setTag(R.id.item_click_support, this);
        this.recyclerView.addOnChildAttachStateChangeListener(attachListener);
    }

    /**
     * The lookup must use the same tag id that the constructor sets, or every call would register
     * another attach listener.
     */
    public static RecyclerItemClickSupport attach(RecyclerView recyclerView) {
        RecyclerItemClickSupport support = (RecyclerItemClickSupport) recyclerView.getTag(R.id.item_click_support);
        if (support == null) {
            support = new RecyclerItemClickSupport(recyclerView);
        }
        return support;
    }

    /**
     * Only children attached after this call get the click handler, because handlers are installed
     * at attach time; it returns this so calls can be chained.
     */
    public RecyclerItemClickSupport setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
        return this;
    }

    public interface OnItemLongClickListener {
        boolean onItemLongClick(RecyclerView recyclerView, int position, View v);
    }

    public interface OnItemClickListener {
        void onItemClick(RecyclerView recyclerView, int position, View v);
    }
}
