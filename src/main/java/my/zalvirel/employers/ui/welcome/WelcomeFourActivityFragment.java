/*
 * Login page of the welcome flow that also opens forgot-password and sign-up dialogs and stores
 * the account once login succeeds. A login tap runs submitValidator over the @Required email and
 * password fields, reporting to formCallback, while formValidator holds LoginValidator, whose
 * server call ends in saveAccount on success. Injection in onCreate supplies api and tracker,
 * ButterKnife binds views in onCreateView, and onViewCreated builds the validators and progress
 * dialog, so clicks rely on all three. saveAccount registers the account with AccountManager,
 * returns the result to the host activity, writes a profile row and stores the employer id.
 */
package my.zalvirel.employers.ui.welcome;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatButton;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.mobsandgeeks.saripaar.Rule;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.Required;

import my.zalvirel.employers.R;
import my.zalvirel.employers.api.EmployerApi;
import my.zalvirel.employers.api.LoginResponse;
import my.zalvirel.employers.api.auth.AccountAuthenticatorActivity;
import my.zalvirel.employers.api.auth.EmployerAccountAuthenticator;
import my.zalvirel.employers.core.AppUtils;
import my.zalvirel.employers.core.EmployerApplication;
import my.zalvirel.employers.data.NavigationScreen;
import my.zalvirel.employers.data.ProfileColumns;

public class WelcomeFourActivityFragment extends Fragment {
	static final String TAG = WelcomeFourActivityFragment.class.getName();
	@Bind(R.id.btn_login)
	AppCompatButton login;
	/**
	 * Saripaar checks rules by their order value, so email (1) is checked before password (3).
	 */
	@Bind(R.id.txt_email)
	@Required(order = 1, messageResId = R.string.email_required)
	EditText emailField;
	@Bind(R.id.txt_password)
	@Required(order = 3, messageResId = R.string.password_required)
	EditText passwordField;
	@Bind(R.id.txt_password_layout)
	TextInputLayout passwordFieldLayout;
	@Bind(R.id.txt_email_layout)
	TextInputLayout emailFieldLayout;
	@Bind(R.id.btn_forgot_password)
	AppCompatButton btnForgotPass;
	@Bind(R.id.btn_register)
	AppCompatButton btnRegister;
	private Validator submitValidator;
	/**
	 * No listener is set on it in this class; it carries only loginRule, added in onViewCreated.
	 */
	Validator formValidator;

	EmployerApi api;
	Tracker tracker;
	ProgressDialog progressDialog;
	Validator.ValidationListener formCallback = new LoginValidationListener(this);
	Validator.ValidationListener loginCallback = new LoginResultValidationListener(this);
	/**
	 * Built in onCreateView and reused for the sign-up button in onRegister, so onRegister needs
	 * the view to have been created.
	 */
	private ColorStateList buttonTint;
	private Rule loginRule = new LoginValidator(this, "Login not successful");


	public WelcomeFourActivityFragment() {

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		((EmployerApplication) getActivity().getApplication()).getAppComponent().inject(this);

		// api and tracker are set by the injection call above, so this screen hit relies on that
		// order.
		tracker.setScreenName(NavigationScreen.LOGIN.name());
		tracker.send(new HitBuilders.ScreenViewBuilder().build());

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View fragmentView = inflater.inflate(R.layout.fragment_four_welcome, container, false);
		ButterKnife.bind(this, fragmentView);

		Resources resources = getResources();
        // A single empty state set matches every state, so the button is tinted mk_light_green
        // whether pressed, disabled or idle.
        buttonTint = new ColorStateList(
                new int[][]{new int[]{}},
                new int[]{resources.getColor(R.color.mk_light_green)}
        );
		login.setSupportBackgroundTintList(buttonTint);
		return fragmentView;
	}

	@Override
	public void onViewCreated(final View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// Validators are created here, after ButterKnife has bound the fields in onCreateView.
		formValidator = new Validator(this);
		submitValidator = new Validator(this);

		// Prepared but not shown here; it is not cancelable, so whatever shows it must also
		// dismiss it.
		progressDialog = AppUtils.createProgressDialog(getActivity());
		progressDialog.setIndeterminate(true);
		progressDialog.setCancelable(false);
		progressDialog.setTitle(R.string.login);
		progressDialog.setMessage(getString(R.string.checking_credentials));
		progressDialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;
		submitValidator.setValidationListener(formCallback);
		formValidator.put(loginRule);
		passwordField.setOnEditorActionListener(new LoginEditorActionListener(this));
	}


	@OnClick(R.id.btn_login)
	public void login() {
		// validate() runs the @Required checks and reports the outcome to formCallback; the server
		// login itself lives in loginRule.
		submitValidator.validate();
	}

	@OnClick(R.id.btn_forgot_password)
	public void forgotPassword() {
		LayoutInflater inflater = getLayoutInflater(null);
		View forgotPassDialogView = inflater.inflate(R.layout.layout_forgot_password_dialog, null);
		EditText editTxt_email = (EditText) forgotPassDialogView.findViewById(R.id.editTxt_email);
		// The dialog's email box starts with whatever is typed in the login email field.
		editTxt_email.setText(emailField.getText());

		// The positive button gets a null listener here; the dialog and email box go to
		// ResetPasswordDialogShowListener, registered before show() so it fires on the first
		// display.
		AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity(), R.style.MyDialogTheme)
				.setTitle(getActivity().getString(R.string.forgot_password))
				.setPositiveButton(getActivity().getString(R.string.reset_password), null)
				.setCancelable(true)
				.setNegativeButton(getActivity().getString(R.string.cancel), new DismissDialogListener(this));
		final AlertDialog alertDialog = dialogBuilder.create();
		alertDialog.setOnShowListener(new ResetPasswordDialogShowListener(this, alertDialog, editTxt_email));
		alertDialog.setView(forgotPassDialogView);
		alertDialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;
		alertDialog.show();

	}


	@OnClick(R.id.btn_register)
	void onRegister() {
		tracker.send(new HitBuilders.EventBuilder()
				.setCategory("Employer")
				.setAction("register")
				.build());
		AlertDialog.Builder innerDialogBuilder = new AlertDialog.Builder(getActivity(), R.style.MyDialogTheme);
		final AlertDialog signUpDialog = innerDialogBuilder.create();
		View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_signup, null);
		EditText emailTextView = (EditText) dialogView.findViewById(R.id.editTxt_email);
		EditText companyTextView = (EditText) dialogView.findViewById(R.id.editTxt_compName);
		AppCompatButton signUpButton = (AppCompatButton) dialogView.findViewById(R.id.btn_signup);
		signUpButton.setSupportBackgroundTintList(buttonTint);
		Resources resources = getResources();
		emailTextView.getBackground().setColorFilter(resources.getColor(R.color.mk_green), PorterDuff.Mode.SRC_ATOP);
		companyTextView.getBackground().setColorFilter(resources.getColor(R.color.mk_green), PorterDuff.Mode.SRC_ATOP);
		ImageView headerImage = (ImageView) dialogView.findViewById(R.id.header);
		headerImage.getDrawable().setColorFilter(
				new PorterDuffColorFilter(resources.getColor(R.color.black), PorterDuff.Mode.DARKEN));

		signUpDialog.setView(dialogView);
		signUpDialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;
		// The whole dialog view is passed as the Snackbar anchor for registration errors.
		signUpButton.setOnClickListener(new RegisterClickListener(this, emailTextView, companyTextView, dialogView));
		signUpDialog.show();
	}

	/**
	 * LoginValidator calls this only after a non-error response with the contributor role and only
	 * logs anything it throws, so a failure midway leaves earlier steps, such as the added account
	 * and token, in place.
	 */
	void saveAccount(String screenName, String password, LoginResponse response) {
		tracker.send(new HitBuilders.EventBuilder()
				.setCategory("Employer")
				.setAction("login")
				.build());
		String accountType = getString(R.string.config_account_type);
		Account account = new Account(screenName, accountType);
		String authToken = response.getLoginSession();
		AccountManager accountManager = AccountManager.get(getActivity());
		// addAccountExplicitly returns false for an account that already exists; the result is not
		// checked, so the token and sync settings below are still applied.
		accountManager.addAccountExplicitly(account, password, null);
		accountManager.setAuthToken(account, EmployerAccountAuthenticator.AUTH_TOKEN_TYPE_FULL_ACCESS, authToken);
		ContentResolver.setSyncAutomatically(account, "my.zalvirel.employer.provider", true);
		Intent loginIntent = new Intent();
		Bundle data = new Bundle();
		data.putString(AccountManager.KEY_ACCOUNT_NAME, screenName);
		data.putString(AccountManager.KEY_ACCOUNT_TYPE, accountType);
		data.putString(AccountManager.KEY_AUTHTOKEN, authToken);
		loginIntent.putExtras(data);
		((AccountAuthenticatorActivity) getActivity()).setAccountAuthenticatorResult(data);
		// The same bundle goes to the authenticator result and, inside an intent, to the activity
		// result; the cast above requires the host activity to be an AccountAuthenticatorActivity.
		getActivity().setResult(Activity.RESULT_OK, loginIntent);

		ContentValues values = new ContentValues();
		values.put("avatar", response.getUserAvatar());
		values.put("email", response.getEmailaddress());
		getActivity().getContentResolver().insert(ProfileColumns.CONTENT_URI, values);
		// Stored last, after the account and profile row, with the screen name as the employer id.
		AppUtils.setEmployerId(getActivity(), screenName);
	}

}
