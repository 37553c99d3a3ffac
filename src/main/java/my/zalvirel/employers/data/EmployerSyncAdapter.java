/*
 * Pushes locally queued changes to the employer API and pulls server data into the app's content
 * provider, as one pass of the platform sync framework. onPerformSync runs its stages in a fixed
 * order: queued applicant status actions, the employer profile, pending interview schedules and
 * cancellations, the job list and then each job's applicants through saveApplicants, and last the
 * stored invite IDs. Each stage has its own catch, so a failing stage raises a SyncResult counter,
 * logs to Crashlytics and lets later stages still run. An outer catch covers anything else,
 * including a failure of the login check.
 */
package my.zalvirel.employers.data;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.AbstractThreadedSyncAdapter;
import android.content.ContentProviderClient;
import android.content.ContentValues;
import android.content.Context;
import android.content.SyncResult;
import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.analytics.Tracker;

import java.util.List;

import my.zalvirel.employers.R;
import my.zalvirel.employers.api.CancelInterviewRequest;
import my.zalvirel.employers.api.ConfirmInviteResponse;
import my.zalvirel.employers.api.EmployerApi;
import my.zalvirel.employers.api.GetApplicantsResponse;
import my.zalvirel.employers.api.GetJobsResponse;
import my.zalvirel.employers.api.ScheduleInterviewRequest;
import my.zalvirel.employers.api.ScheduleInterviewResponse;
import my.zalvirel.employers.api.SubmitInvitedBody;
import my.zalvirel.employers.api.UpdateApplicantStatusRequest;
import my.zalvirel.employers.api.auth.EmployerAccountAuthenticator;
import my.zalvirel.employers.core.AppUtils;
import my.zalvirel.employers.core.EmployerApplication;
import my.zalvirel.employers.core.InterviewRepository;
import my.zalvirel.employers.model.Applicant;
import my.zalvirel.employers.model.EmployerProfile;
import my.zalvirel.employers.model.Job;

public class EmployerSyncAdapter extends AbstractThreadedSyncAdapter {

    private static final String LOG_TAG = EmployerSyncAdapter.class.getName();
    /**
     * Used throughout a pass for content resolver queries, AppUtils flags, string resources and
     * the account manager.
     */
    private final Context context;
    /**
     * Seconds that a finished pass delays the next automated sync: 1800 (60 × 30), counted from the
     * end of that pass.
     */
    public static final long DELAY_UNTIL = 60 * 30; // delay next automated sync by 30 minutes

    /**
     * Every network call in a pass goes through this client, including the one made inside
     * inviteRepository.confirmInvite.
     */
    EmployerApi api;
    Tracker tracker;
    /**
     * Holds the invite IDs waiting to be submitted and performs the confirmation of the latest
     * invitation ID.
     */
    InviteRepository inviteRepository;

    public EmployerSyncAdapter(Context context, boolean autoInitialize) {
        super(context, autoInitialize);
        // The context must be the EmployerApplication, or the cast below throws. The api and
        // inviteRepository fields are filled here, before any sync can use them.
        this.context = context;
        ((EmployerApplication) context).getAppComponent().inject(this);
    }

    /**
     * Runs on the sync framework's worker thread, so the blocking API calls and the 4-second
     * sleeps are allowed here. Nothing is thrown out of this method; outcomes are reported only
     * through the syncResult counters and delayUntil.
     */
    @Override
    public void onPerformSync(Account account, Bundle bundle, String authority, ContentProviderClient contentProviderClient, SyncResult syncResult) {

        try {
            // peekAuthToken only reads a cached token and never prompts the user, so an account
            // without a stored token yields null here.
            final String apiKey = AccountManager.get(context).peekAuthToken(account, EmployerAccountAuthenticator.AUTH_TOKEN_TYPE_FULL_ACCESS);

            // if we are not logged in, don't try syncing
            if(TextUtils.isEmpty(apiKey) || !AppUtils.hasEmployerId(context)) {
                // Counting an auth failure tells the framework why the pass did nothing; this
                // early return also skips setting delayUntil.
                syncResult.stats.numAuthExceptions++;
                return;
            }

            // first send out updates for applicants
            Cursor cursor = context.getContentResolver().query(ActionColumns.CONTENT_URI, null, null, null, null);
            // Each row is a queued status change. A row is deleted only after the server accepts
            // it, so rows that fail stay queued and are sent again on the next pass.
            try {
                if (cursor != null && cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    while(!cursor.isAfterLast()) {
                        final String jobId = cursor.getString(cursor.getColumnIndex("job_id"));
                        final String applicantId = cursor.getString(cursor.getColumnIndex("applicant_id"));
                        // The stored action_type text is turned into the numeric code the API
                        // expects through the Applicant.STATUS_CODES map.
                        int statusCode = Applicant.STATUS_CODES.get(cursor.getString(cursor.getColumnIndex("action_type")));
                        UpdateApplicantStatusRequest request = new UpdateApplicantStatusRequest(applicantId, jobId, statusCode);
                        try {
                            api.updateApplicantStatus(request);
                            // The selection matches on job and applicant, so every queued row for
                            // that pair is removed, not only the current one.
                            context.getContentResolver().delete(ActionColumns.CONTENT_URI, "job_id=? and applicant_id=?",
                                    new String[]{jobId, applicantId});
                        } catch (Exception e) {
                            Log.w(LOG_TAG, "Unable to update applicant status for [applicantId] " + request.getApplicantId() + ", " +
                                    "[jobId] " + request.getJobId(), e);
                            syncResult.stats.numSkippedEntries++;
                            Crashlytics.getInstance().core.logException(e);
                        } finally {
                            // Advancing in finally moves the loop past a failed row; without it
                            // the same row would be retried forever.
                            cursor.moveToNext();
                        }
                    }
                }
            } finally {
                if(cursor != null) cursor.close();
            }

            EmployerProfile employer;
            try {
                // The account name is passed as the profile key, while the local row is matched on
                // the email the server returns.
                employer = api.viewProfile(account.name);
                if (employer != null) {
                    ContentValues values = new ContentValues();
                    values.put("avatar", employer.getAvatar());
                    values.put("comp_name", employer.getCompanyName());
                    values.put("first_name", employer.getFirstName());
                    values.put("last_name", employer.getLastName());
                    values.put("mobile_phone", employer.getMobileNumber());
                    context.getContentResolver().update(ProfileColumns.CONTENT_URI, values, "email=?", new String[]{employer.getEmail()});
                }
                // Set to true even when the server returns null and no row is written.
                AppUtils.setProfileDataSaved(context, true);
            } catch (Exception e) {
                Log.e(LOG_TAG, "Error syncing employer profile data", e);
                syncResult.stats.numIoExceptions++;
                Crashlytics.getInstance().core.logException(e);
                AppUtils.setProfileDataSaved(context, false);
            }

            try {
                // Requests go out one at a time with a 4-second pause after each. Any exception
                // ends both loops at once, so the remaining schedules and all cancellations wait
                // for the next pass.
                List<ScheduleInterviewRequest> scheduleRequests = InterviewRepository.getPendingScheduleRequests(context);
                for (int i = 0; i < scheduleRequests.size(); i++) {
                    ScheduleInterviewRequest request = scheduleRequests.get(i);
                    ScheduleInterviewResponse response = api.scheduleInterview(request);
                    // Status "0" counts as success, and the server's interview ID is recorded
                    // against the local job and applicant; any other status changes nothing
                    // locally.
                    if("0".equals(response.getStatus())) {
                        InterviewRepository.markInterviewUnsynced(context, request.getJobId(), request.getApplicantId(), response.getInterviewId());
                    }
                    Thread.sleep(4000L);
                }
                List<CancelInterviewRequest> cancelRequests = InterviewRepository.getPendingCancelRequests(context);
                for (int i = 0; i < cancelRequests.size(); i++) {
                    CancelInterviewRequest request = cancelRequests.get(i);
                    if("0".equals(api.cancelInterview(request).getStatus())) {
                        InterviewRepository.markUnsyncedById(context, request.getInterviewId());
                    }
                    Thread.sleep(4000L);
                }
            } catch (Exception e) {
                Log.e(LOG_TAG, "Failed syncing interviews");
                syncResult.stats.numIoExceptions++;
                Crashlytics.getInstance().core.logException(e);
            }

            try {
                GetJobsResponse response = api.getJobs(AppUtils.joinIntPair(0, 10));
                // The job table is cleared before inserting, so it mirrors only this response. If
                // getJobs throws, the delete is never reached and old rows stay; a null response
                // leaves the table empty.
                context.getContentResolver().delete(JobColumns.CONTENT_URI, null, null);
                if (response != null && response.getJobs() != null) {
                    List<Job> jobs = response.getJobs();
                    ContentValues[] values = new ContentValues[response.getJobs().size()];
                    for (int i = 0; i < jobs.size(); i++) {
                        Job job = jobs.get(i);
                        ContentValues value = new ContentValues();
                        value.put("new_applicants_count", job.getNewApplicants());
                        value.put("posted_date", job.getPostDate());
                        value.put("view_count", job.getViews());
                        value.put("title", job.getJobTitle());
                        value.put("status", job.getPostStatus());
                        value.put("job_id", job.getJobId());
                        value.put("is_walk_in", job.isWalkIn()? 1 : 0);
                        value.put("total_new_applicants_count", job.getTotalApplicants());
                        values[i] = value;
                    }
                    context.getContentResolver().bulkInsert(JobColumns.CONTENT_URI, values);
                }
                AppUtils.setJobDataSaved(context, true);

                if (response != null && response.getJobs() != null) {
                    List<Job> jobs = response.getJobs();
                    String pageSize = AppUtils.joinIntPair(0, 20);
                    for (int i = 0; i < jobs.size(); i++) {
                        String jobId = jobs.get(i).getJobId();
                        // A per-job catch: one job's failure counts as a skipped entry and the
                        // loop moves on to the next job.
                        try {
                            // The same page string is passed for each of the five applicant
                            // groups.
                            GetApplicantsResponse.JobList applicants = api.getApplicants(
                                    jobId, pageSize, pageSize, pageSize, pageSize, pageSize).getApplicantList();

                            List<Applicant> kiv = applicants.getKiv();
                            List<Applicant> shortlisted = applicants.getShortlisted();
                            List<Applicant> reject = applicants.getReject();
                            List<Applicant> newApplicants = applicants.getNewApplicants();
                            List<Applicant> hired = applicants.getHired();

                            // The label passed here is what ends up in each row's status column,
                            // whatever the server data says.
                            saveApplicants(jobId, kiv, "KIV");
                            saveApplicants(jobId, shortlisted, "SHORTLIST");
                            saveApplicants(jobId, newApplicants, "NEW");
                            saveApplicants(jobId, reject, "REJECT");
                            saveApplicants(jobId, hired, "HIRED");
                            // Sits inside the per-job try, so a job that fails skips this pause.
                            Thread.sleep(4000L);
                        } catch (Exception e) {
                            Log.w(LOG_TAG, "Skipping syncing applicants for job: " + jobId, e);
                            syncResult.stats.numSkippedEntries++;
                            Crashlytics.getInstance().core.logException(e);
                        }
                    }
                }
                // Reached even when some jobs were skipped, so the flag means the job list loaded,
                // not that every job's applicants did.
                AppUtils.setApplicantsDataSaved(context, true);
            } catch (Exception e) {
                Log.e(LOG_TAG, "Error syncing job data", e);
                Crashlytics.getInstance().core.logException(e);
                syncResult.stats.numIoExceptions++;
                // Both flags drop together, because applicants are only fetched for jobs from this
                // same response.
                AppUtils.setJobDataSaved(context, false);
                AppUtils.setApplicantsDataSaved(context, false);
            }

            try {
                List<String> inviteIds = inviteRepository.getInviteIds(context);
                if(inviteIds != null && !inviteIds.isEmpty()) {
                    // submit all stored invite IDs
                    api.submitInvited(new SubmitInvitedBody(AppUtils.getEmployerProfile(context).getEmail(), inviteIds));
                    // Cleared only after submitInvited returns, so a thrown call keeps the IDs for
                    // the next pass.
                    inviteRepository.clearInvites(context);
                }

                // then confirm the latest invitation ID
                String inviteId = AppUtils.getInvitationId(context);
                if (!TextUtils.isEmpty(inviteId)) {
                    ConfirmInviteResponse response = inviteRepository.confirmInvite(api, context, inviteId);
                    if (!"0".equals(response.getStatus())) {
                        Log.e(LOG_TAG, "Unable to track invite: " + response);
                    } else {
                        Log.i(LOG_TAG, "Invite tracked: " + response);
                        // Cleared only on status "0", so any other status leaves the ID to be
                        // confirmed again on the next pass.
                        AppUtils.clearInvitationId(context);
                    }
                }

            } catch (Exception e) {
                syncResult.stats.numIoExceptions++;
                Log.e(LOG_TAG, "Unable to sync invitation IDs", e);
                Crashlytics.getInstance().core.logException(e);
            }

            // delayUntil is in seconds since the epoch, hence the division by 1000. For example, a
            // pass ending at 1,000,000,000 ms sets 1,000,000 + 1800 = 1,001,800. The outer catch
            // skips this line.
            syncResult.delayUntil = (System.currentTimeMillis() / 1000) + DELAY_UNTIL;
        } catch (Exception e) {
            Log.e(LOG_TAG, "Sync error", e);
            Crashlytics.getInstance().core.logException(e);
            syncResult.stats.numIoExceptions++;
        }
    }

    /**
     * Turns one status group of a job's applicants into rows for a single bulkInsert, tagging each
     * row with the given status label. It also reconciles each applicant's interview with the
     * local interview store. A null list does nothing.
     */
    private void saveApplicants(String jobId, List<Applicant> applicants, String status) {
        if(applicants != null) {
            ContentValues[] convertedApplicants = new ContentValues[applicants.size()];
            // The NA resource text fills home_address and about_me when the server leaves them
            // empty.
            final String defaultValue = context.getString(R.string.NA);
            for (int j = 0; j < applicants.size(); j++) {
                Applicant applicant = applicants.get(j);
                String applicantId = applicant.getId();

                // prevent saving null applicants
                if(TextUtils.isEmpty(applicantId) || "null".equalsIgnoreCase(applicantId)) {
                    continue;
                }

                ContentValues value = new ContentValues();
                value.put("job_id", jobId);
                value.put("applicant_id", applicantId);
                value.put("avatar", applicant.getAvatar());
                value.put("current_salary", applicant.getCurrentSalary());
                value.put("first_name", applicant.getFirstName());
                value.put("last_name", applicant.getLastName());
                value.put("text_resume", applicant.getTextResume());
                value.put("audio_resume", applicant.getAudioResume());
                value.put("current_comp", applicant.getCurrentCompany());
                value.put("expected_salary", applicant.getExpectedSalary());
                value.put("email", applicant.getEmail());
                value.put("contact_no", applicant.getContactNo());
                value.put("home_address",
                        TextUtils.isEmpty(applicant.getAddress()) ? defaultValue : applicant.getAddress());
                value.put("about_me",
                        TextUtils.isEmpty(applicant.getAboutMe()) ? defaultValue : applicant.getAboutMe());
                value.put("full_name", applicant.getFullName());
                value.put("status", status);
                value.put("sub_status", applicant.getSubStatus());
                value.put("apply_date", applicant.getApplyDate());
                value.put("walk_in_brand", applicant.getWalkinBrand());
                value.put("walk_in_store", applicant.getWalkinStore());
                value.put("comments", applicant.getInternalComments());
                value.put("hired_status", applicant.isHiredStatus());
                value.put("hr_to_interview", applicant.isHrToInterview());
                value.put("race", applicant.getRace());
                value.put("gender", applicant.getGender());
                value.put("nric", applicant.getNric());
                convertedApplicants[j] = value;

                // check if interview ID exists
                String interviewId = applicant.getInterviewId();
                if(!TextUtils.isEmpty(interviewId)) {
                    // we add interview data only if one is not yet existing
                    int interviewCount = InterviewRepository.countSyncingInterviews(context, applicantId, jobId);
                    if (interviewCount == 0) {
                        InterviewRepository.saveInterview(context, interviewId, applicant.getInterviewTitle(), jobId, applicantId,
                                applicant.getFullName(), applicant.getContactNo(), applicant.getInterviewVenue(), applicant.getInterviewRemarks(),
                                applicant.getInterviewStartDateTime(), applicant.getInterviewEndDateTime(), "NO_SYNC",
                                applicant.getInterviewStatus(), false, applicant.getInterviewRescEndDateTime(), applicant.getInterviewRescStartDateTime(),
                                applicant.getInterviewRescRemarks());
                    }
                } else {
                    // remove any locally stored interview for this applicant and job
                    InterviewRepository.deleteInterview(context, jobId, applicantId);
                }
            }
            // One bulkInsert per status group, run after that group's interview updates.
            context.getContentResolver().bulkInsert(ApplicantColumns.CONTENT_URI, convertedApplicants);
        }
    }
}
