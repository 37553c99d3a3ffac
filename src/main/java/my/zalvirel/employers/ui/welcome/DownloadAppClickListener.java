/*
 * Snackbar action handler that starts a prepared intent from the fragment reached through the
 * owning validation listener.
 */
package my.zalvirel.employers.ui.welcome;

import android.content.Intent;
import android.view.View;

class DownloadAppClickListener implements View.OnClickListener {

  final LoginResultValidationListener owner;
  final Intent intent;

  DownloadAppClickListener(final LoginResultValidationListener owner, final Intent intent) {
    this.owner = owner;
    this.intent = intent;
  }

  @Override
  public void onClick(final View v) {
    // Starts the intent only when some installed activity can handle it; otherwise the click does
    // nothing rather than throwing ActivityNotFoundException.
    if (intent.resolveActivity(owner.fragment.getActivity().getPackageManager()) != null) {
      owner.fragment.startActivity(intent);
    }
  }
}
