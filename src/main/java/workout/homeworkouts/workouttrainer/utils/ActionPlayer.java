/*
 * Animates an exercise's image frames in an ImageView, decoding on a single background thread and
 * displaying on the Handler's looper. start shows the first frame at once but schedules nothing;
 * setPaused(false) submits a FrameTask, which decodes the frame at frameIndex, posts it delayed by
 * the previous frame's duration and advances the index. When the handler shows that bitmap it
 * submits the next task, so the two alternate in a loop. pendingTasks lets setPaused and stop cut
 * the loop, and stop tears the player down.
 */
package workout.homeworkouts.workouttrainer.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.widget.ImageView;

import com.zj.lib.zoe.AssetInputStream;

import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicBoolean;

import workout.homeworkouts.workouttrainer.model.ExerciseSet;

public class ActionPlayer {

    private final ExerciseSet actionList;
    private final int itemId;
    private final int typeId;
    private volatile Activity activity;
    private ImageView imageView;
    private Handler handler;
    private ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Next frame to decode; written by start on the caller's thread and by FrameTask on the
     * executor thread.
     */
    private volatile int frameIndex = 0;

    /**
     * Submitted tasks with their futures, so cancelTasks can clear each task's own flag and cancel
     * its future.
     */
    private ConcurrentHashMap<FrameTask, Future<?>> pendingTasks = new ConcurrentHashMap<>();

    private class FrameTask implements Runnable {
        private AtomicBoolean running = new AtomicBoolean(true);

        /**
         * Synchronized with the posting block in run, so once this returns the task cannot post
         * another message.
         */
        public synchronized void cancel2() {
            running.set(false);
        }

        @Override
        public void run() {
            if (running.get()) {
                if (frameIndex >= actionList.getCount()) {
                    frameIndex = 0;
                }

                // With a single frame nothing is posted, so the loop ends and the first image
                // stays.
                if (actionList.hasMultiple()) {
                    if (handler != null) {
                        Bitmap bitmap = loadBitmap(actionList.getItem(frameIndex).getImagePath());
                        Message message = Message.obtain();
                        message.what = 0;
                        message.obj = bitmap;
                        // Index of the frame shown before this one: with 3 frames and frameIndex 0
                        // it wraps to 2, so frame 0 waits frame 2's duration.
                        int adjustIndex = frameIndex - 1;
                        if (adjustIndex < 0) {
                            adjustIndex = actionList.getCount() - 1;
                        }
                        // Show the frame after the previous frame's duration.
                        synchronized (this) {
                            if (running.get()) {
                                handler.sendMessageDelayed(message, actionList.getItem(adjustIndex).getDuration());
                            }
                        }
                        frameIndex++;
                    }
                }

                pendingTasks.remove(this);
            }
        }
    }

    public ActionPlayer(Activity activity, ImageView imageView, ExerciseSet actionList, int itemId, int typeId) {
        this.activity = activity;
        this.imageView = imageView;
        this.actionList = actionList;
        this.itemId = itemId;
        this.typeId = typeId;
        // Binds to the constructing thread's looper, so that thread needs one and handles every
        // frame message.
        handler = new FrameHandler(Looper.myLooper());
    }

    /**
     * Returns null once stop has released the activity or when decoding fails; every failure is
     * logged to analytics, and all but OutOfMemoryError also go to the crash reporter.
     */
    private Bitmap loadBitmap(String name) {
        Bitmap bitmap = null;
        try {
            if (activity != null) {
                try (InputStream inputStream = activity.getAssets().open(name);
                     AssetInputStream assetStream = new AssetInputStream(inputStream)) {
                    bitmap = BitmapFactory.decodeStream(assetStream);
                }
            }
        } catch (OutOfMemoryError ooME) {
            AnalyticsUtils.logEvent(activity, "ZJInputStream", "c:" + ooME.getClass().getName() + " e:" + ooME.getMessage());
            ooME.printStackTrace();
        } catch (IOException ioException) {
            AnalyticsUtils.logEvent(activity, "ZJInputStream", "c:" + ioException.getClass().getName() + " e:" + ioException.getMessage());
            CrashReporter.getInstance().logException(ioException);
            ioException.printStackTrace();
        } catch (Exception e) {
            AnalyticsUtils.logEvent(activity, "ZJInputStream", "c:" + e.getClass().getName() + " e:" + e.getMessage());
            CrashReporter.getInstance().logException(e);
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Detaches the current bitmap before recycling it so the view never holds a recycled bitmap; a
     * null or unusable bitmap leaves the view empty. The view's drawable, when present, must be a
     * BitmapDrawable for the casts to hold.
     */
    private void setBitmapSafely(Bitmap bitmap) {
        if (imageView != null) {
            Bitmap removedBitmap = null;
            if (imageView.getDrawable() != null && ((BitmapDrawable) imageView.getDrawable()).getBitmap() != null && !((BitmapDrawable) imageView.getDrawable()).getBitmap().isRecycled()) {
                removedBitmap = ((BitmapDrawable) imageView.getDrawable()).getBitmap();
                imageView.setImageBitmap(null);
            }
            if (BitmapUtils.isBitmapUsable(bitmap)) {
                imageView.setImageBitmap(bitmap);
            }
            if (removedBitmap != null && !removedBitmap.isRecycled()) {
                removedBitmap.recycle();
            }
        }
    }

    private class FrameHandler extends Handler {
        FrameHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    Bitmap bitmap = (Bitmap) msg.obj;
                    setBitmapSafely(bitmap);
                    // Chains the loop: the next decode starts only after this frame is on screen.
                    scheduleNextFrame();
                    break;
                default:
                    super.handleMessage(msg);
            }
        }
    }

    /**
     * Does not start the loop; call setPaused(false) afterwards. frameIndex ends at 1 so the first
     * task decodes the second frame.
     */
    public void start() {
        frameIndex = 0;
        setBitmapSafely(loadBitmap(actionList.getItem(frameIndex).getImagePath()));
        frameIndex++;
    }

    public void setPaused(boolean pause) {
        Log.v("ActionPlayer", "setPaused=" + pause);
        // Tasks are cancelled before queued messages are removed, so no task can post a new frame
        // after the queue is cleared.
        cancelTasks();
        if (handler != null) {
            handler.removeMessages(0);
        }
        if (!pause) {
            scheduleNextFrame();
        }
    }

    public void stop() {
        Log.v("ActionPlayer", "stop");
        setPaused(true);
        if (handler != null) {
            handler.removeMessages(0);
            // With the handler gone, a task already running posts nothing.
            handler = null;
        }
        if (executor != null && !executor.isShutdown()) {
            // After shutdown scheduleNextFrame returns early, so setPaused(false) can no longer
            // restart playback.
            executor.shutdownNow();
            executor = null;
        }
        synchronized (ActionPlayer.this) {
            activity = null;
            Log.v("ActionPlayer", "mContext = null");
        }
        // Clears the view and recycles its last bitmap before the view reference is dropped.
        setBitmapSafely(null);
        imageView = null;
    }

    private void cancelTasks() {
        if (pendingTasks != null) {
            Iterator<Map.Entry<FrameTask, Future<?>>> tasks = pendingTasks.entrySet().iterator();
            while (tasks.hasNext()) {
                Map.Entry<FrameTask, Future<?>> entry = tasks.next();
                entry.getKey().cancel2();
                entry.getValue().cancel(true);
            }
            pendingTasks.clear();
        }
    }

    private void scheduleNextFrame() {
        if (executor == null || executor.isShutdown()) {
            return;
        }
        FrameTask task = new FrameTask();
        Future<?> future = executor.submit(task);
        pendingTasks.put(task, future);
    }

}
