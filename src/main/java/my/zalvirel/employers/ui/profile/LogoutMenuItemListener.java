/*
 * Calls ProfileActivity.logout() when the popup menu item with id action_logout is picked.
 */
package my.zalvirel.employers.ui.profile;

import android.view.MenuItem;
import android.widget.PopupMenu;

import my.zalvirel.employers.R;

class LogoutMenuItemListener implements PopupMenu.OnMenuItemClickListener {
  final ProfileActivity activity;

  LogoutMenuItemListener(ProfileActivity activity) {
    this.activity = activity;
  }

  @Override public boolean onMenuItemClick(MenuItem item) {
    if (item.getItemId() == R.id.action_logout) {
      activity.logout();
    }
    // Returns false for every item, including logout, so the click is reported as not consumed.
    return false;
  }
}
