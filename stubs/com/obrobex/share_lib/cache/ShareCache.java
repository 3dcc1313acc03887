// Stand-in for the share library's cache: the picture being shared and the elements drawn over it.
package com.obrobex.share_lib.cache;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.obrobex.share_lib.model.ImageElement;
import com.obrobex.share_lib.model.TextElement;
import com.obrobex.share_lib.model.WatermarkInfo;

import java.util.ArrayList;

public class ShareCache {
    private static ShareCache instance;

    public Bitmap bitmap;
    public Matrix drawMatrix;
    public ArrayList<TextElement> textElements;
    public ArrayList<ImageElement> imageElements;
    public WatermarkInfo watermarkInfo;

    public static synchronized ShareCache getInstance() {
        if (instance == null) {
            instance = new ShareCache();
        }
        return instance;
    }
}
