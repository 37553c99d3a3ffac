package my.zalvirel.employers.ui.shared;

import android.support.v7.a.t;

import my.zalvirel.employers.api.EmployerApi;

/**
 * Sets up a NavDrawerActivity: first the activity-level members through activityMembersInjector,
 * then employerApi from employerApiProvider.
 */
public final class NavDrawerActivityMembersInjector implements a.a_2<NavDrawerActivity> {
  private final a.a_2<t> activityMembersInjector;
  private final d.a.a_2<EmployerApi> employerApiProvider;

  public NavDrawerActivityMembersInjector(a.a_2<t> activityMembersInjector,
      d.a.a_2<EmployerApi> employerApiProvider) {
    // assert only runs when assertions are enabled. Otherwise a null argument is stored as is, and
    // the failure comes later in injectMembers.
    assert activityMembersInjector != null;
    this.activityMembersInjector = activityMembersInjector;
    assert employerApiProvider != null;
    this.employerApiProvider = employerApiProvider;
  }

  @Override
  public void injectMembers(NavDrawerActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    this.activityMembersInjector.injectMembers(instance);
    // employerApi is set only after the parent injector has run, so parent fields are in place
    // first.
    instance.employerApi = employerApiProvider.a();
  }

  public static a.a_2<NavDrawerActivity> create(
      a.a_2<t> activityMembersInjector, d.a.a_2<EmployerApi> employerApiProvider) {
    return new NavDrawerActivityMembersInjector(activityMembersInjector, employerApiProvider);
  }
}
