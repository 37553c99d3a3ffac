/*
 * Handles a drawer menu pick: it checks the item, closes the drawer and records the pick in the
 * shared selectedNavId, flagging whether it differs from the previous pick. DrawerCloseListener
 * switches screens after the drawer has closed.
 */
package my.zalvirel.employers.ui.shared;

import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.view.MenuItem;

class NavigationSelectListener implements NavigationView.OnNavigationItemSelectedListener {
    final NavDrawerActivity activity;

    NavigationSelectListener(NavDrawerActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onNavigationItemSelected(final MenuItem menuItem) {
        menuItem.setChecked(true);
        //Closing drawer on item click
        activity.drawerLayout.closeDrawer(GravityCompat.START);
        //Remember the selection; navigation happens once the drawer has closed
        int newSelectedNavId = menuItem.getItemId();
        // The comparison comes before the overwrite; picking the current screen's item leaves
        // navigationChanged false.
        activity.navigationChanged = NavDrawerActivity.selectedNavId != newSelectedNavId;
        NavDrawerActivity.selectedNavId = newSelectedNavId;
        // Returning true keeps the item shown as selected.
        return  true;
    }
}
