/*
 * Implements all three animation callbacks as no-ops, so a subclass overrides only the ones it
 * needs.
 */
package com.fenvenix.modulemain.anim;

public abstract class AbsAnimationListener implements OnAnimationListener{
    @Override
    public void onAnimationPrepare() {

    }
    @Override
    public void onAnimationStart() {

    }
    @Override
    public void onAnimationEnd() {

    }
}
