/*
 * Fills a list with a workout's exercises, one row each, and only the row at selectedPosition is
 * expanded to show either an animation or a text description. Title taps go through
 * InstructionTitleClickListener to the outside OnItemClickListener, and the expanded row changes
 * only through setSelectedPosition. The description and image buttons flip the shared showImage
 * flag and call notifyDataSetChanged. The video button hands its row position to
 * VideoClickListener. One ActionPlayer is kept for the expanded row: each bind of that row stops
 * the old player and starts a new one, and releasePlayer stops it and clears the reference.
 */
package workout.homeworkouts.workouttrainer.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

import workout.homeworkouts.workouttrainer.R;
import workout.homeworkouts.workouttrainer.model.Exercise;
import workout.homeworkouts.workouttrainer.model.Workout;
import workout.homeworkouts.workouttrainer.utils.ActionPlayer;

/**
 * 训练指南列表适配器
 * 显示练习指导（支持文字和图片视图）
 */
public class InstructionAdapter extends BaseAdapter {
    /**
     * 定义列表项点击回调的接口
     */
    public interface OnItemClickListener {
        /**
         * Receives the 0-based position of the row whose title was tapped.
         */
        void onItemClick(int position);
    }

    /**
     * Package-visible so that VideoClickListener can use it for analytics and video playback.
     */
    Activity activity;
    /**
     * The adapter's own list, filled from the workout in the constructor, so later changes to the
     * workout's list reach the rows only through replaceInstructions.
     */
    private ArrayList<Exercise> instructions;
    /**
     * Animation player of the expanded row; null before that row is first bound and after
     * releasePlayer.
     */
    private ActionPlayer player;

    /**
     * Shared by all rows but read only when the expanded row is bound.
     */
    boolean showImage = true; // 默认显示图片
    /**
     * Only this row gets its detail layout and a player; the setter does not redraw, so
     * notifyDataSetChanged is needed for a change to show.
     */
    private int selectedPosition = 0; // 当前展开项的位置（默认为第一项）
    OnItemClickListener itemClickListener;

    /**
     * Read once in the constructor; both are applied to every row's image view and passed to each
     * new ActionPlayer.
     */
    private final int screenWidth;
    private final int imageHeight;

    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    // 内部数据持有者类，用于优化列表滚动性能
    class InstructionViewHolder {
        private View rootLayout;
        private View titleLayout;
        private TextView indexText;
        private TextView titleText;
        private ImageView imageView;
        private RelativeLayout detailLayout;
        private ImageView descriptionButton; // 文字指导按钮
        private ImageView imageButton; // 动画指导按钮
        private ImageView videoButton; // 视频按钮
        private TextView descriptionText;
        private TextView timeText;
    }

    /**
     * Filled from the workout's getId in the constructor and passed unchanged to the video lookup.
     */
    int totalDuration;

    public InstructionAdapter(Activity activity, Workout workoutData) {
        this.activity = activity;
        // A workout without an exercise list gives an empty adapter rather than a null list.
        if (workoutData.getExercises() != null) {
            this.instructions = new ArrayList<>(workoutData.getExercises());
            Collections.copy(instructions, workoutData.getExercises());
        } else {
            instructions = new ArrayList<>();
        }
        totalDuration = workoutData.getId();

        screenWidth = this.activity.getResources().getDisplayMetrics().widthPixels;
        imageHeight = this.activity.getResources().getDimensionPixelSize(R.dimen.instruction_action_image_height);
    }

    // 更新练习列表
    public void replaceInstructions(ArrayList<Exercise> newData) {
        // Collections.copy needs a destination at least as long as the source, and requiring equal
        // sizes also keeps the row count fixed; null or a different length is ignored silently.
        // For example, 8 rows and a 9-element list leave the rows unchanged.
        if (null == newData || newData.size() != instructions.size()) {
            return;
        }
        // Elements are replaced in place, and the list is not redrawn here.
        Collections.copy(instructions, newData);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.itemClickListener = onItemClickListener;
    }

    public void setShowImage(boolean showImage) {
        this.showImage = showImage;
    }

    public boolean isShowImage() {
        return showImage;
    }

    public void playVideo() {
        if (null != player) {
            player.setPaused(true);
        }
    }

    public void pauseVideo() {
        if (null != player) {
            player.setPaused(false);
        }
    }

    /**
     * After this, playVideo and pauseVideo do nothing until the expanded row is bound again.
     */
    public void releasePlayer() {
        if (null != player) {
            player.stop();
            player = null;
        }
    }

    @Override
    public int getCount() {
        return instructions.size();
    }

    @Override
    public Object getItem(int position) {
        return instructions.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    // 格式化秒数显示，适配不同语言（荷兰语使用 "sec" 而非 "s"）
    private String formatSeconds(int seconds) {
        // Uses the language code of the current configuration's locale.
        String language = this.activity.getResources().getConfiguration().locale.getLanguage();
        String pattern;
        
        // 荷兰语使用 "sec" 格式，其他语言使用 "s"
        if (!TextUtils.isEmpty(language) && TextUtils.equals(language.toLowerCase(), "nl")) {
            pattern = "%d sec"; // 荷兰语
        } else {
            pattern = "%d s"; // 其他语言（中文、英文等）
        }
        
        // Locale.ENGLISH keeps Western digits whatever the device locale: 45 gives "45 s", or "45
        // sec" under Dutch.
        return String.format(Locale.ENGLISH, pattern, seconds);
    }

    @SuppressLint("NewApi")
    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        InstructionViewHolder holder = null;
        if (null == view) {
            // Inflated with no parent, so the item's root layout parameters are not resolved
            // against the list.
            view = LayoutInflater.from(this.activity).inflate(R.layout.instruction_list_item, null);
            holder = new InstructionViewHolder();
            holder.rootLayout = view.findViewById(R.id.root);
            holder.titleLayout = view.findViewById(R.id.title_layout);
            holder.indexText = view.findViewById(R.id.index);
            holder.titleText = view.findViewById(R.id.title);
            holder.detailLayout = view.findViewById(R.id.detail_layout);
            holder.descriptionButton = view.findViewById(R.id.text);
            holder.imageButton = view.findViewById(R.id.image);
            holder.videoButton = view.findViewById(R.id.video);
            holder.descriptionText = view.findViewById(R.id.description);
            holder.imageView = view.findViewById(R.id.img);
            // Sized once at inflation, and recycled rows keep these parameters.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.imageView.getLayoutParams();
            params.width = screenWidth;
            params.height = imageHeight;
            holder.imageView.setLayoutParams(params);

            holder.timeText = view.findViewById(R.id.time);

            view.setTag(holder);
        } else {
            holder = (InstructionViewHolder) view.getTag();
        }

        Exercise item = instructions.get(i);

        // Even rows are white and odd rows light grey: positions 0 and 2 are white, 1 and 3 grey.
        if (i % 2 == 0) {
            holder.rootLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
        } else {
            holder.rootLayout.setBackgroundColor(Color.parseColor("#EEEEEE"));
        }

        // Listeners are created on every bind so that a recycled view always carries the position
        // it now shows.
        holder.titleLayout.setOnClickListener(new InstructionTitleClickListener(this, i));

        holder.descriptionButton.setOnClickListener(new DescriptionClickListener(this));

        holder.imageButton.setOnClickListener(new ImageClickListener(this));

        holder.videoButton.setOnClickListener(new VideoClickListener(this, i));

        // The shown numbers start at 1, so position 0 reads "1".
        holder.indexText.setText(String.valueOf(i + 1));
        holder.titleText.setText(item.getName());

        holder.timeText.setText(formatSeconds(item.getDuration()));

        // 只展开当前选中的项
        if (selectedPosition == i) {
            holder.detailLayout.setVisibility(View.VISIBLE);
            
            // Every bind of the expanded row, including the redraw after a mode button, stops the
            // previous player before a new one is made, so the adapter never holds two.
            releasePlayer();
            
            player = new ActionPlayer(this.activity, holder.imageView, item.getSet(), screenWidth, imageHeight);
            player.start();

            // Image mode shows the animation and hides the text with INVISIBLE, which keeps its
            // space; text mode does the reverse and fills in the description.
            if (showImage) {
                holder.descriptionButton.setImageResource(R.drawable.ic_description);
                holder.imageButton.setImageResource(R.drawable.ic_image_on);
                holder.imageView.setVisibility(View.VISIBLE);
                holder.descriptionText.setVisibility(View.INVISIBLE);

                pauseVideo();
            } else {
                holder.descriptionButton.setImageResource(R.drawable.ic_description_on);
                holder.imageButton.setImageResource(R.drawable.ic_image);
                holder.imageView.setVisibility(View.INVISIBLE);
                holder.descriptionText.setVisibility(View.VISIBLE);
                holder.descriptionText.setText(item.getDescription());

                playVideo();
            }
        } else {
            // Collapsed rows use GONE so that they take no height; the player is not touched for
            // them.
            holder.detailLayout.setVisibility(View.GONE);
        }

        return view;
    }
}
