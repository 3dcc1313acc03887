/*
 * WebView that, while flagged as inside a scroll container, measures to its full content height so
 * that the outer container does the scrolling.
 */
package com.zj.lib.recipes.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.webkit.WebView;

public class ScrollableWebView extends WebView {
	private boolean webViewInsideScroll = true;

	public ScrollableWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Reads isWebViewInsideScroll from the app namespace and defaults to true when the
		// attribute is absent.
		setWebViewInsideScroll(attrs.getAttributeBooleanValue("http://schemas.android.com/apk/res-auto", "isWebViewInsideScroll", true));
	}

	public boolean isWebViewInsideScroll() {
		return webViewInsideScroll;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if(isWebViewInsideScroll()) {
			// Integer.MAX_VALUE >> 7 gives a very large AT_MOST bound that still fits in a
			// MeasureSpec's size bits, so the view can measure to its full content height.
			super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 7, MeasureSpec.AT_MOST));
			ViewGroup.LayoutParams params = this.getLayoutParams();
			// Copies the measured height into the layout params so that the parent lays out the
			// whole height.
			params.height = this.getMeasuredHeight();

			this.setLayoutParams(params);
		}
		else {
			// Ordinary measuring, for a WebView that scrolls its own content.
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
	}

	public void setWebViewInsideScroll(boolean webViewInsideScroll) {
		this.webViewInsideScroll = webViewInsideScroll;
	}
}
