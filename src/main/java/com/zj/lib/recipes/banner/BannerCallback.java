package com.zj.lib.recipes.banner;

/**
 * Told when the banner is closed.
 */
public abstract class BannerCallback {
    public abstract void onClosed();
}
