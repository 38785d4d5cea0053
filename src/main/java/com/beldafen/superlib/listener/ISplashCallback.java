/*
 * Has the same three methods as Animation.AnimationListener, one for each stage of the splash
 * animation.
 */
package com.beldafen.superlib.listener;

import android.view.animation.Animation;

public interface ISplashCallback {

    void onAnimationStart(Animation animation);

    void onAnimationRepeat(Animation animation);

    void onAnimationEnd(Animation animation);
}
