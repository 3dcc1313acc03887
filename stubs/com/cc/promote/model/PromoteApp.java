// Stand-in for the promote library's promoted app: its title, label and store link.
package com.cc.promote.model;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class PromoteApp {
    public String title;
    public String label;
    public String packageName;

    public void open(Activity activity) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + packageName)));
    }
}
