/*
 * Adapts AdMob SDK ad events to the mediation InterstitialListener, passing the activity captured
 * at load time with each one and logging every event. Load failures become AdError messages that
 * carry the SDK error code, while onAdOpened is only logged.
 */
package ads.admob;

import android.app.Activity;

import com.google.android.gms.ads.AdListener;

import ads.mediation.core.log.AdLogger;
import lib.ads.core.model.AdError;
import lib.ads.core.model.mediation.AdListeners;

class AdmobInterstitialListener extends AdListener {
	final AdListeners.InterstitialListener listener;
	final Activity activity;
	final AdmobInterstitialAd owner;
	
	AdmobInterstitialListener(AdmobInterstitialAd aowner, AdListeners.InterstitialListener alistener, Activity aactivity) {
		owner = aowner;
		listener = alistener;
		activity = aactivity;
	}
	
	@Override
	public void onAdClosed() {
		super.onAdClosed();
		if (listener != null) {
			listener.onAdClosed(activity);
		}
		AdLogger.getInstance().log(activity, "AdmobInterstitial:onAdClosed");
	}

	@Override
	public void onAdFailedToLoad(int errorCode) {
		super.onAdFailedToLoad(errorCode);
		if (listener != null) {
			// The SDK's numeric code is appended to the message, so code 3 ends in errorCode:3.
			listener.onAdFailedToLoad(activity, new AdError("AdmobInterstitial:onAdFailedToLoad errorCode:"+errorCode));
		}
		AdLogger.getInstance().log(activity, "AdmobInterstitial:onAdFailedToLoad");
	}

	/**
	 * This logs before forwarding, unlike close, load and failure, which forward first.
	 */
	@Override
	public void onAdLeftApplication() {
		super.onAdLeftApplication();
		AdLogger.getInstance().log(activity, "AdmobInterstitial:onAdLeftApplication");
		if (listener != null) {
			listener.onAdLeftApplication(activity);
		}
	}

	/**
	 * No ad object is forwarded; the second argument is always null.
	 */
	@Override
	public void onAdLoaded() {
		super.onAdLoaded();
		if (listener != null) {
			listener.onAdLoaded(activity, null);
		}
		AdLogger.getInstance().log(activity, "AdmobInterstitial:onAdLoaded");
	}

	@Override
	public void onAdOpened() {
		super.onAdOpened();
		AdLogger.getInstance().log(activity, "AdmobInterstitial:onAdOpened");
	}

}
