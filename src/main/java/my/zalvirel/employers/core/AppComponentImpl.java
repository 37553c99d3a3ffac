/*
 * Wires every injectable class of the app to the objects it needs. The builder's AppModule feeds
 * five factories: API client, analytics tracker, invite repository, download manager and
 * notification manager. initialize() then passes those shared providers into one members injector
 * per target type. Each inject overload forwards its argument to the matching injector. The
 * factories call the module on every get(), so nothing is cached at this level.
 * EmployerApplication builds the component in its onCreate and exposes it through
 * getAppComponent().
 */
package my.zalvirel.employers.core;

import android.app.DownloadManager;
import android.app.NotificationManager;

import com.google.android.gms.analytics.Tracker;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

import my.zalvirel.employers.api.EmployerApi;
import my.zalvirel.employers.api.ScheduleNewInterviewService;
import my.zalvirel.employers.api.ScheduleNewInterviewService_MembersInjector;
import my.zalvirel.employers.data.EmployerSyncAdapter;
import my.zalvirel.employers.data.InviteRepository;
import my.zalvirel.employers.data.SyncAdapterInjector;
import my.zalvirel.employers.gcm.GcmIntentService;
import my.zalvirel.employers.gcm.GcmIntentServiceMembersInjector;
import my.zalvirel.employers.gcm.RegisterGcmService;
import my.zalvirel.employers.gcm.RegisterGcmServiceMembersInjector;
import my.zalvirel.employers.invite.ConfirmInviteService;
import my.zalvirel.employers.invite.ConfirmInviteServiceMembersInjector;
import my.zalvirel.employers.ui.applicants.ApplicantListFragment;
import my.zalvirel.employers.ui.applicants.ApplicantListFragment_MembersInjector;
import my.zalvirel.employers.ui.applicants.ApplicantProfileActivity;
import my.zalvirel.employers.ui.applicants.ApplicantProfileActivityFragment;
import my.zalvirel.employers.ui.applicants.ApplicantProfileActivityFragment_MembersInjector;
import my.zalvirel.employers.ui.applicants.ApplicantProfileActivity_MembersInjector;
import my.zalvirel.employers.ui.applicants.ApplicantsAdapter;
import my.zalvirel.employers.ui.applicants.ApplicantsAdapter_MembersInjector;
import my.zalvirel.employers.ui.applicants.InterviewScheduleDialog;
import my.zalvirel.employers.ui.applicants.InterviewScheduleDialog_MembersInjector;
import my.zalvirel.employers.ui.applicants.RescheduleRequestDialogFragment;
import my.zalvirel.employers.ui.applicants.RescheduleRequestDialogFragment_MembersInjector;
import my.zalvirel.employers.ui.interviews.InterviewsActivityFragment;
import my.zalvirel.employers.ui.interviews.InterviewsFragmentMembersInjector;
import my.zalvirel.employers.ui.jobs.JobsListActivity;
import my.zalvirel.employers.ui.jobs.JobsListActivityFragment;
import my.zalvirel.employers.ui.jobs.JobsListActivityMembersInjector;
import my.zalvirel.employers.ui.jobs.JobsListFragmentMembersInjector;
import my.zalvirel.employers.ui.profile.ProfileActivity;
import my.zalvirel.employers.ui.profile.ProfileActivityFragment;
import my.zalvirel.employers.ui.profile.ProfileActivityFragmentMembersInjector;
import my.zalvirel.employers.ui.profile.ProfileActivityMembersInjector;
import my.zalvirel.employers.ui.shared.NavDrawerActivity;
import my.zalvirel.employers.ui.shared.NavDrawerActivityMembersInjector;
import my.zalvirel.employers.ui.welcome.WelcomeActivity;
import my.zalvirel.employers.ui.welcome.WelcomeActivity_MembersInjector;
import my.zalvirel.employers.ui.welcome.WelcomeFourActivityFragment;
import my.zalvirel.employers.ui.welcome.WelcomeFourActivityFragment_MembersInjector;

public final class AppComponentImpl implements ComponentInjector {
  /**
   * One members injector per injectable type. Each is assigned once, in initialize(), and never
   * reassigned, so the inject overloads use them without null checks.
   */
  private MembersInjector<EmployerSyncAdapter> syncAdapterInjector;
  private MembersInjector<ApplicantProfileActivity> applicantProfileInjector;
  private MembersInjector<JobsListActivity> jobsListInjector;
  private MembersInjector<ProfileActivity> profileInjector;
  private MembersInjector<WelcomeActivity> welcomeInjector;
  private MembersInjector<ApplicantListFragment> applicantListInjector;
  private MembersInjector<ApplicantProfileActivityFragment> applicantProfileFragmentInjector;
  private MembersInjector<ApplicantsAdapter> applicantsAdapterInjector;
  private MembersInjector<JobsListActivityFragment> jobsListFragmentInjector;
  private MembersInjector<ProfileActivityFragment> profileFragmentInjector;
  private MembersInjector<WelcomeFourActivityFragment> welcomeFourFragmentInjector;
  private MembersInjector<ConfirmInviteService> confirmInviteInjector;
  private MembersInjector<GcmIntentService> gcmIntentInjector;
  private MembersInjector<NavDrawerActivity> navDrawerInjector;
  private MembersInjector<ScheduleNewInterviewService> scheduleNewInterviewInjector;
  private MembersInjector<RegisterGcmService> registerGcmInjector;
  private MembersInjector<CancelInterviewService> cancelInterviewInjector;
  /**
   * Providers built from the AppModule. The same provider object is handed to every injector that
   * needs that type, but each get() still calls the module again.
   */
  private Provider<EmployerApi> employerApiProvider;
  private Provider<InviteRepository> repositoryProvider;
  private Provider<Tracker> analyticsTrackerProvider;
  private Provider<DownloadManager> downloadManagerProvider;
  private Provider<NotificationManager> notificationManagerProvider;
  /**
   * These three injectors take only the analytics tracker provider.
   */
  private MembersInjector<InterviewScheduleDialog> interviewScheduleDialogInjector;
  private MembersInjector<InterviewsActivityFragment> interviewsFragmentInjector;
  private MembersInjector<RescheduleRequestDialogFragment> rescheduleDialogInjector;
  
  /**
   * Package-private, so instances come only through AppComponentBuilder.build(), which has already
   * checked that appModule is set. The assert runs only when assertions are enabled.
   */
  AppComponentImpl(AppComponentBuilder builder) {  
    assert builder != null;
    initialize(builder);
  }
  
  /**
   * Returns an empty builder. setAppModule must be called on it before build().
   */
  public static AppComponentBuilder builder() {  
    return new AppComponentBuilder();
  }
  
  /**
   * Order matters here because create() receives the current value of each field. A provider field
   * assigned after the injector that uses it would be passed as null.
   */
  private void initialize(final AppComponentBuilder builder) {  
    // The three providers most injectors share are created first. The sync adapter injector right
    // after them needs all three.
    this.employerApiProvider = EmployerApiFactory.create(builder.appModule);
    this.analyticsTrackerProvider = AnalyticsTrackerFactory.create(builder.appModule);
    this.repositoryProvider = RepositoryFactory.create(builder.appModule);
    // noOp() as the first argument means no supertype members are injected before this type's own
    // fields. The same holds for every other injector here except jobsListInjector.
    this.syncAdapterInjector = SyncAdapterInjector.create(
        MembersInjectors.noOp(), 
        employerApiProvider, 
        analyticsTrackerProvider, 
        repositoryProvider);
    // The download manager provider is created just before its first user. Both the applicant
    // profile activity and the applicants adapter take it.
    this.downloadManagerProvider = DownloadManagerFactory.create(builder.appModule);
    this.applicantProfileInjector = ApplicantProfileActivity_MembersInjector.create(
        MembersInjectors.noOp(), 
        downloadManagerProvider, 
        employerApiProvider, 
        analyticsTrackerProvider);
    // Must be created before jobsListInjector, which takes it as its first argument where every
    // other injector gets noOp(). Swapping the two assignments would pass a null field.
    this.navDrawerInjector = NavDrawerActivityMembersInjector.create(
        MembersInjectors.noOp(), 
        employerApiProvider);
    this.jobsListInjector = JobsListActivityMembersInjector.create(
        navDrawerInjector, 
        employerApiProvider, 
        analyticsTrackerProvider, 
        repositoryProvider);
    this.profileInjector = ProfileActivityMembersInjector.create(
        MembersInjectors.noOp(), 
        employerApiProvider, 
        analyticsTrackerProvider);
    this.welcomeInjector = WelcomeActivity_MembersInjector.create(
        MembersInjectors.noOp(), 
        analyticsTrackerProvider);
    this.applicantListInjector = ApplicantListFragment_MembersInjector.create(
        MembersInjectors.noOp(), 
        employerApiProvider, 
        analyticsTrackerProvider);
    this.applicantProfileFragmentInjector = ApplicantProfileActivityFragment_MembersInjector.create(
        MembersInjectors.noOp(), 
        analyticsTrackerProvider, 
        employerApiProvider);
    this.applicantsAdapterInjector = ApplicantsAdapter_MembersInjector.create(
        MembersInjectors.noOp(), 
        downloadManagerProvider, 
        employerApiProvider);
    this.jobsListFragmentInjector = JobsListFragmentMembersInjector.create(
        MembersInjectors.noOp(), 
        employerApiProvider, 
        analyticsTrackerProvider);
    this.profileFragmentInjector = ProfileActivityFragmentMembersInjector.create(
        MembersInjectors.noOp(), 
        employerApiProvider);
    this.welcomeFourFragmentInjector = WelcomeFourActivityFragment_MembersInjector.create(
        MembersInjectors.noOp(), 
        employerApiProvider, 
        analyticsTrackerProvider);
    this.confirmInviteInjector = ConfirmInviteServiceMembersInjector.create(
        MembersInjectors.noOp(), 
        employerApiProvider, 
        repositoryProvider);
    // The notification manager provider is used only by the GCM intent service injector.
    this.notificationManagerProvider = NotificationManagerFactory.create(builder.appModule);
    this.gcmIntentInjector = GcmIntentServiceMembersInjector.create(
        MembersInjectors.noOp(), 
        notificationManagerProvider, 
        employerApiProvider);
    this.scheduleNewInterviewInjector = ScheduleNewInterviewService_MembersInjector.create(
        MembersInjectors.noOp(), 
        employerApiProvider);
    this.registerGcmInjector = RegisterGcmServiceMembersInjector.create(
        MembersInjectors.noOp(), 
        employerApiProvider);
    // CancelInterviewService and its injector live in this package, so no import is needed. The
    // injector only sets the API client.
    this.cancelInterviewInjector = CancelInterviewService_MembersInjector.create(
        MembersInjectors.noOp(), 
        employerApiProvider);
    this.interviewScheduleDialogInjector = InterviewScheduleDialog_MembersInjector.create(
        MembersInjectors.noOp(),
        analyticsTrackerProvider);
    this.interviewsFragmentInjector = InterviewsFragmentMembersInjector.create(
        MembersInjectors.noOp(), 
        analyticsTrackerProvider);
    this.rescheduleDialogInjector = RescheduleRequestDialogFragment_MembersInjector.create(
        MembersInjectors.noOp(),
        analyticsTrackerProvider);
  }
  
  /**
   * Java picks an inject overload from the argument's compile-time type. A subclass instance
   * passed as its superclass type gets only the superclass injector's fields.
   */
  @Override 
  public void inject(EmployerSyncAdapter adapter) {  
    syncAdapterInjector.injectMembers(adapter);
  }
  
  @Override 
  public void inject(ApplicantProfileActivity activity) {  
    applicantProfileInjector.injectMembers(activity);
  }
  
  @Override 
  public void inject(JobsListActivity activity) {  
    // Goes through jobsListInjector, which was built with navDrawerInjector as its first argument.
    jobsListInjector.injectMembers(activity);
  }
  
  @Override 
  public void inject(ProfileActivity activity) {  
    profileInjector.injectMembers(activity);
  }
  
  @Override 
  public void inject(WelcomeActivity activity) {  
    welcomeInjector.injectMembers(activity);
  }
  
  @Override 
  public void inject(ApplicantListFragment fragment) {  
    applicantListInjector.injectMembers(fragment);
  }
  
  @Override 
  public void inject(ApplicantProfileActivityFragment fragment) {  
    applicantProfileFragmentInjector.injectMembers(fragment);
  }
  
  @Override 
  public void inject(ApplicantsAdapter adapter) {  
    applicantsAdapterInjector.injectMembers(adapter);
  }
  
  @Override 
  public void inject(JobsListActivityFragment fragment) {  
    jobsListFragmentInjector.injectMembers(fragment);
  }
  
  @Override 
  public void inject(ProfileActivityFragment fragment) {  
    profileFragmentInjector.injectMembers(fragment);
  }
  
  @Override 
  public void inject(WelcomeFourActivityFragment fragment) {  
    welcomeFourFragmentInjector.injectMembers(fragment);
  }
  
  @Override 
  public void inject(GcmIntentService service) {  
    gcmIntentInjector.injectMembers(service);
  }
  
  @Override 
  public void inject(NavDrawerActivity activity) {  
    // The same injector object is also held inside jobsListInjector.
    navDrawerInjector.injectMembers(activity);
  }
  
  @Override 
  public void inject(ScheduleNewInterviewService service) {  
    scheduleNewInterviewInjector.injectMembers(service);
  }
  
  @Override 
  public void inject(RegisterGcmService service) {  
    registerGcmInjector.injectMembers(service);
  }
  
  /**
   * The only place CancelInterviewService.api is set; the service calls this from its onCreate
   * before any task runs.
   */
  @Override 
  public void inject(CancelInterviewService service) {  
    cancelInterviewInjector.injectMembers(service);
  }
  
  @Override 
  public void inject(InterviewScheduleDialog dialog) {  
    interviewScheduleDialogInjector.injectMembers(dialog);
  }
  
  @Override 
  public void inject(InterviewsActivityFragment fragment) {  
    interviewsFragmentInjector.injectMembers(fragment);
  }
  
  @Override 
  public void inject(RescheduleRequestDialogFragment fragment) {  
    rescheduleDialogInjector.injectMembers(fragment);
  }

  /**
   * Forwards to confirmInviteInjector, which was given the API client and invite repository
   * providers.
   */
  @Override
  public void inject(ConfirmInviteService service) {
    confirmInviteInjector.injectMembers(service);
  }
}
