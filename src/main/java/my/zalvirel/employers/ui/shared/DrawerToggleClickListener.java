/*
 * Opens the navigation drawer from the start edge when the toolbar's navigation icon is tapped;
 * setupToolbar attaches it only when the drawer item is shown.
 */
package my.zalvirel.employers.ui.shared;

import android.support.v4.view.GravityCompat;
import android.view.View;

class DrawerToggleClickListener implements View.OnClickListener {
    final NavDrawerActivity activity;

    DrawerToggleClickListener(NavDrawerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.drawerLayout.openDrawer(GravityCompat.START);
    }
}
