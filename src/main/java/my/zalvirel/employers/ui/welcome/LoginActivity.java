/*
 * Login screen that, when opened with the API_LOGOUT extra, clears stored user data and shows a
 * dialog whose OK button closes the screen; otherwise it handles the launch intent as if it were a
 * new one. A matching login link from a user who already has an employer id goes to the jobs list,
 * while any other intent from a logged-in user brings up a notice that multiple accounts are
 * unsupported. Between onStart and onStop it connects a GoogleApiClient and reports a view action
 * for the login page to the App Indexing API.
 */
package my.zalvirel.employers.ui.welcome;

import com.google.android.gms.appindexing.Action;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.common.api.GoogleApiClient;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.WindowManager;
import android.widget.Toast;

import my.zalvirel.employers.R;
import my.zalvirel.employers.api.auth.AccountAuthenticatorActivity;
import my.zalvirel.employers.core.AppUtils;
import my.zalvirel.employers.ui.jobs.JobsListActivity;

public class LoginActivity extends AccountAuthenticatorActivity {

	private static final String TAG = LoginActivity.class.getName();
	private GoogleApiClient googleApiClient;
	static final Uri WEB_URI = Uri.parse("http://www.jobsite.example/login/");

	static final Uri APP_URI = Uri.parse("android-app://my.zalvirel.employers/http/jobsite.example/login/");

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);

		googleApiClient = new GoogleApiClient.Builder(this)
				.addApi(AppIndex.API).build();

		// The status bar color call exists only from Lollipop, hence the version check around it.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			getWindow().setStatusBarColor(getResources().getColor(R.color.mk_grey_primary));
		}

		boolean logoutRequired = getIntent().getBooleanExtra("API_LOGOUT", false);
		if (logoutRequired) {
			AppUtils.clearUserData(this);
			AlertDialog.Builder alertDialog = new AlertDialog.Builder(this, R.style.MyDialogTheme);
			alertDialog.setTitle(R.string.logout_dialog_title)
					.setMessage(R.string.logout_dialog_message)
					.setPositiveButton(getString(R.string.ok), new LogoutDialogListener(this))
					.show();
		} else {
			// Routing the launch intent through onNewIntent keeps one code path for first launches
			// and for intents delivered to a running instance.
			onNewIntent(getIntent());
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		String action = intent.getAction();
		String data = intent.getDataString();
		Log.d(TAG, "intent data: " + data);
		// The match is a substring test, e.g. both WEB_URI and APP_URI contain it; a missing data
		// string or any other action takes the else branch.
		if (Intent.ACTION_VIEW.equals(action) && data != null && data.contains("jobsite.example/login")) {
			boolean loggedIn = AppUtils.hasEmployerId(this);
			if (loggedIn) {
				Intent jobsIntent = new Intent(this, JobsListActivity.class);
				startActivity(jobsIntent);
				finish();
				Toast.makeText(this, R.string.welcome_back, Toast.LENGTH_SHORT).show();
			}
		} else {
			boolean loggedIn = AppUtils.hasEmployerId(this);
			if (loggedIn) {
				AlertDialog.Builder alertDialog = new AlertDialog.Builder(this, R.style.MyDialogTheme);

				alertDialog.setTitle(R.string.not_supported).setMessage(R.string.multi_acc_not_supported)
						.setPositiveButton(getString(R.string.ok), new LoginDialogClickListener(this))
						.setOnDismissListener(new LoginDismissListener(this)).show();
			}
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		googleApiClient.connect();
		Action viewAction = Action.newAction("http://schema.org/ViewAction",
				"App Indexing API Title",
				WEB_URI,
				APP_URI);
		AppIndex.AppIndexApi.start(googleApiClient, viewAction);
	}

	@Override
	protected void onStop() {
		Action viewAction = Action.newAction("http://schema.org/ViewAction",
				"App Indexing API Title",
				WEB_URI,
				APP_URI);
		// Ending the view action comes before disconnect, mirroring onStart, which connects before
		// starting it.
		AppIndex.AppIndexApi.end(googleApiClient, viewAction);
		googleApiClient.disconnect();
		super.onStop();
	}

}
