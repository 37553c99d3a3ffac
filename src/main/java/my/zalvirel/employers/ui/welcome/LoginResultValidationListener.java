/*
 * Saripaar listener for the second validation pass of the login form. Both outcomes first close
 * the fragment's progress dialog. On success it opens the jobs list and finishes the host
 * activity. On failure it shows the failing rule's message in a snackbar.
 */
package my.zalvirel.employers.ui.welcome;

import android.content.Intent;
import android.net.Uri;
import android.support.design.widget.Snackbar;
import android.view.View;

import com.mobsandgeeks.saripaar.Rule;
import com.mobsandgeeks.saripaar.Validator;

import my.zalvirel.employers.R;
import my.zalvirel.employers.ui.jobs.JobsListActivity;

class LoginResultValidationListener implements Validator.ValidationListener {

  /**
   * Shared with DownloadAppClickListener, which reaches the fragment through this field.
   */
  final WelcomeFourActivityFragment fragment;

  LoginResultValidationListener(WelcomeFourActivityFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void onValidationSucceeded() {
    if (fragment.progressDialog != null && fragment.progressDialog.isShowing()) {
      fragment.progressDialog.dismiss();
    }
    fragment.startActivity(new Intent(fragment.getActivity(), JobsListActivity.class));
    // Finishing after startActivity removes the login screen from the back stack.
    fragment.getActivity().finish();
  }

  @Override public void onValidationFailed(View view, Rule<?> cs) {
    if (fragment.progressDialog != null && fragment.progressDialog.isShowing()) {
      fragment.progressDialog.dismiss();
    }
    Snackbar snackbar = Snackbar.make(fragment.getView(), cs.getFailureMessage(),
        0);
    // Matches on the exact message text, so this rule's failure message must equal the
    // login_jobseeker string for the download action to appear.
    if (fragment.getString(R.string.login_jobseeker).equals(cs.getFailureMessage())) {
      final Uri playStoreUrl = Uri.parse("https://play.google.com/store/apps/details?id=my.zalvirel.applicant&hl=en");
      final Intent intent = new Intent(Intent.ACTION_VIEW, playStoreUrl);
      // The indefinite duration keeps the snackbar up until the user acts on it or it is
      // dismissed, instead of letting it time out.
      snackbar.setAction(R.string.download, new DownloadAppClickListener(this, intent)).setDuration(Snackbar.LENGTH_INDEFINITE);
    }
    snackbar.show();
  }
}
