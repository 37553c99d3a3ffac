/*
 * Closes the dialog whose button was clicked; the fragment passed in is kept in a field but plays
 * no part in the click.
 */
package my.zalvirel.employers.ui.welcome;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {

  final WelcomeFourActivityFragment fragment;

  DismissDialogListener(WelcomeFourActivityFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(DialogInterface dialogInterface, int i) {
    dialogInterface.dismiss();
  }
}
