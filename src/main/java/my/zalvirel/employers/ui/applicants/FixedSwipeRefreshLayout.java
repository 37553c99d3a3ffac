package my.zalvirel.employers.ui.applicants;

import android.content.Context;
import android.support.v4.view.ca;
import android.util.AttributeSet;
import android.view.View;

public class FixedSwipeRefreshLayout extends android.support.v4.widget.bf {
    public FixedSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private View scrollableView;

    /**
     * The stored view is what b() passes to ca.b with -1. Until it is set, that argument is null.
     */
    public void setScrollableView(View scrollableView) {
        this.scrollableView = scrollableView;
    }

    @Override
    public boolean b() {
        return ca.b(scrollableView, -1);
    }
}
