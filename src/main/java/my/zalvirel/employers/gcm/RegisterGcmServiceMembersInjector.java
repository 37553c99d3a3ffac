/*
 * Sets the one package-private dependency of RegisterGcmService. injectMembers first applies the
 * GcmTaskService injector, then fills employerApi from its provider on every call. create only
 * forwards to the constructor. The constructor's assert checks run only when assertions are
 * enabled, while a null instance passed to injectMembers always throws NullPointerException.
 */
package my.zalvirel.employers.gcm;

import com.google.android.gms.gcm.GcmTaskService;

import dagger.MembersInjector;
import javax.inject.Provider;

import my.zalvirel.employers.api.EmployerApi;

public final class RegisterGcmServiceMembersInjector implements MembersInjector<RegisterGcmService> {
  private final MembersInjector<GcmTaskService> serviceMembersInjector;
  private final Provider<EmployerApi> employerApiProvider;

  public RegisterGcmServiceMembersInjector(
      MembersInjector<GcmTaskService> serviceMembersInjector,
      Provider<EmployerApi> employerApiProvider) {
    assert serviceMembersInjector != null;
    this.serviceMembersInjector = serviceMembersInjector;
    assert employerApiProvider != null;
    this.employerApiProvider = employerApiProvider;
  }

  @Override
  public void injectMembers(RegisterGcmService instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    serviceMembersInjector.injectMembers(instance);
    instance.employerApi = employerApiProvider.get();
  }

  public static MembersInjector<RegisterGcmService> create(
      MembersInjector<GcmTaskService> serviceMembersInjector,
      Provider<EmployerApi> employerApiProvider) {
    return new RegisterGcmServiceMembersInjector(serviceMembersInjector, employerApiProvider);
  }
}
