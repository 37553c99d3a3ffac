/*
 * Sets the dependency fields of JobsListActivity. The NavDrawerActivity injector fills the
 * inherited members first, and then api, tracker and store are each set from their own provider.
 * create is the factory, and injectMembers passes straight through to injectActivity. Each
 * provider is asked once per injection, so whether instances are shared depends on how that
 * provider is scoped.
 */
package my.zalvirel.employers.ui.jobs;

import com.google.android.gms.analytics.Tracker;

import dagger.MembersInjector;

import javax.inject.Provider;

import my.zalvirel.employers.api.EmployerApi;
import my.zalvirel.employers.data.InviteRepository;
import my.zalvirel.employers.ui.shared.NavDrawerActivity;

public final class JobsListActivityMembersInjector implements MembersInjector<JobsListActivity> {
  private final MembersInjector<NavDrawerActivity> activityInjector;
  private final Provider<EmployerApi> apiProvider;
  private final Provider<Tracker> analyticsProvider;
  private final Provider<InviteRepository> dataProvider;

  @Override
public void injectMembers(JobsListActivity instance) {
    injectActivity(instance);
  }

  public JobsListActivityMembersInjector(
      MembersInjector<NavDrawerActivity> activityInjector,
      Provider<EmployerApi> apiProvider,
      Provider<Tracker> analyticsProvider,
      Provider<InviteRepository> dataProvider) {
    // The asserts only run when assertions are enabled. Without them, a null argument is stored
    // and only shows up as a NullPointerException during injection.
    assert activityInjector != null;
    this.activityInjector = activityInjector;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
    assert dataProvider != null;
    this.dataProvider = dataProvider;
  }

  public void injectActivity(JobsListActivity instance) {
    // A null target fails at once with a clear message, instead of failing later partway through
    // setting the fields.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Members of the superclass are injected before this class's own fields, so the parent's state
    // exists first.
    activityInjector.injectMembers(instance);
    instance.api = apiProvider.get();
    instance.tracker = analyticsProvider.get();
    instance.store = dataProvider.get();
  }

  public static MembersInjector<JobsListActivity> create(
      MembersInjector<NavDrawerActivity> activityInjector,
      Provider<EmployerApi> apiProvider,
      Provider<Tracker> analyticsProvider,
      Provider<InviteRepository> dataProvider) {
    return new JobsListActivityMembersInjector(activityInjector, apiProvider, analyticsProvider, dataProvider);
  }
}
