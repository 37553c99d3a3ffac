/*
 * Dagger members injector for WelcomeFourActivityFragment. It first runs the injector for the
 * support Fragment base class, then sets the api and tracker fields from their providers. Each
 * call to injectMembers asks both providers again. Whether that returns a new or a shared object
 * depends on how the providers are bound. Instances are built through the static create factory.
 */
package my.zalvirel.employers.ui.welcome;

import android.support.v4.app.Fragment;

import com.google.android.gms.analytics.Tracker;

import dagger.MembersInjector;

import javax.inject.Provider;

import my.zalvirel.employers.api.EmployerApi;

public final class WelcomeFourActivityFragment_MembersInjector implements MembersInjector<WelcomeFourActivityFragment> {
  private final MembersInjector<Fragment> fragmentInjector;
  private final Provider<EmployerApi> employerApiProvider;
  private final Provider<Tracker> analyticsProvider;

  public WelcomeFourActivityFragment_MembersInjector(MembersInjector<Fragment> fragmentInjector, Provider<EmployerApi> employerApiProvider, Provider<Tracker> analyticsProvider) {  
    // Checked only when assertions are enabled; otherwise a null provider surfaces later as a
    // NullPointerException.
    assert fragmentInjector != null;
    this.fragmentInjector = fragmentInjector;
    assert employerApiProvider != null;
    this.employerApiProvider = employerApiProvider;
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public void injectMembers(WelcomeFourActivityFragment instance) {
    if (instance == null) {
      // Rejects a null target before any injector or provider is touched.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base class injection comes first so that superclass fields are set before this class's
    // fields.
    fragmentInjector.injectMembers(instance);
    instance.api = employerApiProvider.get();
    instance.tracker = analyticsProvider.get();
  }

  public static MembersInjector<WelcomeFourActivityFragment> create(MembersInjector<Fragment> fragmentInjector, Provider<EmployerApi> employerApiProvider, Provider<Tracker> analyticsProvider) {  
      return new WelcomeFourActivityFragment_MembersInjector(fragmentInjector, employerApiProvider, analyticsProvider);
  }
}
