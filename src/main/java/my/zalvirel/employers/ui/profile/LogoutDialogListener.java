/*
 * On a click on any dialog button it is attached to, closes the dialog, finishes ProfileActivity
 * and shows a logged-out toast. The value of which is ignored.
 */
package my.zalvirel.employers.ui.profile;

import android.content.DialogInterface;
import android.widget.Toast;

import my.zalvirel.employers.R;

class LogoutDialogListener implements DialogInterface.OnClickListener {
  final ProfileActivity activity;

  LogoutDialogListener(ProfileActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
    activity.finish();
    // The activity still serves as the toast context here, because finish() only schedules its
    // destruction.
    Toast.makeText(activity, activity.getString(R.string.logged_out), Toast.LENGTH_SHORT).show();
  }
}
