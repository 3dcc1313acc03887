// Stand-in for the funny-ad effect listener (com.obrobex.funnyad.effects.EffectListener): holds the screen the effects play on.
package com.obrobex.funnyad.effects;

import android.app.Activity;

public class EffectListener {
    final Activity activity;

    public EffectListener(Activity activity) {
        this.activity = activity;
    }
}
