// Stand-in for the share library's image element: a bitmap and its place as fractions of the picture.
package com.obrobex.share_lib.model;

import android.graphics.Bitmap;

public class ImageElement {
    public Bitmap bitmap;
    public float x;
    public float y;
}
