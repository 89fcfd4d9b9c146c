/*
 * Applies the lateral forward enter and exit animations to the activity's pending transition, so
 * the call belongs right after starting an activity.
 */
package com.obvizo.v2.core.common.utils.ui;

import admobileapps.arabicsongs.R;

import android.app.Activity;

public class NavigationAnimationUtils {

    public enum NavigationAnimationType { LATERAL }

    public static void overrideForwardAnimation(Activity activity, NavigationAnimationType type) {
        activity.overridePendingTransition(R.anim.activity_forward_enter_lateral_animation, R.anim.activity_forward_exit_lateral_animation);
    }
}
