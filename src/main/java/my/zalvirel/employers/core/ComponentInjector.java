/*
 * Declares one inject overload for each class that is handed to injection: twenty services, a sync
 * adapter, a list adapter, activities, fragments and dialogs. Each target passes itself in, and
 * Java picks the overload from the argument's static type at compile time, so a subclass of a
 * listed class that has no overload of its own resolves to its parent's method.
 */
package my.zalvirel.employers.core;

import my.zalvirel.employers.api.ScheduleNewInterviewService;
import my.zalvirel.employers.data.EmployerSyncAdapter;
import my.zalvirel.employers.gcm.GcmIntentService;
import my.zalvirel.employers.invite.ConfirmInviteService;
import my.zalvirel.employers.gcm.RegisterGcmService;
import my.zalvirel.employers.ui.applicants.ApplicantListFragment;
import my.zalvirel.employers.ui.applicants.ApplicantProfileActivity;
import my.zalvirel.employers.ui.applicants.ApplicantProfileActivityFragment;
import my.zalvirel.employers.ui.applicants.ApplicantsAdapter;
import my.zalvirel.employers.ui.applicants.InterviewScheduleDialog;
import my.zalvirel.employers.ui.applicants.RescheduleRequestDialogFragment;
import my.zalvirel.employers.ui.interviews.InterviewsActivityFragment;
import my.zalvirel.employers.ui.jobs.JobsListActivity;
import my.zalvirel.employers.ui.jobs.JobsListActivityFragment;
import my.zalvirel.employers.ui.profile.ProfileActivity;
import my.zalvirel.employers.ui.profile.ProfileActivityFragment;
import my.zalvirel.employers.ui.shared.NavDrawerActivity;
import my.zalvirel.employers.ui.welcome.WelcomeActivity;
import my.zalvirel.employers.ui.welcome.WelcomeFourActivityFragment;

/**
 * A class joins injection by getting an overload here with that class as its single parameter.
 */
public interface ComponentInjector {

    void inject(ScheduleNewInterviewService service);

    /**
     * CancelInterviewService has no import, so it resolves to the class of that name in this core
     * package.
     */
    void inject(CancelInterviewService service);

    void inject(EmployerSyncAdapter syncAdapter);

    void inject(GcmIntentService intentService);

    void inject(RegisterGcmService registerGcmService);

    void inject(ApplicantListFragment employerListFragment);

    void inject(ApplicantProfileActivity applicantProfileActivity);

    void inject(ApplicantProfileActivityFragment activityFragment);

    void inject(ApplicantsAdapter applicantsAdapter);

    void inject(InterviewScheduleDialog interviewScheduleDialog);

    void inject(RescheduleRequestDialogFragment rescheduleRequestDialogFragment);

    void inject(InterviewsActivityFragment activityFragment);

    void inject(JobsListActivity jobsListActivity);

    void inject(JobsListActivityFragment jobsListActivityFragment);

    void inject(ProfileActivity profileActivity);

    void inject(ProfileActivityFragment profileActivityFragment);

    void inject(NavDrawerActivity navDrawerActivity);

    void inject(WelcomeActivity welcomeActivity);

    void inject(WelcomeFourActivityFragment welcomeFourActivityFragment);

    void inject(ConfirmInviteService confirmInviteService);

}
