/*
 * Answers the ad network config by starting the Mobvista and MobiAd helpers with the application
 * context kept by the constructor, so no activity is held. Extra networks are turned down by
 * returning false.
 */
package com.zj.lib.recipes.ads;

import android.content.Context;

import com.cc.promote.config.AdNetworkConfig;

public abstract class AbstractPromoteListener implements AdNetworkConfig {

    private Context appContext;

    public AbstractPromoteListener(Context context) {
        appContext = context.getApplicationContext();
    }

    @Override
    public boolean initMobvista() {
        MobvistaHelper.init(appContext);
        return true;
    }

    @Override
    public boolean initMobiAd() {
        PromoteInitializer.init(appContext);
        return true;
    }

    @Override
    public boolean initExtraNetwork() {
        return false;
    }
}
