/*
 * Account subclass for employer logins. It adds no state and passes the name and type straight to
 * Account.
 */
package my.zalvirel.employers.api.auth;

import android.accounts.Account;

/**
 * Specific {@link android.accounts.Account} for employers.
 */
public class EmployerAccount extends Account {
    public EmployerAccount(String name, String type) {
        super(name, type);
    }
}
