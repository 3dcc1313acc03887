/*
 * Feeds a ListView of settings rows built from ExerciseProgress entries, with getCount() choosing
 * the row kind. Kind 5 is a disabled section header, 0 a plain row without the switch area, and 2
 * a row whose switch follows isEnabled(). getView inflates a left-to-right or right-to-left layout
 * only for a new row and caches its children in a ViewHolder. On every bind it then resets the
 * header, switch, subtitle and icon visibility. getPosition() is used as a drawable resource id,
 * with 0 meaning no icon.
 */
package workout.homeworkouts.workouttrainer.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import java.util.ArrayList;

import workout.homeworkouts.workouttrainer.R;
import workout.homeworkouts.workouttrainer.model.ExerciseProgress;
import workout.homeworkouts.workouttrainer.utils.LanguageUtils;
import workout.homeworkouts.workouttrainer.utils.TypefaceManager;

public class SettingListAdapter extends BaseAdapter {
	
	private Context context;
    /**
     * Held by reference, so callers that change the list must call notifyDataSetChanged.
     */
    private ArrayList<ExerciseProgress> items;
    
    public SettingListAdapter(Context context, ArrayList<ExerciseProgress> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are list positions, so they shift when entries are inserted or removed.
        return position;
    }
    
    @SuppressLint("NewApi")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // The RTL check and the Latin typeface run only when a row is first inflated, so a
        // recycled row keeps its earlier layout and fonts. With a null parent, the root's XML
        // layout parameters are not applied.
        if (convertView == null) {
        	if (!LanguageUtils.isRtl(context)){
        		convertView = LayoutInflater.from(context).inflate(R.layout.setting_list_item_subtitle, null);
        	} else {
        		convertView = LayoutInflater.from(context).inflate(R.layout.ldrtl_setting_list_item_subtitle, null);
        	}
			holder = new ViewHolder();
			holder.subTitle = (TextView) convertView.findViewById(R.id.sub_title);
			holder.itemLayout = (RelativeLayout) convertView.findViewById(R.id.item_layout);
			holder.itemText = (TextView) convertView.findViewById(R.id.item);
			holder.itemButtonLayout = (RelativeLayout) convertView.findViewById(R.id.item_button_layout);
			holder.itemRadio = (SwitchCompat) convertView.findViewById(R.id.item_radio);
			holder.itemDetail = (TextView) convertView.findViewById(R.id.item_detail);
			holder.icon = (ImageView) convertView.findViewById(R.id.icon);
			
			if (TypefaceManager.getInstance().isLatinLanguage(context)){
				holder.subTitle.setTypeface(TypefaceManager.getInstance().getDefaultTypeface(context));
				holder.itemText.setTypeface(TypefaceManager.getInstance().getDefaultTypeface(context));
				holder.itemDetail.setTypeface(TypefaceManager.getInstance().getDefaultTypeface(context));
			}
			
			convertView.setTag(holder);
		} else {
            holder = (ViewHolder) convertView.getTag();
		}
        
        ExerciseProgress item = items.get(position);
        
        // type 5 is a section header
        if (item.getCount() == 5) {
        	// A header shows only the subtitle text and hides the whole item layout.
        	holder.subTitle.setVisibility(View.VISIBLE);
        	holder.itemLayout.setVisibility(View.GONE);
        	holder.subTitle.setText(item.getTitle());
        } else {
        	holder.subTitle.setVisibility(View.GONE);
        	holder.itemLayout.setVisibility(View.VISIBLE);
        	holder.itemText.setText(item.getTitle());
        	// Counts other than 0 and 2 leave the switch area as a recycled row last had it.
        	switch (item.getCount()) {
        	case 0:
        		holder.itemButtonLayout.setVisibility(View.GONE);
        		break;
        	case 2:
        		holder.itemButtonLayout.setVisibility(View.VISIBLE);
        		holder.itemRadio.setVisibility(View.VISIBLE);
        		Log.v("RADIOBUGTONS", "position = " + position + ", isChecked = " + item.isEnabled());
        		// The switch is detached, set and added back, so it ends up as the last child of
        		// itemButtonLayout.
        		holder.itemButtonLayout.removeView(holder.itemRadio);
        		holder.itemRadio.setChecked(item.isEnabled());
        		holder.itemButtonLayout.addView(holder.itemRadio);
        		holder.itemDetail.setVisibility(View.GONE);
        		break;
        	default:
        		break;
        	
        	}
		}
        
        // This runs after the switch case, so a non-empty subtitle shows the detail text even on
        // switch rows. getSubtitle() must not return null.
        if (!item.getSubtitle().equals("")) {
        	holder.itemDetail.setVisibility(View.VISIBLE);
        	holder.itemDetail.setText(item.getSubtitle());
		} else {
			holder.itemDetail.setVisibility(View.GONE);
		}
        
        // The value goes straight to setImageResource, so it must be a drawable id or 0.
        if (item.getPosition() != 0) {
        	holder.icon.setVisibility(View.VISIBLE);
        	holder.icon.setImageResource(item.getPosition());
        } else {
        	holder.icon.setVisibility(View.GONE);
        }
        
        return convertView;
    }
    
    class ViewHolder {
		private TextView subTitle;
		private RelativeLayout itemLayout;
		private TextView itemText;
		private RelativeLayout itemButtonLayout;
		private SwitchCompat itemRadio;
		private TextView itemDetail;
		private ImageView icon;
	}
    
    /**
     * Header rows report disabled, so the list does not treat them as clickable.
     */
    @Override
    public boolean isEnabled(int position) {
    	ExerciseProgress item = items.get(position);
    	if (item.getCount() == 5) {
    		return false;
    	}
    	return true;
    }
    
    /**
     * Only forwards to the base class.
     */
    @Override
   	public void notifyDataSetChanged() {
   		super.notifyDataSetChanged();
   	}
}
