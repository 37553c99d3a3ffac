/*
 * Injects CancelInterviewService: the supertype injector runs first, then the api field receives a
 * value from the EmployerApi provider.
 */
package my.zalvirel.employers.core;

import com.google.android.gms.gcm.GcmTaskService;

import dagger.MembersInjector;
import javax.inject.Provider;

import my.zalvirel.employers.api.EmployerApi;

public final class CancelInterviewService_MembersInjector implements MembersInjector<CancelInterviewService> {
  private final MembersInjector<GcmTaskService> serviceInjector;
  private final Provider<EmployerApi> employerApiProvider;
  /**
   * The asserts check for null only when assertions are enabled. Otherwise a null argument is
   * stored and fails later, at injection.
   */
  public CancelInterviewService_MembersInjector(MembersInjector<GcmTaskService> serviceInjector, Provider<EmployerApi> employerApiProvider) {  
    assert serviceInjector != null;
    this.serviceInjector = serviceInjector;
    assert employerApiProvider != null;
    this.employerApiProvider = employerApiProvider;
  }
  
  @Override 
  public void injectMembers(CancelInterviewService instance) {  
    injectService(instance);
  }
  
  /**
   * A null instance throws at once. The api field is package-visible, so this class, in the same
   * package, assigns it directly.
   */
  public void injectService(CancelInterviewService instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    serviceInjector.injectMembers(instance);
    instance.api = employerApiProvider.get();
  }
  
  public static MembersInjector<CancelInterviewService> create(MembersInjector<GcmTaskService> serviceInjector, Provider<EmployerApi> employerApiProvider) {  
    return new CancelInterviewService_MembersInjector(serviceInjector, employerApiProvider);
  }
}
