/*
 * Binds the job info screen's layout to a JobInfoActivity, building on the navigation drawer
 * binder. bind lets the parent bind its views first, then fills the toolbar, pager, tabs, title,
 * back button and root fields and attaches a click listener to the back button. unbind clears the
 * parent's fields first and then these six.
 */
package my.zalvirel.employers.ui.applicants;

import android.view.View;

import butterknife.ButterKnife;

import my.zalvirel.employers.R;
import my.zalvirel.employers.ui.shared.NavDrawerActivity$$ViewBinder;

public class JobInfoActivity$$ViewBinder<T extends JobInfoActivity>
        extends NavDrawerActivity$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The parent binds first, so the drawer's fields are set before this screen's own.
        super.bind(finder, target, source);
        target.mToolbar = finder.castView(finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'"), R.id.toolbar, "field 'mToolbar'");
        target.mViewPager = finder.castView(finder.findRequiredView(source, R.id.pager, "field 'mViewPager'"), R.id.pager, "field 'mViewPager'");
        target.mTabs = finder.castView(finder.findRequiredView(source, R.id.tabs, "field 'mTabs'"), R.id.tabs, "field 'mTabs'");
        target.mToolbarTitle = finder.castView(finder.findRequiredView(source, R.id.toolbar_title, "field 'mToolbarTitle'"), R.id.toolbar_title, "field 'mToolbarTitle'");
        View view;
        view = finder.findRequiredView(source, R.id.img_back, "field 'btnBack' and method 'goBack'");
        target.btnBack = finder.castView(view, R.id.img_back, "field 'btnBack'");
        // The listener gets this binder and the target, the same pattern the other click bindings
        // use.
        view.setOnClickListener(new BackClickListener(this, target));
        // root is kept as a plain View, so it needs no cast.
        target.root = finder.findRequiredView(source, R.id.root, "field 'root'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        target.mToolbar = null;
        target.mViewPager = null;
        target.mTabs = null;
        target.mToolbarTitle = null;
        target.btnBack = null;
        target.root = null;
    }
}
