/*
 * Click handler that opens the system Wi-Fi settings screen, using the context captured when the
 * view was built.
 */
package com.zj.lib.recipes.view;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

class WifiSettingsClickListener implements View.OnClickListener {
    final NoInternetConnectionView owner;
    final Context context;

    WifiSettingsClickListener(NoInternetConnectionView owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        try {
            // If no activity handles the Wi-Fi settings action, the exception is printed and the
            // click does nothing.
            context.startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
