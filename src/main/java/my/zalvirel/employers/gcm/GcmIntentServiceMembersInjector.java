/*
 * Sets the two package-private dependencies of GcmIntentService. injectMembers first applies the
 * IntentService injector, then fills notificationManager and employerApi from their providers,
 * taking a fresh value from each on every call. create is a static factory that only forwards to
 * the constructor. The constructor checks its arguments with assert, which runs only when
 * assertions are enabled, so a null provider can otherwise pass unnoticed. A null instance passed
 * to injectMembers always throws NullPointerException.
 */
package my.zalvirel.employers.gcm;

import android.app.IntentService;
import android.app.NotificationManager;

import dagger.MembersInjector;
import javax.inject.Provider;

import my.zalvirel.employers.api.EmployerApi;

public final class GcmIntentServiceMembersInjector implements MembersInjector<GcmIntentService> {
  private final MembersInjector<IntentService> serviceMembersInjector;
  private final Provider<NotificationManager> notificationManagerProvider;
  private final Provider<EmployerApi> employerApiProvider;

  public GcmIntentServiceMembersInjector(
      MembersInjector<IntentService> serviceMembersInjector,
      Provider<NotificationManager> notificationManagerProvider,
      Provider<EmployerApi> employerApiProvider) {
    assert serviceMembersInjector != null;
    this.serviceMembersInjector = serviceMembersInjector;
    assert notificationManagerProvider != null;
    this.notificationManagerProvider = notificationManagerProvider;
    assert employerApiProvider != null;
    this.employerApiProvider = employerApiProvider;
  }

  @Override
  public void injectMembers(GcmIntentService instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    serviceMembersInjector.injectMembers(instance);
    // The fields are assigned after the supertype injector has run, so this class's own values are
    // the last ones written.
    instance.notificationManager = notificationManagerProvider.get();
    instance.employerApi = employerApiProvider.get();
  }

  public static MembersInjector<GcmIntentService> create(
      MembersInjector<IntentService> serviceMembersInjector,
      Provider<NotificationManager> notificationManagerProvider,
      Provider<EmployerApi> employerApiProvider) {
    return new GcmIntentServiceMembersInjector(
        serviceMembersInjector, notificationManagerProvider, employerApiProvider);
  }
}
