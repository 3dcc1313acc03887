// Stand-in for the funny-ad effect source A (com.obrobex.funnyad.effects.sources.EffectSourceA).
package com.obrobex.funnyad.effects.sources;

import android.content.Context;

import com.obrobex.funnyad.effects.EffectListener;

public class EffectSourceA extends EffectSource {
    public EffectSourceA(Context context, EffectListener listener) {
        super(context, listener);
    }
}
