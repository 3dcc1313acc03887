/*
 * Loads and shows an AdMob interstitial for a mediation slot. load reads ids and flags from the
 * entry's config bundle into fields, picks an ad unit id from server settings, attaches an
 * AdmobInterstitialListener that forwards SDK events, and starts the request. show then reads a
 * loading time keyed by the adPositionKey that load stored. It either calls showAd at once or
 * shows a ConsentDialog whose AdmobRetryCallback calls showAd. The interstitial field is shared by
 * every method, so load must run before show or isLoaded can succeed, and destroy resets it.
 */
package ads.admob;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.google.ads.consent.ConsentStatus;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;

import lib.ads.core.AdDebug;
import lib.ads.core.config.ServerConfig;
import lib.ads.core.dialog.ConsentDialog;
import ads.mediation.core.log.AdLogger;
import app.ads.core.model.AdConfig;
import app.ads.core.model.AdEntry;
import lib.ads.core.model.AdError;
import lib.ads.core.model.mediation.AdListeners;
import lib.ads.core.model.mediation.AdProvider;

import org.json.JSONException;
import org.json.JSONObject;

public class AdmobInterstitialAd extends AdProvider {

	InterstitialAd interstitial;
	String adxId;
	String hkId;
	String sgId;
	String commonConfig;
	String adPositionKey = "";
	AdConfig adConfig;
	boolean childDirected;

	/**
	 * Bad arguments are reported through the listener when there is one, passing the activity even
	 * if it is null; only a null listener makes this throw. Any failure while building or starting
	 * the request is caught, reported as a load failure and logged.
	 */
	@Override
	public void load(Activity activity, AdEntry entry, AdListeners.InterstitialListener listener) {
		AdLogger.getInstance().log(activity, "AdmobInterstitial:load");
		if (null == activity || null == entry || null == entry.getConfig() || null == listener) {
			if (listener != null) {
				listener.onAdFailedToLoad(activity, new AdError("AdmobInterstitial:Please check params is right."));
			} else {
				throw new IllegalArgumentException("AdmobInterstitial:Please check MediationListener is right.");
			}
			return;
		}
		AdNetworkConstants.init(activity);

		adConfig = entry.getConfig();
		// Without a bundle, the fields keep whatever an earlier load on this instance set, or
		// their defaults.
		if (adConfig.getBundle() != null) {
			childDirected = adConfig.getBundle().getBoolean("ad_for_child");
			adxId = adConfig.getBundle().getString("adx_id","");
			hkId = adConfig.getBundle().getString("hk_id","");
			sgId = adConfig.getBundle().getString("sg_id","");
			commonConfig = adConfig.getBundle().getString("common_config","");
			adPositionKey = adConfig.getBundle().getString("ad_position_key","");
		}

		if (childDirected) {
			// This changes the process-wide MobileAds request configuration, so the child-directed
			// tag applies to all later requests in the app, not only to this one.
			RequestConfiguration.Builder builder = MobileAds.getRequestConfiguration().toBuilder();
			builder.setTagForChildDirectedTreatment(RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_TRUE);
			MobileAds.setRequestConfiguration(builder.build());
		}

		try {
			interstitial = new InterstitialAd(activity.getApplicationContext());
			String adId = adConfig.getDefaultAdId();
			// A non-empty ADX id wins when the server enables ADX. Otherwise server ad type 1
			// picks hkId and type 2 picks sgId, each only if non-empty, and any other case keeps
			// the default id. For example, an empty adxId, type 2 and a set sgId give sgId.
			if (!TextUtils.isEmpty(adxId) && ServerConfig.isAdxEnabled(activity, commonConfig)) {
				adId = adxId;
			} else {
				int adType = ServerConfig.getAdType(activity, commonConfig);
				if (adType == 1) {
					if (!TextUtils.isEmpty(hkId)) {
						adId = hkId;
					}
				} else if (adType == 2) {
					if (!TextUtils.isEmpty(sgId)) {
						adId = sgId;
					}
				}
			}
			if (AdDebug.debug) {
				Log.e("ad_log", "AdmobInterstitial:id "+adId);
			}
			interstitial.setAdUnitId(adId);
			interstitial.setAdListener(new AdmobInterstitialListener(this, listener, activity));

			AdRequest.Builder builder = new AdRequest.Builder();
			ConsentStatus status = ServerConfig.getConsentStatus(activity);
			// Non-personalized consent adds the npa=1 extra for the AdMob adapter; any other
			// status sends a plain request.
			if (status == ConsentStatus.NON_PERSONALIZED) {
				Bundle extras = new Bundle();
				extras.putString("npa", "1");
				builder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
			}
			interstitial.loadAd(builder.build());
		} catch (Throwable e){
			if (listener != null) {
				listener.onAdFailedToLoad(activity, new AdError("AdmobInterstitial:load exception, please check log"));
			}
			AdLogger.getInstance().logException(activity, e);
		}
	}

	// 配置了loading时间时先显示loading弹窗，再展示广告
	@Override
	public synchronized void show(Context context, AdProvider.AdCloseCallback callback) {
		// loadingTime stays 0 when adPositionKey or the config value is empty. If the JSON lacks
		// that key, getInt throws and the catch leaves it at 0. For example, config {"k":3} with
		// key k gives 3 and takes the dialog path.
		int loadingTime = 0;
		try {
			if (!TextUtils.isEmpty(adPositionKey)) {
				String configValue = ServerConfig.getConfigString(context, "admob_i_loading_time","");
				if (!TextUtils.isEmpty(configValue)) {
					JSONObject json = new JSONObject(configValue);
					loadingTime = json.getInt(adPositionKey);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		try {
			if (loadingTime == 0) {
				showAd(callback);
			} else {
				ConsentDialog dialog = new ConsentDialog(context, loadingTime);
				dialog.setListener(new AdmobRetryCallback(this, callback));
				dialog.show();
			}
		} catch (Throwable e) {
			e.printStackTrace();
			if (callback != null) {
				callback.onClosed(false);
			}
		}

	}

	/**
	 * This is package-private and not synchronized because AdmobRetryCallback calls it once the
	 * dialog confirms. The callback always runs, with true only when a loaded ad's show() returned
	 * without throwing.
	 */
	void showAd(AdProvider.AdCloseCallback callback) {
		boolean showed = false;
		try {
			if (interstitial != null && interstitial.isLoaded()) {
				interstitial.show();
				showed = true;
			}
		} catch (Exception e){
			e.printStackTrace();
		}
		if (callback != null) {
			callback.onClosed(showed);
		}
	}

	/**
	 * Detaching the listener first keeps late SDK events from reaching the mediation listener;
	 * after this, isLoaded returns false and showAd reports false.
	 */
	@Override
	public synchronized void destroy(Activity activity) {
		try {
			if (interstitial != null) {
				interstitial.setAdListener((AdListener) null);
				interstitial = null;
			}
			AdLogger.getInstance().log(activity, "AdmobInterstitial:destroy");
		} catch (Throwable e){
			AdLogger.getInstance().logException(activity, e);
		}
	}

	/**
	 * 检查广告是否可以已经load完毕并进行展示
	 */
	@Override
	public synchronized boolean isLoaded() {
		return (interstitial != null && interstitial.isLoaded());
	}
}
