/*
 * Injects the NavDrawerActivity's employerApi field by first running the injector for its
 * AppCompatActivity base and then setting the field from the provider, so base-class members are
 * filled before this class's own.
 */
package my.zalvirel.employers.ui.shared;

import android.support.v7.app.AppCompatActivity;

import javax.inject.Provider;

import my.zalvirel.employers.api.EmployerApi;

public final class NavDrawerActivityMembersInjector implements dagger.MembersInjector<NavDrawerActivity> {
  private final dagger.MembersInjector<AppCompatActivity> activityMembersInjector;
  private final Provider<EmployerApi> employerApiProvider;

  public NavDrawerActivityMembersInjector(dagger.MembersInjector<AppCompatActivity> activityMembersInjector,
      Provider<EmployerApi> employerApiProvider) {
    // These asserts only run when assertions are enabled; otherwise null arguments are stored
    // unchecked.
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
    // get() is called on every injection, so each activity receives whatever instance the provider
    // hands out at that moment.
    instance.employerApi = employerApiProvider.get();
  }

  public static dagger.MembersInjector<NavDrawerActivity> create(
      dagger.MembersInjector<AppCompatActivity> activityMembersInjector, Provider<EmployerApi> employerApiProvider) {
    return new NavDrawerActivityMembersInjector(activityMembersInjector, employerApiProvider);
  }
}
