/*
 * Keeps process-wide playback, sound and voice flags in one lazily created shared instance whose
 * public fields any caller may read or overwrite.
 */
package workout.homeworkouts.workouttrainer.database;

public class GlobalState {
    public static GlobalState instance = null;

    public String lastSpokenText = "";

    public String lastPlayedId = "";
    public boolean isPlaying = false;
    public long lastPlayTime = 0;

    public boolean soundEnabled = true;

    public boolean voiceEnabled = true;

    /**
     * Creates the instance on first call and then returns that same object.
     */
    public static GlobalState getInstance() {
        if (instance == null) {
            instance = new GlobalState();
        }
        return instance;
    }
}
