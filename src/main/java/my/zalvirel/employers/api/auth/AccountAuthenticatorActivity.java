/*
 * The authenticator response arrives in onCreate with the launching intent and is answered once,
 * in finish.
 */
package my.zalvirel.employers.api.auth;

import android.accounts.AccountAuthenticatorResponse;
import android.accounts.AccountManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * An AppCompatActivity that answers the account authenticator that started it, as the platform's
 * AccountAuthenticatorActivity does: the result set by setAccountAuthenticatorResult is handed
 * back when the activity finishes, and with no result the request counts as cancelled.
 */
public class AccountAuthenticatorActivity extends AppCompatActivity {
    private AccountAuthenticatorResponse accountAuthenticatorResponse;
    private Bundle resultBundle;

    /**
     * Only stores the bundle; nothing is sent until finish, and a later call replaces an earlier
     * result.
     */
    public final void setAccountAuthenticatorResult(Bundle result) {
        resultBundle = result;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Null when the activity was opened without an authenticator request; finish then just
        // closes the screen.
        accountAuthenticatorResponse = getIntent().getParcelableExtra(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE);
        if (accountAuthenticatorResponse != null) {
            // onRequestContinued tells the waiting AccountManager caller that the request is still
            // in progress while this screen is open.
            accountAuthenticatorResponse.onRequestContinued();
        }
    }

    @Override
    public void finish() {
        if (accountAuthenticatorResponse != null) {
            if (resultBundle != null) {
                accountAuthenticatorResponse.onResult(resultBundle);
            } else {
                accountAuthenticatorResponse.onError(AccountManager.ERROR_CODE_CANCELED, "canceled");
            }
            // Cleared so that a second call to finish sends no second answer.
            accountAuthenticatorResponse = null;
        }
        super.finish();
    }
}
