/*
 * Reads a text asset through AssetReader and parses it with Gson into the given type.
 */
package workout.homeworkouts.workouttrainer.utils;

import android.content.Context;

import com.google.gson.Gson;

import java.lang.reflect.Type;

import shared.assets.data.io.AssetReader;

public class JsonAssetLoader {
    public static <T> T loadJsonAsset(Context context, String fileName, Type type) {
        // The result stays null if reading or parsing fails, so callers must handle null. The Type
        // decides what is built, and no check ties it to T.
        T t = null;
        try {
            String json = AssetReader.read(context.getAssets(), fileName);
            Gson gson = new Gson();
            t = gson.fromJson(json, type);
        } catch (Exception e) {
            e.printStackTrace();

        }
        return t;
    }
}
