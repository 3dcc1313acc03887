// Stand-in for the ad library's native ad loader (vendor.ad.core.nativead.loader.NativeAdLoader): reports one placeholder ad view.
package vendor.ad.core.nativead.loader;

import android.app.Activity;
import android.content.Context;
import android.widget.TextView;

import lib.ads.base.core.NativeAdList;

public class NativeAdLoader {

    public NativeAdLoader(Context context, NativeAdList list) {
        if (list != null && list.getNativeListener() != null) {
            TextView ad = new TextView(context);
            ad.setText("Ad");
            list.getNativeListener().onAdViewLoaded(context, ad);
        }
    }

    public void destroy(Activity activity) {
    }

    public void pause() {
    }

    public void resume() {
    }
}
