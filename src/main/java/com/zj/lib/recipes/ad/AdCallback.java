/*
 * Holds the single hook that CalendarAdController calls when its ad is closed.
 */
package com.zj.lib.recipes.ad;

public abstract class AdCallback {

    public abstract void onAdFinished();
}
