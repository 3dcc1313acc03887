/*
 * Plays short sound effects from one process-wide SoundPool, looked up by small integer keys.
 * loadSounds builds the pool, fills the key map and picks up the mute state; play falls back to
 * reloading when any part is missing, so a failed load is retried on the next play.
 */
package workout.homeworkouts.workouttrainer.utils;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;

import java.util.HashMap;
import java.util.Map;

import lib.voice.core.settings.ConnectivityChecker;
import workout.homeworkouts.workouttrainer.R;

public class SoundManager {

    private Map<Integer, Integer> soundIds;
    private AudioManager audioManager;
    private SoundPool soundPool;
    private boolean muted;
    private static SoundManager instance;
    private static int MAX_STREAMS = 10;

    private SoundManager(Context context) {
        loadSounds(context);
    }

    /**
     * Lazily creates the single instance; later calls ignore their context, and no context is
     * stored.
     */
    public synchronized static SoundManager getInstance(Context context) {
        if (instance == null) {
            instance = new SoundManager(context);
        }
        return instance;
    }

    public void play(Context context, int soundId) {
        if (muted) return;

        if (this.soundPool != null && soundPool != null && soundIds != null && audioManager != null) {
            // Volume is the music stream's level as a fraction of its maximum, e.g. 7 of 15 gives
            // about 0.47 on both channels; priority 1, no loop, normal rate.
            float volume = (float) audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) / audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            // The key must be one loaded in loadSounds (0 to 3, 5, 6, 7); an absent key yields a
            // null id that fails on unboxing.
            soundPool.play(soundIds.get(soundId), volume, volume, 1, 0, 1.0f);
            return;
        }

        // Not ready yet: reload so a later call can play.
        loadSounds(context);
    }

    /**
     * Holds only until the next loadSounds, which resets it from ConnectivityChecker.isMuted.
     */
    public void setMuted(boolean muted) {
        this.muted = muted;
    }

    public void loadSounds(Context context) {
        this.muted = ConnectivityChecker.isMuted(context);
        try {
            if (soundPool != null) {
                soundPool.release();
                soundPool = null;
            }
            if (Build.VERSION.SDK_INT >= 21) {
                soundPool =
                        new SoundPool.Builder().setMaxStreams(MAX_STREAMS).
                                setAudioAttributes(new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA)
                                        .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                                        .build()).build();
            } else {
                soundPool = new SoundPool(MAX_STREAMS, AudioManager.STREAM_MUSIC, 0);
            }
            soundIds = new HashMap<>();
            // SoundPool.load returns at once and decodes in the background, so a play issued right
            // after may be silent.
            soundIds.put(0, soundPool.load(context, R.raw.whistle, 1));
            soundIds.put(1, soundPool.load(context, R.raw.ding, 1));
            soundIds.put(2, soundPool.load(context, R.raw.po, 1));
            soundIds.put(3, soundPool.load(context, R.raw.tick, 1));
            soundIds.put(5, soundPool.load(context, R.raw.di, 1));
            soundIds.put(6, soundPool.load(context, R.raw.di, 1));
            soundIds.put(7, soundPool.load(context, R.raw.cheer, 1));
            // Assigned last, so a first load that throws earlier leaves it null and play keeps
            // retrying the load.
            audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            e.printStackTrace();
        }
    }
}
