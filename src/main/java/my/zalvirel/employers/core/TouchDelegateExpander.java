package my.zalvirel.employers.core;

import android.graphics.Rect;
import android.view.TouchDelegate;
import android.view.View;

/**
 * Runnable used to expand the touch area of the given target view by {@code padding}.
 */
final class TouchDelegateExpander implements Runnable {
    final View/* to be expanded */ targetView;
    final int padding;

    final View delegateHost;

    TouchDelegateExpander(final View targetView, final int padding, final View delegateHost) {
        this.targetView = targetView;
        this.padding = padding;
        this.delegateHost = delegateHost;
    }


    @Override
    public void run() {
        final Rect outRect = new Rect();
        // getHitRect reports bounds in the parent's coordinates, so delegateHost must be the
        // target's parent for the enlarged rectangle to line up.
        targetView.getHitRect(outRect);
        // Each side grows by padding; a 40x40 hit rect with padding 10 becomes 60x60.
        outRect.top -= padding;
        outRect.left -= padding;
        outRect.right += padding;
        outRect.bottom += padding;

        final TouchDelegate touchDelegate = new TouchDelegate(outRect, targetView);

        delegateHost.setTouchDelegate(touchDelegate);
    }
}
