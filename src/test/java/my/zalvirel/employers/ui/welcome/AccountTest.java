/*
 * Covers the account paths of LoginActivity and the account authenticator. These are signing up
 * and resetting a password through dialogs, logging out from the profile menu, and being logged
 * out by the server. They also include opening the login screen by link or when an account already
 * exists, and the authenticator's add-account and token results. Dialog tests click a button and
 * then take the latest dialog from ShadowDialog, so each helper must run the click before reading
 * it. Success is judged by the AccountManager accounts of the configured type, the employer id
 * kept by AppUtils, and the activities each screen starts or finishes.
 */
package my.zalvirel.employers.ui.welcome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.AccountAuthenticatorResponse;
import android.accounts.IAccountAuthenticatorResponse;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.PopupMenu;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPopupMenu;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import my.zalvirel.employers.Portal;
import my.zalvirel.employers.R;
import my.zalvirel.employers.api.auth.EmployerAccountAuthenticator;
import my.zalvirel.employers.core.AppUtils;
import my.zalvirel.employers.core.LoggedOutReceiver;
import my.zalvirel.employers.ui.jobs.JobsListActivity;
import my.zalvirel.employers.ui.profile.ProfileActivity;

/** Jobs 3-6 and 28: register, reset password, log out, and LoginActivity's other entries. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    @Rule public final Portal portal = new Portal();

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * The tests compare the result with null to tell whether text containing part was found
     * anywhere in the dialog's views.
     */
    private static String text(Dialog dialog, String part) {
        return Portal.findText(dialog.getWindow().getDecorView(), part);
    }

    /**
     * Returns the dialog even when sign-up is refused, so tests can read field errors from it.
     * Each call clicks register again and fills the newly shown dialog.
     */
    private Dialog openSignUp(LoginActivity activity, String email, String company) {
        activity.findViewById(R.id.btn_register).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.editTxt_email)).setText(email);
        ((EditText) dialog.findViewById(R.id.editTxt_compName)).setText(company);
        dialog.findViewById(R.id.btn_signup).performClick();
        return dialog;
    }

    @Test
    public void aNewEmployerSignsUpAndOpensTheJobsList() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        openSignUp(activity, "owner@cafe.example", "Cafe Bunga");
        // Sign-up succeeds once the login screen finishes. The started activity and the stored
        // employer id are read after that.
        Portal.await(activity::isFinishing);

        assertEquals(JobsListActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals("owner@cafe.example", AppUtils.getEmployerId(app));
    }

    @Test
    public void signUpChecksItsFieldsAndShowsTheServersRefusal() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Dialog dialog = openSignUp(activity, "not an email", "Cafe");
        // A malformed email is refused on its own field before any request is made.
        assertEquals(app.getString(R.string.email_invalid), ((EditText) dialog.findViewById(R.id.editTxt_email)).getError());

        dialog = openSignUp(activity, "new@cafe.example", "");
        assertEquals(app.getString(R.string.enter_company), ((EditText) dialog.findViewById(R.id.editTxt_compName)).getError());

        // Uses a new variable because the lambda below can only capture an effectively final one,
        // and dialog has been reassigned.
        Dialog again = openSignUp(activity, "hr@kedai.example", "Kedai");
        // An email the server already knows is refused with the server's text, and no employer id
        // is stored.
        Portal.await(() -> text(again, "already exists") != null);
        assertNull(AppUtils.getEmployerId(app));
    }

    private AlertDialog openReset(LoginActivity activity, String email) {
        activity.findViewById(R.id.btn_forgot_password).performClick();
        // Runs pending main-looper work so the reset dialog opened by the click is showing before
        // it is fetched.
        ShadowLooper.idleMainLooper();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.editTxt_email)).setText(email);
        // The positive button submits. Whether the dialog stays open shows whether the input was
        // refused.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        return dialog;
    }

    @Test
    public void resetPasswordSendsTheEmailOrSaysWhy() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        AlertDialog bad = openReset(activity, "hr@");
        // An incomplete address keeps the dialog open and puts an error on the email field.
        assertTrue(bad.isShowing());
        assertEquals(app.getString(R.string.enter_email), ((EditText) bad.findViewById(R.id.editTxt_email)).getError());
        // Dismissed so the next openReset reads a new dialog.
        bad.dismiss();

        AlertDialog good = openReset(activity, "hr@kedai.example");
        assertFalse(good.isShowing());
        // A valid address closes the dialog. The confirmation arrives as a different dialog, hence
        // the check that the latest dialog is not the same one.
        Portal.await(() -> ShadowDialog.getLatestDialog() != good && text(ShadowDialog.getLatestDialog(), app.getString(R.string.email_sent)) != null);

        openReset(activity, "nobody@kedai.example");
        String failed = app.getString(R.string.password_reset_failed);
        // An unknown address is reported in the activity's window, not in a dialog.
        Portal.await(() -> Portal.findText(activity.getWindow().getDecorView(), failed) != null);
    }

    @Test
    public void logOutFromTheProfileMenu() {
        Portal.logIn("hr@kedai.example", "kedai123");
        JobsListActivity jobs = Robolectric.buildActivity(JobsListActivity.class).setup().get();
        TextView email = (TextView) jobs.findViewById(R.id.txt_drawerEmail);
        // Waits until the drawer shows the logged-in email, so the avatar tap opens a loaded
        // profile.
        Portal.await(() -> "hr@kedai.example".contentEquals(email.getText()));
        jobs.findViewById(R.id.img_avatar).performClick();
        Intent profile = shadowOf(jobs).getNextStartedActivity();
        ProfileActivity activity = Robolectric.buildActivity(ProfileActivity.class, profile).setup().get();

        activity.findViewById(R.id.img_overflow).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // Calls the popup's listener directly with the logout item, the same call a tap on that
        // menu item would make.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.action_logout));

        // Logging out removes every account of the app's type and clears the employer id with no
        // wait in between.
        assertEquals(0, AccountManager.get(app).getAccountsByType(app.getString(R.string.config_account_type)).length);
        assertNull(AppUtils.getEmployerId(app));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(text(dialog, app.getString(R.string.logout_confirmation_message)));
        // The jobs list opened earlier is finished as well.
        assertTrue(jobs.isFinishing());
    }

    @Test
    public void anEndedSessionLogsTheAppOutToTheLoginScreen() throws IOException {
        Portal.logIn("hr@kedai.example", "kedai123");
        Account account = AccountManager.get(app).getAccountsByType(app.getString(R.string.config_account_type))[0];
        // The current login session is the token stored under the Full access type.
        String session = AccountManager.get(app).peekAuthToken(account, "Full access");
        JobsListActivity jobs = Robolectric.buildActivity(JobsListActivity.class).setup().get();
        // A listed job shows that the list loaded while the session was still valid.
        Portal.await(() -> Portal.findText(jobs.getWindow().getDecorView(), "Cook") != null);
        // Ends the session on the server directly, sending the session in the Accessor-Info
        // header.
        HttpURLConnection logout = (HttpURLConnection) new URL(app.getString(R.string.config_api_endpoint) + "/mkapi/v1/put/logout").openConnection();
        logout.setRequestMethod("PUT");
        logout.setRequestProperty("Accessor-Info", "{'login_session':'" + session + "'}");
        assertEquals(200, logout.getResponseCode());

        // A refresh makes the app call the server with the ended session. The test then expects
        // the app to log out and clear the employer id.
        Portal.refresh((android.support.v4.widget.SwipeRefreshLayout) jobs.getSupportFragmentManager()
                .findFragmentById(R.id.fragment_jobs_list).getView().findViewById(R.id.swipeRefreshLayout));
        Portal.await(() -> AppUtils.getEmployerId(app) == null);

        assertTrue(jobs.isFinishing());
        assertEquals(0, AccountManager.get(app).getAccountsByType(app.getString(R.string.config_account_type)).length);
        // Android hands a receiver registered by an activity that activity, which the receiver
        // turns into the login screen; Robolectric hands it a plain context, so do as Android does.
        new LoggedOutReceiver().onReceive(jobs, new Intent("my.zalvirel.employers.action.logout"));
        Intent login = shadowOf(jobs).getNextStartedActivity();
        // Skips other started activities until it reaches the one flagged API_LOGOUT, the login
        // screen the receiver opened.
        while (!login.getBooleanExtra("API_LOGOUT", false)) {
            login = shadowOf(jobs).getNextStartedActivity();
        }
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // Building the login screen from that intent shows the logged-out dialog once the main
        // looper runs.
        Robolectric.buildActivity(LoginActivity.class, login).setup();
        ShadowLooper.idleMainLooper();
        assertNotNull(text(ShadowDialog.getLatestDialog(), app.getString(R.string.logout_dialog_message)));
    }

    @Test
    public void theLoginLinkOfALoggedInEmployerOpensTheJobsList() {
        Portal.logIn("hr@kedai.example", "kedai123");
        // A view link to the site's login page.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.jobsite.example/login/"));
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class, link).setup().get();

        // A logged-in employer skips the login form: the jobs list starts and this screen
        // finishes.
        assertEquals(JobsListActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void addingASecondAccountIsRefused() {
        Portal.logIn("hr@kedai.example", "kedai123");
        // With an account already present, opening the login screen shows a refusal dialog after
        // the looper runs.
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ShadowLooper.idleMainLooper();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(text(dialog, app.getString(R.string.multi_acc_not_supported)));
        dialog.dismiss();
        // Dismissing the refusal finishes the screen once the looper has run the dismissal.
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theAuthenticatorHandsOutTheLoginScreenAndTheStoredToken() {
        // Collects every result bundle reported to the response, in order.
        final List<Bundle> results = new ArrayList<>();
        // A local stub answers for the system side of the response; only onResult records
        // anything.
        AccountAuthenticatorResponse response = new AccountAuthenticatorResponse(new IAccountAuthenticatorResponse.Stub() {
            @Override public void onResult(Bundle value) {
                results.add(value);
            }

            @Override public void onRequestContinued() {
            }

            @Override public void onError(int errorCode, String errorMessage) {
            }
        });
        EmployerAccountAuthenticator authenticator = new EmployerAccountAuthenticator(app);
        // addAccount answers with an intent for the login screen rather than with an account.
        Intent login = authenticator.addAccount(response, app.getString(R.string.config_account_type), "Full access", null, null)
                .getParcelable(AccountManager.KEY_INTENT);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());

        // Logging in through that intent must report the token to the response, as the first
        // collected result shows.
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class, login).setup().get();
        ((EditText) activity.findViewById(R.id.txt_email)).setText("hr@kedai.example");
        ((EditText) activity.findViewById(R.id.txt_password)).setText("kedai123");
        activity.findViewById(R.id.btn_login).performClick();
        Portal.await(activity::isFinishing);

        Account account = AccountManager.get(app).getAccountsByType(app.getString(R.string.config_account_type))[0];
        String token = AccountManager.get(app).peekAuthToken(account, "Full access");
        // The token reported at log-in, the stored token and the token getAuthToken returns for
        // the new account must all be the same.
        assertEquals(token, results.get(0).getString(AccountManager.KEY_AUTHTOKEN));
        assertEquals(token, authenticator.getAuthToken(null, account, "Full access", null).getString(AccountManager.KEY_AUTHTOKEN));
    }
}
