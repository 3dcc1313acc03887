// Stand-in for the funny-ad effect source base (com.obrobex.funnyad.effects.sources): what an effect draws from.
package com.obrobex.funnyad.effects.sources;

import android.content.Context;

import com.obrobex.funnyad.effects.EffectListener;

public abstract class EffectSource {
    protected final Context context;
    protected final EffectListener listener;

    protected EffectSource(Context context, EffectListener listener) {
        this.context = context;
        this.listener = listener;
    }
}
