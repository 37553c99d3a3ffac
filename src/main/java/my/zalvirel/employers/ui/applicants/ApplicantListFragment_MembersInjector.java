/*
 * Dagger members injector for ApplicantListFragment. It runs the Fragment-level injector first,
 * then fills employerApi and tracker from their providers. create is a static factory that calls
 * the same constructor.
 */
package my.zalvirel.employers.ui.applicants;

import android.support.v4.app.Fragment;

import com.google.android.gms.analytics.Tracker;

import dagger.MembersInjector;

import javax.inject.Provider;

import my.zalvirel.employers.api.EmployerApi;

public final class ApplicantListFragment_MembersInjector implements MembersInjector<ApplicantListFragment> {
  private final MembersInjector<Fragment> parentInjector;
  private final Provider<EmployerApi> apiProvider;
  private final Provider<Tracker> analyticsProvider;

  public ApplicantListFragment_MembersInjector(MembersInjector<Fragment> parentInjector,
      Provider<EmployerApi> apiProvider, Provider<Tracker> analyticsProvider) {
    // Java assertions only run when enabled at runtime, so these null checks are not guaranteed to
    // execute.
    assert parentInjector != null;
    this.parentInjector = parentInjector;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public void injectMembers(ApplicantListFragment instance) {
    // A null target is rejected before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The parent injector runs first, so members declared for Fragment are set before this class's
    // fields.
    parentInjector.injectMembers(instance);
    // Each injection calls get() on the providers, so whether instances are shared depends on how
    // those providers are scoped.
    instance.employerApi = apiProvider.get();
    instance.tracker = analyticsProvider.get();
  }

  public static MembersInjector<ApplicantListFragment> create(MembersInjector<Fragment> parentInjector,
      Provider<EmployerApi> apiProvider, Provider<Tracker> analyticsProvider) {
    return new ApplicantListFragment_MembersInjector(parentInjector, apiProvider, analyticsProvider);
  }

}
