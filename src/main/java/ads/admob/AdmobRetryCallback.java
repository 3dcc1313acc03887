/*
 * Runs when the loading dialog confirms and calls the owner's showAd with the caller's callback,
 * so that callback fires only after the dialog.
 */
package ads.admob;

import lib.ads.core.dialog.ConsentDialog;
import lib.ads.core.model.mediation.AdProvider;

/**
 * loading弹窗结束后展示广告的callback
 */
class AdmobRetryCallback implements ConsentDialog.DialogListener  {
	final AdmobInterstitialAd owner;
	final AdProvider.AdCloseCallback callback;

	AdmobRetryCallback(AdmobInterstitialAd aowner, AdProvider.AdCloseCallback acallback) {
		super();
		owner = aowner;
		callback = acallback;
	}

	@Override
	public void onConfirm() {
		owner.showAd(callback);
	}
}
