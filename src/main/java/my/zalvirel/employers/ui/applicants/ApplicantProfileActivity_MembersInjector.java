/*
 * Dagger members injector for ApplicantProfileActivity. injectMembers rejects a null target, runs
 * the AppCompatActivity base injector, then sets the activity's downloadManager, employerApi and
 * tracker fields, each from its own provider. The static create method builds the injector from
 * the same four arguments as the constructor. Its assert checks on the constructor arguments take
 * effect only when assertions are enabled.
 */
package my.zalvirel.employers.ui.applicants;

import android.app.DownloadManager;
import android.support.v7.app.AppCompatActivity;

import com.google.android.gms.analytics.Tracker;

import dagger.MembersInjector;

import javax.inject.Provider;

import my.zalvirel.employers.api.EmployerApi;

public final class ApplicantProfileActivity_MembersInjector implements MembersInjector<ApplicantProfileActivity> {
  private final MembersInjector<AppCompatActivity> activityInjector;
  private final Provider<DownloadManager> downloadManagerProvider;
  private final Provider<EmployerApi> employerApiProvider;
  private final Provider<Tracker> analyticsTrackerProvider;

  public ApplicantProfileActivity_MembersInjector(MembersInjector<AppCompatActivity> activityInjector, Provider<DownloadManager> downloadManagerProvider, Provider<EmployerApi> employerApiProvider, Provider<Tracker> analyticsTrackerProvider) {  
    assert activityInjector != null;
    this.activityInjector = activityInjector;
    assert downloadManagerProvider != null;
    this.downloadManagerProvider = downloadManagerProvider;
    assert employerApiProvider != null;
    this.employerApiProvider = employerApiProvider;
    assert analyticsTrackerProvider != null;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
  }

  @Override
  public void injectMembers(ApplicantProfileActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Inherited members are injected first, before this class's own fields are assigned.
    this.activityInjector.injectMembers(instance);
    // Each provider's get() is called on every injection, so a new activity receives whatever
    // instance that provider's scope hands out.
    instance.downloadManager = downloadManagerProvider.get();
    instance.employerApi = employerApiProvider.get();
    instance.tracker = analyticsTrackerProvider.get();
  }

  public static MembersInjector<ApplicantProfileActivity> create(MembersInjector<AppCompatActivity> activityInjector, Provider<DownloadManager> downloadManagerProvider, Provider<EmployerApi> employerApiProvider, Provider<Tracker> analyticsTrackerProvider) {
    return new ApplicantProfileActivity_MembersInjector(activityInjector, downloadManagerProvider, employerApiProvider, analyticsTrackerProvider);
  }
}
