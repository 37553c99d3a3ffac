/*
 * Handles the sign-up button: it checks the email and company fields, shows a blocking progress
 * dialog and sends an asynchronous employer registration whose callback is built around this
 * listener. handleRegisterResponse then either logs in with the credentials the server returned,
 * through a login callback, or dismisses the dialog and shows the server's error in a Snackbar on
 * the form view.
 */
package my.zalvirel.employers.ui.welcome;

import android.app.ProgressDialog;
import android.support.design.widget.Snackbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import my.zalvirel.employers.R;
import my.zalvirel.employers.api.LoginRequestBody;
import my.zalvirel.employers.api.RegisterEmployerRequest;
import my.zalvirel.employers.api.RegisterEmployerResponse;
import my.zalvirel.employers.core.AppUtils;

class RegisterClickListener implements View.OnClickListener {
	final EditText emailField;
	final EditText companyField;
	final WelcomeFourActivityFragment fragment;
	final View formView;

	/**
	 * Set only when a request is sent, so it stays null until then; the error path checks for that
	 * before dismissing.
	 */
	ProgressDialog progressDialog;

	RegisterClickListener(WelcomeFourActivityFragment fragment, EditText emailField, EditText companyField, View formView) {
		this.fragment = fragment;
		this.emailField = emailField;
		this.companyField = companyField;
		this.formView = formView;
	}

	@Override
	public void onClick(View v) {
		String email = emailField.getText().toString();
		String company = companyField.getText().toString();
		// Only the first failing field gets an error, e.g. a bad email hides any company problem
		// until the email passes.
		if (!AppUtils.isValidEmail(email)) {
			emailField.setError(fragment.getString(R.string.email_invalid));
			emailField.setSelected(true);
		} else if (TextUtils.isEmpty(company)) {
			companyField.setError(fragment.getString(R.string.enter_company));
			companyField.setSelected(true);
		} else {
			progressDialog = AppUtils.createProgressDialog(fragment.getActivity());
			progressDialog.setIndeterminate(true);
			progressDialog.setCancelable(false);
			progressDialog.setTitle(R.string.sign_up_title);
			progressDialog.setMessage(fragment.getString(R.string.creating_employer_account));
			progressDialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;
			progressDialog.show();

			RegisterEmployerRequest requestBody = new RegisterEmployerRequest(email, company);
			fragment.api.registerEmployer(requestBody, new RegisterEmployerCallback(this));
		}
	}

	final void handleRegisterResponse(RegisterEmployerResponse employerResponse) {
		// A response counts as success only when both the error id and the error message are
		// empty.
		if (TextUtils.isEmpty(employerResponse.getErrorId()) && TextUtils.isEmpty(employerResponse.getErrorMessage())) {
			String gcmRegId = AppUtils.getGcmRegistrationId(fragment.getActivity());
			int currentAppVersion = AppUtils.getSavedAppVersion(fragment.getActivity());
			int latestAppVersion = AppUtils.getAppVersionCode(fragment.getActivity());
			// GCM registration is rescheduled when no id is stored or the saved version code is
			// lower than the installed one, e.g. saved 5 and installed 6.
			if (gcmRegId == null || currentAppVersion < latestAppVersion) {
				Log.d(fragment.TAG, "GCM ID update required");
				if (AppUtils.checkPlayServices(fragment.getActivity())) {
					AppUtils.scheduleRegistrationTask(fragment.getActivity());
				}
			}
			LoginRequestBody requestBody = new LoginRequestBody(employerResponse.getUsername(), employerResponse.getPassword(), gcmRegId);

			fragment.api.login(employerResponse.getUsername(), requestBody, new LoginCallback(this, employerResponse));
		} else {
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
			Snackbar.make(formView, employerResponse.getErrorMessage(), Snackbar.LENGTH_LONG).show();
		}
	}


}
