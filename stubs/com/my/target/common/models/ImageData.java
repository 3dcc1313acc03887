// Stand-in for the myTarget SDK's ImageData: an ad image, held as a bitmap once loaded.
package com.my.target.common.models;

import android.graphics.Bitmap;

public class ImageData {
    private final Bitmap bitmap;

    public ImageData(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
