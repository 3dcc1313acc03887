// Stand-in for the funny-ad banner view (lib.ads.funny.FunnyAdView): asks its provider for ads and shows the placeholder it gets.
package lib.ads.funny;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.obrobex.funnyad.effects.FunnyEffect;

import java.util.List;

import lib.ads.base.core.NativeAdList;
import lib.ads.base.core.listener.NativeAdListener;

public class FunnyAdView extends FrameLayout {

    private final AdProvider provider;
    private CloseListener closeListener;

    public FunnyAdView(Activity activity, AdProvider provider) {
        super(activity);
        this.provider = provider;
    }

    public void setCloseListener(CloseListener closeListener) {
        this.closeListener = closeListener;
    }

    public void attach(ViewGroup container, boolean show) {
        if (container != null) {
            container.addView(this);
            setVisibility(show ? VISIBLE : GONE);
        }
        provider.onRequestAd(new AdSlot(this));
    }

    public void addAdView(View view) {
        removeAllViews();
        addView(view);
    }

    public void destroy(Activity activity) {
        removeAllViews();
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    public interface AdProvider {
        int getTimeout();

        List<FunnyEffect> getEffects();

        void onCancelRequest(AdSlot slot);

        void onRequestAd(AdSlot slot);
    }

    public interface CloseListener {
        void onClose();

        void onDismiss();
    }

    /** A request for ads: fill() with a request list loads one placeholder ad into it. */
    public static class AdSlot {
        private final FunnyAdView view;

        AdSlot(FunnyAdView view) {
            this.view = view;
        }

        public void fill(NativeAdList list) {
            if (list == null || list.getNativeListener() == null) {
                return;
            }
            NativeAdListener listener = list.getNativeListener();
            android.widget.TextView ad = new android.widget.TextView(view.getContext());
            ad.setText("Ad");
            listener.onAdViewLoaded(view.getContext(), ad);
        }
    }
}
