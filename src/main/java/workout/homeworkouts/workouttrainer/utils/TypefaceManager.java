/*
 * Hands out fonts from a synchronized lazy singleton. The countdown font from assets and the
 * sans-serif default are each created once and cached on the instance. isLatinLanguage checks the
 * current locale's language against a fixed list.
 */
package workout.homeworkouts.workouttrainer.utils;

import android.content.Context;
import android.graphics.Typeface;

public class TypefaceManager {
    private static TypefaceManager instance;
    private Typeface countdownTypeface;
    private Typeface defaultTypeface;

    private TypefaceManager() {
    }

    public static synchronized TypefaceManager getInstance() {
        if (instance == null)
            instance = new TypefaceManager();
        return instance;
    }

    public Typeface getCountdownTypeface(Context context) {
        // Loaded on the first call only; later calls return the cached typeface whatever context
        // they pass.
        if (this.countdownTypeface == null) {
            this.countdownTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/countdown.ttf");
        }
        return this.countdownTypeface;
    }

    public Typeface getDefaultTypeface(Context context) {
        if (this.defaultTypeface == null) {
            this.defaultTypeface = Typeface.create("sans-serif", Typeface.NORMAL);
        }
        return this.defaultTypeface;
    }

    public boolean isLatinLanguage(Context context) {
        String language = context.getResources().getConfiguration().locale.getLanguage();
        // Returns false only for pl, uk, tr, el, hr and sr. Every other language code gives true.
        return !language.equals("pl")
                && !language.equals("uk")
                && !language.equals("tr")
                && !language.equals("el")
                && !language.equals("hr")
                && !language.equals("sr");
    }
}
