/*
 * Sets the injected fields of JobsListActivityFragment. The Fragment-level injector runs first,
 * and then employerApi and tracker are taken from their providers, one get per injection. create
 * builds the injector, and injectMembers only forwards to injectFragment.
 */
package my.zalvirel.employers.ui.jobs;

import android.support.v4.app.Fragment;

import com.google.android.gms.analytics.Tracker;

import dagger.MembersInjector;

import javax.inject.Provider;

import my.zalvirel.employers.api.EmployerApi;

public final class JobsListFragmentMembersInjector implements MembersInjector<JobsListActivityFragment> {
  private final MembersInjector<Fragment> fragmentInjector;
  private final Provider<EmployerApi> apiProvider;
  private final Provider<Tracker> analyticsProvider;

  @Override
public void injectMembers(JobsListActivityFragment instance) {
    injectFragment(instance);
  }

  public JobsListFragmentMembersInjector(
      MembersInjector<Fragment> fragmentInjector,
      Provider<EmployerApi> apiProvider,
      Provider<Tracker> analyticsProvider) {
    // These checks only take effect when assertions are enabled. Otherwise a null dependency is
    // kept and fails when injection runs.
    assert fragmentInjector != null;
    this.fragmentInjector = fragmentInjector;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
  }

  public void injectFragment(JobsListActivityFragment instance) {
    // A null target is rejected before any provider is called, so no field is left half-set.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Inherited Fragment members are filled before employerApi and tracker.
    fragmentInjector.injectMembers(instance);
    instance.employerApi = apiProvider.get();
    instance.tracker = analyticsProvider.get();
  }

  public static MembersInjector<JobsListActivityFragment> create(
      MembersInjector<Fragment> fragmentInjector,
      Provider<EmployerApi> apiProvider,
      Provider<Tracker> analyticsProvider) {
    return new JobsListFragmentMembersInjector(fragmentInjector, apiProvider, analyticsProvider);
  }
}
