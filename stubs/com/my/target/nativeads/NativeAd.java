// Stand-in for the myTarget SDK's NativeAd: a load reports one placeholder ad titled "Ad"; clicks on registered views are reported.
package com.my.target.nativeads;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.my.target.common.models.ImageData;
import com.my.target.nativeads.banners.NativePromoBanner;

import java.util.List;

public class NativeAd {
    private final int slotId;
    private boolean autoLoadImages;
    private boolean autoLoadVideo;
    private NativeAdListener listener;
    private NativePromoBanner banner;

    public NativeAd(int slotId, Context context) {
        this.slotId = slotId;
    }

    public void setAutoLoadImages(boolean autoLoadImages) {
        this.autoLoadImages = autoLoadImages;
    }

    public void setAutoLoadVideo(boolean autoLoadVideo) {
        this.autoLoadVideo = autoLoadVideo;
    }

    public void setListener(NativeAdListener listener) {
        this.listener = listener;
    }

    /**
     * Reports at once with a fixed banner; myTarget requests an ad for the slot and calls back
     * later.
     */
    public void load() {
        banner = new NativePromoBanner("Ad", "", "Open", null);
        if (listener != null) {
            listener.onLoad(banner, this);
        }
    }

    public NativePromoBanner getBanner() {
        return banner;
    }

    public void registerView(View view, List<View> clickableViews) {
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(NativeAd.this);
                }
            }
        };
        for (View v : clickableViews) {
            v.setOnClickListener(click);
        }
    }

    /**
     * Shows only a bitmap that is already loaded; myTarget also downloads an image not yet loaded.
     */
    public static void loadImageToView(ImageData image, ImageView view) {
        if (image.getBitmap() != null) {
            view.setImageBitmap(image.getBitmap());
        }
    }

    public interface NativeAdListener {
        void onLoad(NativePromoBanner banner, NativeAd ad);

        void onNoAd(String reason, NativeAd ad);

        void onShow(NativeAd ad);

        void onVideoPlay(NativeAd ad);

        void onVideoPause(NativeAd ad);

        void onVideoComplete(NativeAd ad);

        void onClick(NativeAd ad);
    }
}
