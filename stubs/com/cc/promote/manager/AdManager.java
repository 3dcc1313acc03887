// Stand-in for the promote library's AdManager: remembers the type of ad last shown.
package com.cc.promote.manager;

import com.cc.promote.AdTypes;

public class AdManager {
    private static AdManager instance;
    private AdTypes.AdType adType;

    public static synchronized AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    public AdTypes.AdType getAdType() {
        return adType;
    }

    public void setAdType(AdTypes.AdType adType) {
        this.adType = adType;
    }
}
