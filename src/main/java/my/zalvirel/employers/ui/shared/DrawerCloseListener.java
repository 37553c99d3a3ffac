/*
 * Carries out the screen switch that NavigationSelectListener defers. Once the drawer has fully
 * closed and the selection has changed, it starts the activity for the selected menu item and
 * finishes the current one.
 */
package my.zalvirel.employers.ui.shared;

import android.content.Intent;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

import my.zalvirel.employers.R;
import my.zalvirel.employers.ui.interviews.InterviewsActivity;
import my.zalvirel.employers.ui.jobs.JobsListActivity;
import my.zalvirel.employers.ui.message.MessagesActivity;

class DrawerCloseListener extends DrawerLayout.SimpleDrawerListener {
    final NavDrawerActivity activity;

    DrawerCloseListener(NavDrawerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        super.onDrawerClosed(drawerView);
        // Set only when a different item was picked, so picking the current screen's item just
        // closes the drawer.
        if (activity.navigationChanged) {
            Intent intent = new Intent();
            // CLEAR_TOP reuses an existing instance of the target screen on the back stack instead
            // of stacking another one.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            switch (NavDrawerActivity.selectedNavId) {
                case R.id.navigation_job:
                    intent.setClass(activity, JobsListActivity.class);
                    break;

                case R.id.navigation_schedule:
                    intent.setClass(activity, InterviewsActivity.class);
                    break;

                case R.id.navigation_message:
                    intent.setClass(activity, MessagesActivity.class);
                    break;
            }

            activity.startActivity(intent);
            // Turning off the transition and finishing this screen make the switch look like an
            // in-place swap; navigationChanged stays true, so onDestroy keeps the new
            // selectedNavId.
            activity.overridePendingTransition(0,0);
            activity.finish();
        }
    }
}
