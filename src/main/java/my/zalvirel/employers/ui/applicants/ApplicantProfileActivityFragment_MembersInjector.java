/*
 * Dagger members injector for ApplicantProfileActivityFragment. injectMembers first runs the
 * injector for the Fragment base type, then fills the fragment's tracker and employerApi fields
 * from their providers. create is a static factory that builds the injector from the same three
 * arguments as the constructor.
 */
package my.zalvirel.employers.ui.applicants;

import android.support.v4.app.Fragment;

import com.google.android.gms.analytics.Tracker;

import dagger.MembersInjector;

import javax.inject.Provider;

import my.zalvirel.employers.api.EmployerApi;

public final class ApplicantProfileActivityFragment_MembersInjector implements MembersInjector<ApplicantProfileActivityFragment> {
  private final MembersInjector<Fragment> fragmentInjector;
  private final Provider<Tracker> analyticsTrackerProvider;
  private final Provider<EmployerApi> employerApiProvider;

  public ApplicantProfileActivityFragment_MembersInjector(MembersInjector<Fragment> fragmentInjector, Provider<Tracker> analyticsTrackerProvider, Provider<EmployerApi> employerApiProvider) {  
    // These assert checks run only when the JVM has assertions enabled; otherwise a null argument
    // is stored as given.
    assert fragmentInjector != null;
    this.fragmentInjector = fragmentInjector;
    assert analyticsTrackerProvider != null;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    assert employerApiProvider != null;
    this.employerApiProvider = employerApiProvider;
  }

  @Override
  public void injectMembers(ApplicantProfileActivityFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-type injection runs before the subclass fields are set, so inherited members are in
    // place first.
    this.fragmentInjector.injectMembers(instance);
    // Each call asks the providers anew, so whether two fragments share a Tracker or EmployerApi
    // depends on how those providers are scoped.
    instance.tracker = analyticsTrackerProvider.get();
    instance.employerApi = employerApiProvider.get();
  }

  public static MembersInjector<ApplicantProfileActivityFragment> create(MembersInjector<Fragment> fragmentInjector, Provider<Tracker> analyticsTrackerProvider, Provider<EmployerApi> employerApiProvider) {
    return new ApplicantProfileActivityFragment_MembersInjector(fragmentInjector, analyticsTrackerProvider, employerApiProvider);
  }
}
