// Stand-in for the ad library's request list (lib.ads.base.core.NativeAdList): holds ad requests and the listener told of results.
package lib.ads.base.core;

import java.util.ArrayList;

import lib.ads.base.core.listener.InterstitialAdListener;
import lib.ads.base.core.listener.NativeAdListener;

public class NativeAdList extends ArrayList<Object> {

    private NativeAdListener nativeListener;
    private InterstitialAdListener interstitialListener;

    public NativeAdList() {
    }

    public NativeAdList(NativeAdListener listener) {
        this.nativeListener = listener;
    }

    public NativeAdList(InterstitialAdListener listener) {
        this.interstitialListener = listener;
    }

    public NativeAdListener getNativeListener() {
        return nativeListener;
    }

    public InterstitialAdListener getInterstitialListener() {
        return interstitialListener;
    }
}
