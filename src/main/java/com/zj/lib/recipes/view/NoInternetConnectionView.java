/*
 * Linear layout that inflates a no-connection layout into itself and wires its button to open the
 * Wi-Fi settings screen. Every constructor calls initView, so the child views exist whether the
 * view is built from code or from XML.
 */
package com.zj.lib.recipes.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zj.lib.recipes.LayoutIds;
import com.zj.lib.recipes.ViewIds;

public class NoInternetConnectionView extends LinearLayout {

    /**
     * Set in initView from the inflated layout.
     */
    private Button actionButton;

    private TextView textView;

    private ImageView imageView;

    public NoInternetConnectionView(Context context) {
        super(context);
        initView(context, null);
    }

    public NoInternetConnectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public NoInternetConnectionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    /**
     * The four-argument super constructor exists only from API 21 (Lollipop), which is what the
     * annotation marks.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public NoInternetConnectionView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        // attachToRoot is true, so the inflated children are added directly under this view. This
        // must happen before the findViewById calls below can find them.
        LayoutInflater.from(context).inflate(LayoutIds.recipes_view_no_internet_connection, this, true);

        // The casts assume the layout holds these ids with these view types. A missing btn_action
        // makes the setOnClickListener call throw NullPointerException.
        actionButton = (Button) findViewById(ViewIds.btn_action);
        textView = (TextView) findViewById(ViewIds.text);
        imageView = (ImageView) findViewById(ViewIds.image);

        // The listener keeps the constructor's context and uses it to start the settings activity.
        actionButton.setOnClickListener(new WifiSettingsClickListener(this, context));
    }
}
