/*
 * Wraps a NativeAdManager with a provider and listener that defer to the subclass. initAd builds
 * the manager once, and its provider asks the subclass for the view holder and config and reads
 * the timeout field. loadAd and showAd forward to the manager and do nothing until initAd has
 * succeeded. Subclasses therefore set context before calling initAd, and only the manager's close
 * event reaches subclass code, through onAdClosed.
 */
package com.zj.lib.recipes.ad;

import android.content.Context;
import android.widget.FrameLayout;

import com.cc.promote.NativeAdManager;
import com.cc.promote.ad.AdConfig;
import com.cc.promote.ad.NativeAdViewHolder;
import com.cc.promote.effects.AdEffect;

import java.util.List;

public abstract class BaseAdController {

    protected Context context;

    protected NativeAdManager promoteManager;
    /**
     * Timeout in milliseconds, 60 * 1000 = 60000. The provider reads the field on each getTimeout
     * call, so a subclass can change it.
     */
    protected int timeoutMillis = 60 * 1000;

    public void initAd() {
        // Runs at most once per instance. A second call is ignored once the manager exists, and a
        // null context leaves the manager unset, so load and show stay no-ops.
        if (promoteManager != null || context == null) {
            return;
        }
        promoteManager = new NativeAdManager(context, new NativeAdManager.AdProvider() {
            @Override
            public NativeAdViewHolder getViewHolder() {
                return createAdHolder();
            }

            @Override
            public AdConfig getConfig() {
                return createAdConfig();
            }

            @Override
            public int getTimeout() {
                return timeoutMillis;
            }

            @Override
            public List<AdEffect> getEffects() {
                return null;
            }
        });

        promoteManager.setListener(new NativeAdManager.AdListener() {
            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onAdClicked() {

            }

            @Override
            public void onAdClosed() {
                // The qualified this reaches the controller's own abstract onAdClosed, not the
                // anonymous listener; load and click events are dropped.
                BaseAdController.this.onAdClosed();
            }
        });
    }

    public void loadAd() {
        if (promoteManager != null) {
            promoteManager.load();
        }
    }

    public void showAd(FrameLayout container) {
        if (promoteManager != null) {
            promoteManager.show(container);
        }
    }

    protected abstract void onAdClosed();

    public abstract NativeAdViewHolder createAdHolder();

    public abstract AdConfig createAdConfig();
}
