package my.zalvirel.employers.ui.welcome;

import android.text.TextUtils;
import android.util.Log;
import android.widget.EditText;

import com.mobsandgeeks.saripaar.Rule;

import my.zalvirel.employers.R;
import my.zalvirel.employers.api.LoginRequestBody;
import my.zalvirel.employers.api.LoginResponse;
import my.zalvirel.employers.core.AppUtils;

/**
 * The login call returns its response inside isValid(), so this rule blocks its caller until the
 * response arrives.
 */
class LoginValidator extends Rule<EditText> {
	private boolean contributor;
	final WelcomeFourActivityFragment fragment;

	LoginValidator(WelcomeFourActivityFragment fragment, String message) {
		super(message);
		this.fragment = fragment;
	}

	@Override
	public boolean isValid(EditText editText) {
		boolean isValid = true;
		String screenName = fragment.emailField.getText().toString();
		String password = fragment.passwordField.getText().toString();
		int currentAppVersion = AppUtils.getSavedAppVersion(fragment.getActivity());
		int latestAppVersion = AppUtils.getAppVersionCode(fragment.getActivity());
		String gcmRegId = AppUtils.getGcmRegistrationId(fragment.getActivity());
		// Registration is needed when no GCM id is stored or when the saved app version is older
		// than the installed one.
		boolean regRequired = TextUtils.isEmpty(gcmRegId) || (currentAppVersion < latestAppVersion);
		// checkPlayServices is only called when regRequired is true, because && short-circuits.
		if (regRequired && AppUtils.checkPlayServices(fragment.getActivity())) {
			AppUtils.scheduleRegistrationTask(fragment.getActivity());
		}
		LoginRequestBody loginData = new LoginRequestBody(screenName, password, gcmRegId);
		contributor = false;
		try {
			LoginResponse loginResponse = fragment.api.login(screenName, loginData);
			// contributor holds true when the roles lack "contributor". Such logins fail, and
			// getFailureMessage() returns the login_jobseeker text. Null roles throw and fall into the
			// catch below.
			contributor = !loginResponse.getRoles().contains("contributor");
			isValid = !loginResponse.hasError() && !contributor;
			if (isValid) {
				// A failure while storing the account is only logged; the login still counts as valid.
				try {
					fragment.saveAccount(screenName, password, loginResponse);
				} catch (Throwable throwable) {
					Log.e(fragment.TAG, "Unable to login", throwable);
				}
			}
		} catch (Throwable throwable) {
			Log.e(fragment.TAG, "Unable to login", throwable);
			// contributor stays false on this path, so the message is the login-failed text.
			isValid = false;
		}
		return isValid;
	}

	@Override
	public String getFailureMessage() {
		return contributor ? fragment.getString(R.string.login_jobseeker) : fragment.getString(R.string.login_failed);
	}
}
