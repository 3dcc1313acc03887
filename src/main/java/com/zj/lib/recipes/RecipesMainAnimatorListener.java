/*
 * Makes an animation loop with a pause: each time it ends, an AnimatorStartRunnable is posted to
 * the activity's handler to start the same animator again 500 ms later.
 */
package com.zj.lib.recipes;

import android.animation.Animator;

class RecipesMainAnimatorListener implements Animator.AnimatorListener {
    final RecipesMainActivity activity;

    RecipesMainAnimatorListener(RecipesMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationCancel(Animator animator) {}

    @Override
    public void onAnimationEnd(Animator animator) {
        try {
            // With no handler the loop stops, and cancel, repeat and start events are ignored.
            if (this.activity.handler != null) {
                this.activity.handler.postDelayed(new AnimatorStartRunnable(this, animator), 500);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAnimationRepeat(Animator animator) {}

    @Override
    public void onAnimationStart(Animator animator) {}
}
