// Stand-in for the promote ad SDK's network setup hooks (com.cc.promote.config.AdNetworkConfig).
package com.cc.promote.config;

public interface AdNetworkConfig {
    boolean initMobvista();

    boolean initMobiAd();

    boolean initExtraNetwork();
}
