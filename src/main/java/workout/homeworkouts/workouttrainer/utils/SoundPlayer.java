/*
 * A lazily created single instance that loads short sounds into a SoundPool under integer keys and
 * plays one by key, at a volume that follows the current music stream level. playSound calls
 * loadSounds itself when any field is still null, so a failed load is tried again on the next
 * play.
 */
package workout.homeworkouts.workouttrainer.utils;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;

import java.util.HashMap;
import java.util.Map;

import workout.homeworkouts.workouttrainer.R;

public class SoundPlayer {

    private static SoundPlayer instance;
    private static int maxStreams = 10;
    private AudioManager audioManager;
    private SoundPool soundPool;
    private Map<Integer, Integer> soundIds;

    private SoundPlayer(Context context) {
        loadSounds(context);
    }

    public void loadSounds(Context context) {
        try {
            // The old pool is released first, which frees its resources before a replacement is
            // built on reload.
            if (soundPool != null) {
                soundPool.release();
                soundPool = null;
            }
            // The builder with AudioAttributes needs Lollipop or later, so older devices use the
            // constructor with the music stream.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                soundPool = new SoundPool.Builder()
                        .setMaxStreams(maxStreams)
                        .setAudioAttributes(new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA)//设置音频的用途
                                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)//设置音频内容的类型
                                .build())
                        .build();
            } else {
                // SoundPool(int maxStreams,int streamType,int srcQuality)
                // 第一个参数：int maxStreams：SoundPool对象的最大并发流数
                // 第二个参数：int streamType：AudioManager中描述的音频流类型
                // 第三个参数：int srcQuality：采样率转换器的质量。 目前没有效果。 使用0作为默认值。
                soundPool = new SoundPool(maxStreams, AudioManager.STREAM_MUSIC, 0);
            }

            // The keys are 0, 1, 2, 3, 5 and 6, and keys 5 and 6 load the same file as separate
            // sound ids. load returns at once and decodes in the background, so a play started
            // right after loading can be silent.
            soundIds = new HashMap<>();
            soundIds.put(0, soundPool.load(context, R.raw.whistle, 1));
            soundIds.put(1, soundPool.load(context, R.raw.ding, 1));
            soundIds.put(2, soundPool.load(context, R.raw.po, 1));
            soundIds.put(3, soundPool.load(context, R.raw.tick, 1));
            soundIds.put(5, soundPool.load(context, R.raw.di, 1));
            soundIds.put(6, soundPool.load(context, R.raw.di, 1));

            audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        } catch (Exception ex) {
            ex.printStackTrace();
        } catch (Error error) {
            error.printStackTrace();
        }

    }

    public static synchronized SoundPlayer getInstance(Context context) {
        if (instance == null) {
            instance = new SoundPlayer(context);
        }
        return instance;
    }

    public void playSound(Context context, int state) {
        // The call that triggers a reload plays nothing.
        if (soundPool == null || soundPool == null || soundIds == null || audioManager == null) {
            this.loadSounds(context);
            return;
        }
        float streamVolumeCurrent = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        float streamVolumeMax = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // Current volume divided by maximum volume gives a level from 0.0 to 1.0; for example, 6
        // of 15 plays at 0.4 on both channels.
        float volume = streamVolumeCurrent / streamVolumeMax;
        // 第一个参数soundID
        // 第二个参数leftVolume为左侧音量值（范围= 0.0到1.0）
        // 第三个参数rightVolume为右侧的音量值（范围= 0.0到1.0）
        // 第四个参数priority 为流的优先级，值越大优先级高，影响当同时播放数量超出了最大支持数时上层会停止哪个流
        // 第五个参数loop 为音频重复播放次数，0为值播放一次，-1为无限循环，其他值为播放play+1次
        // 第六个参数 rate为播放的速率，范围0.5-2.0(0.5为一半速率，1.0为正常速率，2.0为两倍速率)
        soundPool.play(soundIds.get(state), volume, volume, 1, 0, 1.0f);
    }
}
