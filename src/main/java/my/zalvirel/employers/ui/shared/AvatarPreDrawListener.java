/*
 * Waits for the drawer avatar's first pre-draw pass, when its measured size is known, and builds
 * the activity's AvatarTarget at that size so that later image loads fit the view.
 */
package my.zalvirel.employers.ui.shared;

import android.view.ViewTreeObserver;

class AvatarPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    final NavDrawerActivity activity;

    AvatarPreDrawListener(NavDrawerActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onPreDraw() {
        // Removing itself first makes this run only once; otherwise every frame would build a new
        // target.
        activity.avatar.getViewTreeObserver().removeOnPreDrawListener(this);
        int height = activity.avatar.getMeasuredHeight();
        int width = activity.avatar.getMeasuredWidth();
        activity.avatarTarget = new AvatarTarget(activity, width, height);
        return true;
    }
}
