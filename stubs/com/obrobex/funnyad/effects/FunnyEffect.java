// Stand-in for the funny-ad animation effect (com.obrobex.funnyad.effects.FunnyEffect): an effect source animated over a rectangle.
package com.obrobex.funnyad.effects;

import android.animation.ValueAnimator;
import android.graphics.Paint;
import android.graphics.Rect;

import com.obrobex.funnyad.effects.sources.EffectSource;

public class FunnyEffect {
    final EffectSource source;
    final Rect bounds;
    final Paint paint;
    final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);

    public FunnyEffect(EffectSource source, Rect bounds, Paint paint) {
        this.source = source;
        this.bounds = bounds;
        this.paint = paint;
        animator.setDuration(2000);
    }

    public void setRepeatCount(int count) {
        animator.setRepeatCount(count);
    }

    public void setRepeatMode(int mode) {
        animator.setRepeatMode(mode);
    }

    void start() {
        animator.start();
    }

    public void release() {
        animator.cancel();
    }
}
