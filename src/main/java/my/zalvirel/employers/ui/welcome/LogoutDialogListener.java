/*
 * Dialog click handler that dismisses the dialog and then finishes the given LoginActivity.
 */
package my.zalvirel.employers.ui.welcome;

import android.content.DialogInterface;

class LogoutDialogListener implements DialogInterface.OnClickListener {
	final LoginActivity activity;

	LogoutDialogListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.finish();

	}
}
