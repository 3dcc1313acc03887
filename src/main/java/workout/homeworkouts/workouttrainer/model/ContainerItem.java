/*
 * A list row whose content is a vertical LinearLayout built at construction, as wide as its parent
 * and as tall as its content. Callers fill it through getContainer; its type code is 2 and its id
 * stays -1.
 */
package workout.homeworkouts.workouttrainer.model;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class ContainerItem extends ListItem {

  private final LinearLayout container;

  public ContainerItem(Context context) {
    container = new LinearLayout(context);
    container.setOrientation(LinearLayout.VERTICAL);
    container.setLayoutParams(
        new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT));
  }

  @Override
  public int getType() {
    return 2;
  }

  public LinearLayout getContainer() {
    return container;
  }
}
