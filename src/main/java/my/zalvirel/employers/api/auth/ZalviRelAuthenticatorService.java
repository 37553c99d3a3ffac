/*
 * Bound service that gives the system access to the employer account authenticator. onBind builds
 * an authenticator on this service's own context and returns its binder. That instance replaces
 * the one created when the field was initialized.
 */
package my.zalvirel.employers.api.auth;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Defines the {@link android.app.Service} that provides the {@link EmployerAccountAuthenticator}
 */
public class ZalviRelAuthenticatorService extends Service {
    private EmployerAccountAuthenticator employerAccountAuthenticator = new EmployerAccountAuthenticator(this.getApplication());

    @Override
    public IBinder onBind(Intent intent) {
        employerAccountAuthenticator = new EmployerAccountAuthenticator(this);
        return employerAccountAuthenticator.getIBinder();
    }
}
