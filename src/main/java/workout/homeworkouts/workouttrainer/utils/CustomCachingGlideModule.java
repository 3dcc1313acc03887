/*
 * A Glide module that sets the in-memory resource cache and the bitmap pool to 90% of the sizes
 * MemorySizeCalculator picks for this device, and registers no extra components.
 */
package workout.homeworkouts.workouttrainer.utils;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator;
import com.bumptech.glide.module.GlideModule;

public class CustomCachingGlideModule implements GlideModule {
    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        int memoryCacheSize;
        int bitmapPoolSize;

        MemorySizeCalculator measureSize = new MemorySizeCalculator(context);

        // The int cast drops the fraction, so a computed 1,000,001-byte cache becomes 900,000
        // bytes.
        memoryCacheSize = (int) (0.9f * measureSize.getMemoryCacheSize());
        bitmapPoolSize = (int) (0.9f * measureSize.getBitmapPoolSize());

        builder.setMemoryCache(new LruResourceCache(memoryCacheSize));
        builder.setBitmapPool(new LruBitmapPool(bitmapPoolSize));
    }

    @Override
    public void registerComponents(Context context, Glide glide) {
    }

}
