// Stand-in for the funny-ad particle view (com.obrobex.funnyad.effects.ParticlesView): runs a list of effects until stopped.
package com.obrobex.funnyad.effects;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class ParticlesView extends View {
    private final List<FunnyEffect> effects = new ArrayList<>();

    public ParticlesView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void start(List<FunnyEffect> list) {
        stop();
        effects.addAll(list);
        for (FunnyEffect effect : effects) {
            effect.start();
        }
    }

    public void stop() {
        for (FunnyEffect effect : effects) {
            effect.release();
        }
    }

    public void release() {
        effects.clear();
    }
}
