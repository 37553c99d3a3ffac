/*
 * Dagger members injector for ProfileActivity. After the AppCompatActivity injector runs, it sets
 * apiService from the EmployerApi provider and tracker from the analytics Tracker provider,
 * calling get() on each once per injection. AvatarUploadCallback later reads tracker to log avatar
 * uploads.
 */
package my.zalvirel.employers.ui.profile;

import android.support.v7.app.AppCompatActivity;

import com.google.android.gms.analytics.Tracker;

import dagger.MembersInjector;

import javax.inject.Provider;

import my.zalvirel.employers.api.EmployerApi;

public final class ProfileActivityMembersInjector implements MembersInjector<ProfileActivity> {
  private final MembersInjector<AppCompatActivity> membersInjector;
  private final Provider<EmployerApi> employerApiProvider;
  private final Provider<Tracker> analyticsTrackerProvider;

  public ProfileActivityMembersInjector(MembersInjector<AppCompatActivity> membersInjector, Provider<EmployerApi> employerApiProvider, Provider<Tracker> analyticsTrackerProvider) {  
    // These asserts only fire when assertions are enabled; without them, null providers are stored
    // and fail during injectActivity.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert employerApiProvider != null;
    this.employerApiProvider = employerApiProvider;
    assert analyticsTrackerProvider != null;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
  }

  @Override
  public void injectMembers(ProfileActivity instance) {
    injectActivity(instance);
  }

  public void injectActivity(ProfileActivity instance) {  
    // Null is rejected before any field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    membersInjector.injectMembers(instance);
    // Both fields are set only after the supertype injector has finished.
    instance.apiService = employerApiProvider.get();
    instance.tracker = analyticsTrackerProvider.get();
  }

  public static MembersInjector<ProfileActivity> create(MembersInjector<AppCompatActivity> membersInjector, Provider<EmployerApi> employerApiProvider, Provider<Tracker> analyticsTrackerProvider) {  
      return new ProfileActivityMembersInjector(membersInjector, employerApiProvider, analyticsTrackerProvider);
  }
}
