// Stand-in for the share library's watermark: a text and an icon.
package com.obrobex.share_lib.model;

public class WatermarkInfo {
    public TextElement textElement;
    public ImageElement imageElement;
}
