package workout.homeworkouts.workouttrainer.utils;

import android.content.Context;

import java.lang.reflect.Type;

public class JsonAssetLoader {
    public static <T> T loadJsonAsset(Context context, String fileName, Type type) {
        T t = null;
        try {
            String json = d.g.a.a.c_2.a(context.getAssets(), fileName);
            d.e.c.p gson = new d.e.c.p();
            Object obj = gson.a(json, type);
            t = (T) obj;
        } catch (Exception e) {
            e.printStackTrace();

        }
        return t;
    }
}
