// Stand-in for the funny-ad effect source B (com.obrobex.funnyad.effects.sources.EffectSourceB).
package com.obrobex.funnyad.effects.sources;

import android.content.Context;

import com.obrobex.funnyad.effects.EffectListener;

public class EffectSourceB extends EffectSource {
    public EffectSourceB(Context context, EffectListener listener) {
        super(context, listener);
    }
}
