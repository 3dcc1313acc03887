/*
 * Starts a given Animator when run, skipping a null one and printing any exception the start
 * throws; RecipesMainAnimatorListener posts it after an animation ends so the animation loops.
 */
package com.zj.lib.recipes;

import android.animation.Animator;

class AnimatorStartRunnable implements Runnable {
    final RecipesMainAnimatorListener owner;
    final Animator animator;

    AnimatorStartRunnable(RecipesMainAnimatorListener owner, Animator animator) {
        this.owner = owner;
        this.animator = animator;
    }

    @Override
    public void run() {
        try {
            if (this.animator != null) {
                this.animator.start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
