/*
 * Connects the employer account type to Android's AccountManager. Adding an account, or asking for
 * a token when none is cached, returns an Intent for LoginActivity. That Intent carries the
 * account type, the token type and the AccountAuthenticatorResponse, so the activity can report
 * back to the waiting caller. A cached token is returned directly, with no login step. Removing an
 * account clears app user data once removal is confirmed; editProperties, confirmCredentials,
 * getAuthTokenLabel, updateCredentials and hasFeatures all return null.
 */
package my.zalvirel.employers.api.auth;

import android.accounts.AbstractAccountAuthenticator;
import android.accounts.Account;
import android.accounts.AccountAuthenticatorResponse;
import android.accounts.AccountManager;
import android.accounts.NetworkErrorException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import my.zalvirel.employers.core.AppUtils;
import my.zalvirel.employers.ui.welcome.LoginActivity;

/**
 * Custom implementation of the {@link AbstractAccountAuthenticator}.
 */
public class EmployerAccountAuthenticator extends AbstractAccountAuthenticator {
    /**
     * Token type under which AccountManager stores the session. AccessorInfoHeaderInjector reads
     * the token with the same value, so changing it makes stored sessions unreachable.
     */
    public static final String AUTH_TOKEN_TYPE_FULL_ACCESS = "Full access";
    /**
     * Used both to reach AccountManager and to build the LoginActivity intents.
     */
    private final Context context;

    public EmployerAccountAuthenticator(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public Bundle editProperties(AccountAuthenticatorResponse response, String accountType) {
        // Not implemented
        return null;
    }

    @Override
    public Bundle addAccount(AccountAuthenticatorResponse response, String accountType, String authTokenType, String[] requiredFeatures, Bundle options) {
        // The login screen is returned, not started: AccountManager hands the KEY_INTENT to the
        // caller, which launches it.
        final Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("ACCOUNT_TYPE", accountType);
        intent.putExtra("AUTH_TYPE", authTokenType);
        // Passing the response lets LoginActivity deliver the new account result back to the
        // AccountManager caller.
        intent.putExtra(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE, response);
        final Bundle bundle = new Bundle();
        bundle.putParcelable(AccountManager.KEY_INTENT, intent);
        return bundle;
    }

    @Override
    public Bundle confirmCredentials(AccountAuthenticatorResponse response, Account account, Bundle options) {
        // Not implemented
        return null;
    }

    @Override
    public Bundle getAuthToken(AccountAuthenticatorResponse response, Account account, String authTokenType, Bundle options) {
        final AccountManager accountManager = AccountManager.get(context);
        // peekAuthToken reads only the token stored locally for this account and token type. It
        // does not start a login.
        final String token = accountManager.peekAuthToken(account, authTokenType);
        final Bundle bundle;
        // isEmpty covers both null and "", so an empty stored token also leads to the login page.
        if (!TextUtils.isEmpty(token)) {
            // Return the cached token
            bundle = new Bundle();
            bundle.putString(AccountManager.KEY_ACCOUNT_NAME, account.name);
            bundle.putString(AccountManager.KEY_ACCOUNT_TYPE, account.type);
            bundle.putString(AccountManager.KEY_AUTHTOKEN, token);
        } else {
            // Open the login page if the token isn't available
            final Intent intent = new Intent(context, LoginActivity.class);
            // The response travels with the intent, so LoginActivity can return the token to the
            // original getAuthToken caller.
            intent.putExtra(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE, response);
            intent.putExtra("ACCOUNT_TYPE", account.type);
            intent.putExtra("AUTH_TYPE", authTokenType);
            bundle = new Bundle();
            bundle.putParcelable(AccountManager.KEY_INTENT, intent);
        }
        return bundle;
    }

    @Override
    public String getAuthTokenLabel(String authTokenType) {
        // Not implemented
        return null;
    }

    @Override
    public Bundle updateCredentials(AccountAuthenticatorResponse response, Account account, String authTokenType, Bundle options) {
        // Not implemented
        return null;
    }

    @Override
    public Bundle hasFeatures(AccountAuthenticatorResponse response, Account account, String[] features) {
        // Not implemented
        return null;
    }

    @Override
    public Bundle getAccountRemovalAllowed(AccountAuthenticatorResponse response, Account account) throws NetworkErrorException {
        // Clear user data when the account removal is allowed
        Bundle result = super.getAccountRemovalAllowed(response, account);
        // The base implementation allows removal. Data is cleared only when the bundle holds a
        // boolean decision and no intent, because an intent means the decision still waits on the
        // user.
        if (result != null && result.containsKey(AccountManager.KEY_BOOLEAN_RESULT) &&
                !result.containsKey(AccountManager.KEY_INTENT)) {
            final boolean removalAllowed = result.getBoolean(AccountManager.KEY_BOOLEAN_RESULT);
            if (removalAllowed) {
                // User data is cleared before the result goes back to AccountManager.
                AppUtils.clearUserData(context);
            }
        }
        return result;
    }
}
