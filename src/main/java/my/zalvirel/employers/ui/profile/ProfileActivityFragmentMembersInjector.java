/*
 * Dagger members injector for ProfileActivityFragment. It first runs the supertype Fragment
 * injector on the instance, then sets employerApi from its provider with one get() per injection.
 */
package my.zalvirel.employers.ui.profile;

import android.support.v4.app.Fragment;

import dagger.MembersInjector;

import javax.inject.Provider;

import my.zalvirel.employers.api.EmployerApi;

public final class ProfileActivityFragmentMembersInjector implements MembersInjector<ProfileActivityFragment> {
  private final MembersInjector<Fragment> membersInjector;
  private final Provider<EmployerApi> employerApiProvider;

  public ProfileActivityFragmentMembersInjector(MembersInjector<Fragment> membersInjector, Provider<EmployerApi> employerApiProvider) {  
    // These asserts only fire when assertions are enabled; otherwise a null argument is stored and
    // fails at the first injection.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert employerApiProvider != null;
    this.employerApiProvider = employerApiProvider;
  }

  @Override
  public void injectMembers(ProfileActivityFragment instance) {
    injectFragment(instance);
  }

  public void injectFragment(ProfileActivityFragment instance) {  
    // Null is rejected before either step runs, so a partial injection never happens.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The supertype injector runs first and this class's field is set after it.
    membersInjector.injectMembers(instance);
    instance.employerApi = employerApiProvider.get();
  }

  /**
   * Static factory that does nothing more than call the constructor.
   */
  public static MembersInjector<ProfileActivityFragment> create(MembersInjector<Fragment> membersInjector, Provider<EmployerApi> employerApiProvider) {  
      return new ProfileActivityFragmentMembersInjector(membersInjector, employerApiProvider);
  }
}
