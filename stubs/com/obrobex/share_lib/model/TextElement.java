// Stand-in for the share library's text element: a text, its style and its place as fractions of the picture.
package com.obrobex.share_lib.model;

import android.graphics.Typeface;

public class TextElement {
    public String text;
    public float x;
    public float y;
    public int color;
    public float textSize;
    public Typeface typeface;
}
