/*
 * Handles a logout broadcast. It clears stored user data, invalidates the full-access auth token,
 * and removes the first account of the app's account type. When the receiving context is an
 * Activity, it restarts at the login screen.
 */
package my.zalvirel.employers.core;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import my.zalvirel.employers.R;
import my.zalvirel.employers.api.auth.EmployerAccountAuthenticator;
import my.zalvirel.employers.ui.welcome.LoginActivity;

public class LoggedOutReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        AppUtils.clearUserData(context);
        AccountManager accountManager = AccountManager.get(context);
        String type = context.getString(R.string.config_account_type);
        accountManager.invalidateAuthToken(type, EmployerAccountAuthenticator.AUTH_TOKEN_TYPE_FULL_ACCESS);
        Account[] accounts = accountManager.getAccountsByType(type);
        // Only the first matching account is removed. removeAccount is asynchronous and is given
        // no callback, so the receiver does not wait for it.
        if (accounts != null && accounts.length > 0) {
            accountManager.removeAccount(accounts[0], null, null);
        }

        // In a non-Activity context only the cleanup runs and no screen opens.
        if (context instanceof Activity) {
            Intent newIntent = new Intent(context, LoginActivity.class);
            newIntent.putExtra("API_LOGOUT",true);
            // NEW_TASK with CLEAR_TASK discards the existing task, so Back cannot return to
            // logged-in screens. The API_LOGOUT extra tells LoginActivity how it was reached.
            newIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            newIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);

            context.startActivity(newIntent);
        }
    }
}
