/*
 * Submits the login form through Portal.submitLogin and checks each outcome. A successful log-in
 * leaves an account with a token, automatic sync, the employer id and a profile row. Empty fields
 * and a wrong password keep the screen open. A job-seeker account is turned away with a download
 * offer. Outcomes that depend on the server are awaited through the text they put in the window
 * before stored state is read.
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
import android.app.Application;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.support.design.widget.TextInputLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import my.zalvirel.employers.Portal;
import my.zalvirel.employers.R;
import my.zalvirel.employers.core.AppUtils;
import my.zalvirel.employers.data.ProfileColumns;
import my.zalvirel.employers.ui.jobs.JobsListActivity;

/** Job 2: log in from the login form. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    @Rule public final Portal portal = new Portal();

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void anEmployerLogsInAndOpensTheJobsList() {
        LoginActivity activity = Portal.submitLogin("hr@kedai.example", "kedai123");
        // The screen finishes only on success; the checks below read what the log-in left behind.
        Portal.await(activity::isFinishing);

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(JobsListActivity.class.getName(), next.getComponent().getClassName());
        AccountManager accounts = AccountManager.get(app);
        Account account = accounts.getAccountsByType(app.getString(R.string.config_account_type))[0];
        assertEquals("hr@kedai.example", account.name);
        // A token under the Full access type, the type the other tests read the session from.
        assertNotNull(accounts.peekAuthToken(account, "Full access"));
        // Automatic sync must be switched on for the new account under this authority.
        assertTrue(ContentResolver.getSyncAutomatically(account, "my.zalvirel.employer.provider"));
        assertEquals("hr@kedai.example", AppUtils.getEmployerId(app));
        try (Cursor profile = app.getContentResolver().query(ProfileColumns.CONTENT_URI, null, null, null, null)) {
            assertTrue(profile.moveToFirst());
            // The profile table holds a row for the logged-in email.
            assertEquals("hr@kedai.example", profile.getString(profile.getColumnIndex("email")));
        }
    }

    @Test
    public void emptyFieldsShowTheirErrors() {
        LoginActivity activity = Portal.submitLogin("", "");

        // The error is set on the email TextInputLayout, not on the EditText inside it.
        assertEquals(app.getString(R.string.email_required), ((TextInputLayout) activity.findViewById(R.id.txt_email_layout)).getError());
        // Empty input is refused without leaving the screen.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aWrongPasswordShowsTheFailure() {
        LoginActivity activity = Portal.submitLogin("hr@kedai.example", "wrong");
        String failed = app.getString(R.string.login_failed);
        Portal.await(() -> Portal.findText(activity.getWindow().getDecorView(), failed) != null);

        assertFalse(activity.isFinishing());
        // A refused log-in stores no employer id.
        assertNull(AppUtils.getEmployerId(app));
    }

    @Test
    public void aJobSeekerIsOfferedTheirAppAndTheNextAttemptGetsItsOwnMessage() {
        LoginActivity activity = Portal.submitLogin("aisyah@seeker.example", "seeker123");
        String refused = app.getString(R.string.login_jobseeker);
        android.view.View root = activity.getWindow().getDecorView();
        // The job-seeker refusal comes as a snackbar with a download action.
        Portal.await(() -> Portal.findText(root, refused) != null);

        android.widget.TextView download = (android.widget.TextView) root.findViewById(R.id.snackbar_action);
        assertEquals(app.getString(R.string.download), download.getText().toString());
        // No account is added for a job seeker.
        assertEquals(0, AccountManager.get(app).getAccountsByType(app.getString(R.string.config_account_type)).length);

        download.performClick();
        // Tapping download dismisses the snackbar before the next attempt is made.
        Portal.await(() -> Portal.findText(root, refused) == null);
        ((android.widget.EditText) activity.findViewById(R.id.txt_email)).setText("hr@kedai.example");
        ((android.widget.EditText) activity.findViewById(R.id.txt_password)).setText("wrong");
        activity.findViewById(R.id.btn_login).performClick();
        // A wrong password after that gets the ordinary failure text.
        Portal.await(() -> Portal.findText(root, app.getString(R.string.login_failed)) != null);
    }
}
