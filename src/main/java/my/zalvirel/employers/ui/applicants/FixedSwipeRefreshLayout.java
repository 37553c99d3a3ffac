package my.zalvirel.employers.ui.applicants;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.View;

public class FixedSwipeRefreshLayout extends SwipeRefreshLayout {
    public FixedSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private View scrollableView;

    /**
     * The stored view is what canChildScrollUp() passes to ViewCompat.canScrollVertically with -1.
     * Until it is set, that argument is null.
     */
    public void setScrollableView(View scrollableView) {
        this.scrollableView = scrollableView;
    }

    @Override
    public boolean canChildScrollUp() {
        return ViewCompat.canScrollVertically(scrollableView, -1);
    }
}
