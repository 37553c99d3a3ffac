/*
 * Runs push-triggered work on IntentService's worker thread. The static enqueue methods pack an
 * action and extras into a service start. onHandleIntent then dispatches each intent by action to
 * a handler that builds one notification or requests a sync. Handlers read jobs, applicants and
 * interview schedules from content providers, and the interview handler also fetches from
 * EmployerApi and writes rows back. The notificationManager and employerApi fields must be
 * injected in onCreate before any intent is handled. Each kind of notification uses its own fixed
 * id (1111, 1112, 1113, 1114, 3111), so a new one replaces the earlier one of the same kind.
 */
package my.zalvirel.employers.gcm;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.TaskStackBuilder;
import android.util.Log;

import com.bumptech.glide.Glide;
import com.crashlytics.android.Crashlytics;

import java.io.ByteArrayOutputStream;
import java.util.Calendar;

import my.zalvirel.employers.R;
import my.zalvirel.employers.api.EmployerApi;
import my.zalvirel.employers.api.GetApplicantsProfileResponse;
import my.zalvirel.employers.api.GetInterviewResponse;
import my.zalvirel.employers.core.ApplicantFileUtils;
import my.zalvirel.employers.core.AppUtils;
import my.zalvirel.employers.core.EmployerApplication;
import my.zalvirel.employers.core.InterviewRepository;
import my.zalvirel.employers.data.ApplicantColumns;
import my.zalvirel.employers.data.InterviewScheduleColumns;
import my.zalvirel.employers.data.InviteRepository;
import my.zalvirel.employers.data.JobColumns;
import my.zalvirel.employers.ui.applicants.ApplicantProfileActivity;
import my.zalvirel.employers.ui.applicants.JobInfoActivity;
import my.zalvirel.employers.ui.jobs.JobsListActivity;
import my.zalvirel.employers.ui.shared.CircleTransform;
import my.zalvirel.employers.ui.welcome.WelcomeActivity;

/**
 * Processes GCM messages asynchronously and shows notifications.
 */
public class GcmIntentService extends IntentService {
    /**
     * Used only to tag the error log written when the interview notification fails.
     */
    private static final String TAG = GcmIntentService.class.getName();

    /**
     * Package-private so that GcmIntentServiceMembersInjector, in the same package, can assign
     * these fields directly. Both stay null until onCreate runs the injection.
     */
    NotificationManager notificationManager;
    EmployerApi employerApi;

    public GcmIntentService() {
        // IntentService uses this string only to name its worker thread.
        super("ExampleGcmIntentService");
    }

    /**
     * Each enqueue method starts this service with an explicit intent and returns at once.
     * IntentService queues the starts and hands them one at a time to onHandleIntent on its worker
     * thread. As a result, the blocking calls in the handlers never run on the caller's thread.
     */
    public static void enqueueAppUpdate(Context context) {
        Intent intent = new Intent(context, GcmIntentService.class);
        intent.setAction("my.zalvirel.employers.action.UPDATE_APP");

        context.startService(intent);
    }

    public static void enqueueSync(Context context) {
        Intent intent = new Intent(context, GcmIntentService.class);
        intent.setAction("my.zalvirel.employers.action.SYNC");
        context.startService(intent);
    }

    /**
     * The job id travels under a service-specific extra key, and onHandleIntent reads it back
     * under that same key for the KIV handler.
     */
    public static void enqueueShowKiv(Context context, String jobId) {
        Intent intent = new Intent(context, GcmIntentService.class);
        intent.setAction("my.zalvirel.employers.action.SHOW_KIV");
        intent.putExtra("my.zalvirel.employers.extra.ARG_JOB_ID", jobId);
        context.startService(intent);
    }

    /**
     * The message and title travel under their own extra keys and are read back unchanged for the
     * general notification.
     */
    public static void enqueueGeneralNotification(Context context, String message,
                                                  String title) {
        Intent intent = new Intent(context, GcmIntentService.class);
        intent.setAction("my.zalvirel.employers.action.GENERAL");
        intent.putExtra("my.zalvirel.employers.extra.GENERAL_MESSAGE", message);
        intent.putExtra("my.zalvirel.employers.extra.GENERAL_MESSAGE_TITLE", title);
        context.startService(intent);

    }

    /**
     * Copies every extra of the push intent, so onHandleIntent can read content, applicant_id,
     * job_id and notification_id under the payload's original keys.
     */
    public static void enqueueApplicantShortlist(Context context, Intent intent) {
        final Intent serviceIntent = new Intent(context, GcmIntentService.class);
        serviceIntent.setAction("my.zalvirel.employers.action_APL_SHORTLIST");
        serviceIntent.putExtras(intent);
        context.startService(serviceIntent);
    }

    /**
     * Copies every extra of the push intent, so onHandleIntent can read applicant_id, job_id,
     * interview_id and status under the payload's original keys.
     */
    public static void enqueueApplicantInterview(Context context, Intent intent) {
        final Intent serviceIntent = new Intent(context, GcmIntentService.class);
        serviceIntent.setAction("my.zalvirel.employers.action_APL_INTERVIEW");
        serviceIntent.putExtras(intent);
        context.startService(serviceIntent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ((EmployerApplication) getApplication()).getAppComponent().inject(this);
    }


    @Override
    protected void onHandleIntent(Intent intent) {
        // A null intent is ignored, and so is any action not listed below.
        if (intent != null) {
            final String action = intent.getAction();
            if ("my.zalvirel.employers.action.SHOW_KIV".equals(action)) {
                final String jobId = intent.getStringExtra("my.zalvirel.employers.extra.ARG_JOB_ID");
                handleShowKiv(jobId);
            } else if ("my.zalvirel.employers.action.UPDATE_APP".equals(action)) {
                handleAppUpdate();
            } else if ("my.zalvirel.employers.action.SYNC".equals(action)) {
                handleSync();
            } else if ("my.zalvirel.employers.action.GENERAL".equals(action)) {
                String message = intent.getStringExtra("my.zalvirel.employers.extra.GENERAL_MESSAGE");
                String title = intent.getStringExtra("my.zalvirel.employers.extra.GENERAL_MESSAGE_TITLE");
                showGeneralNotification(message, title);
            } else if ("my.zalvirel.employers.action_APL_SHORTLIST".equals(action)) {
                // The shortlist extras keep the push payload's keys because
                // enqueueApplicantShortlist copied them as they were.
                String content = intent.getStringExtra("content");
                String applicantId = intent.getStringExtra("applicant_id");
                String jobId = intent.getStringExtra("job_id");
                String notificationId = intent.getStringExtra("notification_id");
                showShortlistNotification(content, applicantId, jobId, notificationId);

            } else if ("my.zalvirel.employers.action_APL_INTERVIEW".equals(action)) {
                // The status stays a string code. showInterviewNotification maps it to a message
                // and stores it on existing interview rows.
                String applicantId = intent.getStringExtra("applicant_id");
                String jobId = intent.getStringExtra("job_id");
                String interviewId = intent.getStringExtra("interview_id");
                String status = intent.getStringExtra("status");
                showInterviewNotification(interviewId, applicantId, jobId, status);
            }
        }
    }

    /**
     * Shows a shortlist decision under id 1112, worded by whether content is "true". It first
     * looks up the applicant by applicant and job id, and the job by job id. When both rows are
     * found, the notification names them, shows the avatar and opens the applicant's profile.
     * Otherwise a generic message opens the jobs list. Without a stored employer id, nothing is
     * queried or shown.
     */
    private void showShortlistNotification(String content, String applicantId, String jobId,
                                           String notificationId) {
        Context context = getApplicationContext();
        if (AppUtils.hasEmployerId(context)) {
            // The comparison ignores case, and everything else counts as not shortlisted. For
            // example, "TRUE" shortlists, while "false", "1" or a null content all pick the
            // negative wording.
            boolean shortlisted = "true".equalsIgnoreCase(content);
            //Prepare data
            String[] applicantProjection = {
                    "full_name",
                    "status",
                    "text_resume",
                    "audio_resume",
                    "avatar"
            };
            // Only the first matching row is read. These five columns are exactly the ones copied
            // into the profile intent below.
            Cursor applicantCrs = getContentResolver().query(
                    ApplicantColumns.CONTENT_URI, applicantProjection,
                    "applicant_id=? and job_id=?",
                    new String[]{applicantId, jobId}, null);

            String[] jobProjection = {
                    "title"
            };

            Cursor jobCrs = getContentResolver().query(JobColumns.CONTENT_URI, jobProjection,
                    "job_id=?", new String[]{jobId}, null);

            // The app name and the generic text are used only when either lookup finds no row.
            String generalTitle = getString(R.string.app_name);
            String generalContent;
            if (shortlisted) {
                generalContent = getString(R.string.noti_action_apl_shortlist_content_body_generic);
            } else {
                generalContent = getString(R.string.noti_action_apl_shortlist_nay_content_body_generic);
            }

            // Both cursors must be non-null and hold at least one row. Otherwise the generic
            // branch runs.
            if (applicantCrs != null && applicantCrs.getCount() > 0 && jobCrs != null && jobCrs.getCount() > 0) {
                jobCrs.moveToFirst();
                applicantCrs.moveToFirst();
                String jobTitle = jobCrs.getString(jobCrs.getColumnIndex("title"));
                String applicantName = applicantCrs.getString(applicantCrs.getColumnIndex("full_name"));
                String message;
                if (shortlisted) {
                    message = getString(R.string.noti_action_apl_shortlist_content_body, applicantName,
                            jobTitle);
                } else {
                    message = getString(R.string.noti_action_apl_shortlist_nay_content_body, applicantName,
                            jobTitle);
                }

                // The applicant's stored fields ride along so the profile screen can open straight
                // from the notification without another lookup.
                Intent apIntent = new Intent(context, ApplicantProfileActivity.class);
                apIntent.putExtra("applicant_id", applicantId);
                apIntent.putExtra("job_id", jobId);
                apIntent.putExtra("applicant_status", applicantCrs.getString(applicantCrs.getColumnIndex("status")));
                apIntent.putExtra("applicant_fullname", applicantName);
                apIntent.putExtra("applicant_text_resume", applicantCrs.getString(applicantCrs.getColumnIndex("text_resume")));
                apIntent.putExtra("applicant_audio_resume", applicantCrs.getString(applicantCrs.getColumnIndex("audio_resume")));
                String avatar = applicantCrs.getString(applicantCrs.getColumnIndex("avatar"));
                apIntent.putExtra("applicant_avatar_str", avatar);
                // A failed avatar load leaves the notification without its large icon. Any other
                // failure while building the rich notification is logged and none is shown.
                try {
                    Bitmap largeIcon = null;
                    try {
                        // Glide's get() blocks until the circular bitmap is loaded at the
                        // large-icon size. Blocking is acceptable here because onHandleIntent runs
                        // on the worker thread, not the main thread.
                        largeIcon = Glide.with(getApplicationContext())
                                .load(avatar)
                                .asBitmap()
                                .transform(new CircleTransform(context))
                                .into(getResources().getDimensionPixelSize(R.dimen.notification_large_icon_width),
                                        getResources().getDimensionPixelSize(R.dimen.notification_large_icon_height))
                                .get();
                    } catch (Exception e) {
                        Crashlytics.getInstance().core.logException(e);
                    }
                    Notification.BigTextStyle bigNotiStyle = new Notification.BigTextStyle();
                    bigNotiStyle.bigText(message);
                    bigNotiStyle.setSummaryText(getString(R.string.app_name));
                    // prepare pending intent so that when tapping the notification, the app will start
                    Intent jiIntent = new Intent(context, JobInfoActivity.class);
                    jiIntent.putExtra("my.zalvirel.employers.job_id", jobId);
                    jiIntent.putExtra("my.zalvirel.employers.job_title", jobTitle);

                    // The back stack is jobs list, then job info, then applicant profile, so Back
                    // from the profile returns through the job to the list. Request code 1112 with
                    // FLAG_CANCEL_CURRENT cancels the pending intent of an earlier shortlist
                    // notification before creating this one.
                    final PendingIntent pendingIntent =
                            TaskStackBuilder.create(context)
                                    .addNextIntent(new Intent(context, JobsListActivity.class))
                                    .addNextIntent(jiIntent)
                                    .addNextIntent(apIntent)
                                    .getPendingIntent(1112,
                                            PendingIntent.FLAG_CANCEL_CURRENT);

                    Notification notification =
                            new Notification.Builder(context)
                                    .setContentTitle(jobTitle)
                                    .setContentText(message)
                                    .setStyle(bigNotiStyle)
                                    .setLargeIcon(largeIcon)
                                    .setSmallIcon(R.drawable.ic_stat_notification)
                                    .setAutoCancel(true)
                                    .setContentIntent(pendingIntent)
                                    .build();

                    // This id is the same as the generic branch's, so either form replaces the
                    // last shortlist notification.
                    notificationManager.notify(1112, notification);
                } catch (Exception e) {
                    Crashlytics.getInstance().core.logException(e);
                }


            } else {
                // prepare pending intent so that when tapping the notification, the app will start
                Intent jpIntent = new Intent(context, JobsListActivity.class);
                Notification.BigTextStyle bigNotiStyle = new Notification.BigTextStyle();
                bigNotiStyle.bigText(generalContent);
                bigNotiStyle.setSummaryText(generalContent);
                // The generic form opens only the jobs list, with no back stack. Its request code,
                // 1112, is shared with the detailed form.
                final PendingIntent pendingIntent =
                        PendingIntent.getActivity(context, 1112,
                                jpIntent,
                                PendingIntent.FLAG_CANCEL_CURRENT);
                Notification notification =
                        new Notification.Builder(context)
                                .setContentTitle(generalTitle)
                                .setContentText(generalContent)
                                .setStyle(bigNotiStyle)
                                .setSmallIcon(R.drawable.ic_stat_notification)
                                .setAutoCancel(true)
                                .setContentIntent(pendingIntent)
                                .build();

                notificationManager.notify(1112, notification);
            }
            // Each cursor is closed after either branch, whether or not it held rows.
            if (applicantCrs != null) {
                applicantCrs.close();
            }
            if (jobCrs != null) {
                jobCrs.close();
            }
        }
    }

    /**
     * Reminds the employer of the applicants kept in view for the job, under id 1113. A tap opens
     * that job's applicants over the jobs list. Nothing happens without a stored employer id.
     */
    private void handleShowKiv(String jobId) {
        Context context = getApplicationContext();
        if (AppUtils.hasEmployerId(context)) {
            String jobTitle = null;
            // If the job is not found, jobTitle stays null. The content title then falls back to
            // the app name, while the job info intent still carries the null title.
            Cursor jobCrs = getContentResolver().query(JobColumns.CONTENT_URI, new String[]{"title"},
                    "job_id=?", new String[]{jobId}, null);
            if (jobCrs != null && jobCrs.moveToFirst()) {
                jobTitle = jobCrs.getString(jobCrs.getColumnIndex("title"));
            }
            if (jobCrs != null) {
                jobCrs.close();
            }
            Intent jiIntent = new Intent(context, JobInfoActivity.class);
            jiIntent.putExtra("my.zalvirel.employers.job_id", jobId);
            jiIntent.putExtra("my.zalvirel.employers.job_title", jobTitle);
            // Job info sits over the jobs list. Request code 1113 with FLAG_CANCEL_CURRENT
            // replaces the pending intent of an earlier KIV notification.
            final PendingIntent pendingIntent = TaskStackBuilder.create(context)
                    .addNextIntent(new Intent(context, JobsListActivity.class))
                    .addNextIntent(jiIntent)
                    .getPendingIntent(1113, PendingIntent.FLAG_CANCEL_CURRENT);
            Notification notification =
                    new Notification.Builder(context)
                            .setContentTitle(jobTitle != null ? jobTitle : getString(R.string.app_name))
                            .setContentText(getString(R.string.kiv_applicants_waiting))
                            .setSmallIcon(R.drawable.ic_stat_notification)
                            .setAutoCancel(true)
                            .setContentIntent(pendingIntent)
                            .build();
            notificationManager.notify(1113, notification);
        }
    }

    /**
     * Tells of a new version under id 1114; a tap opens the app's store page.
     */
    private void handleAppUpdate() {
        Context context = getApplicationContext();
        // The store link is built from this app's own package name. Unlike the other handlers,
        // this notification is shown whether or not an employer id is stored.
        Intent storeIntent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + context.getPackageName()));
        final PendingIntent pendingIntent = PendingIntent.getActivity(context, 1114, storeIntent,
                PendingIntent.FLAG_CANCEL_CURRENT);
        Notification notification =
                new Notification.Builder(context)
                        .setContentTitle(getString(R.string.app_name))
                        .setContentText(getString(R.string.update_available))
                        .setSmallIcon(R.drawable.ic_stat_notification)
                        .setAutoCancel(true)
                        .setContentIntent(pendingIntent)
                        .build();
        notificationManager.notify(1114, notification);
    }

    /**
     * Requests a sync of the provider for the logged-in employer's account.
     */
    private void handleSync() {
        // With no stored employer id, no sync is requested and nothing else happens.
        if (AppUtils.hasEmployerId(getApplicationContext())) {
            new InviteRepository().requestSync(getApplicationContext());
        }
    }

    /**
     * Shows the push's own title and message under id 1111. A tap opens the jobs list when an
     * employer id is stored, and the welcome screen otherwise. GcmBroadcastReceiver enqueues this
     * only when both strings are non-empty.
     */
    private void showGeneralNotification(String message, String title) {
        Context context = getApplicationContext();
        Intent jpIntent;
        if (AppUtils.hasEmployerId(context)) {
            // has employer id, proceed to jobslist screen
            jpIntent = new Intent(context, JobsListActivity.class);
        } else {
            // no employer id, show the welcome screen
            jpIntent = new Intent(context, WelcomeActivity.class);
        }

        // prepare pending intent so that when tapping the notification, the app will start
        final PendingIntent pendingIntent =
                PendingIntent.getActivity(context, 1111, jpIntent,
                        PendingIntent.FLAG_CANCEL_CURRENT);
        Notification notification =
                new Notification.Builder(context)
                        .setContentTitle(title)
                        .setContentText(message)
                        .setSmallIcon(R.drawable.ic_stat_notification)
                        .setAutoCancel(true)
                        .setContentIntent(pendingIntent)
                        .build();

        notificationManager.notify(1111, notification);
    }

    /**
     * Shows an applicant's interview response under id 3111 and keeps the local interview schedule
     * in step with it. The applicant comes from the provider or, if absent, is fetched from
     * EmployerApi, saved and queried again. The interview is always fetched and then either
     * inserted or updated. Any exception, including an unsupported status, is logged and leaves no
     * notification.
     */
    private void showInterviewNotification(String interviewId, String applicantId, String jobId, String status) {
        Context context = getApplicationContext();
        if (AppUtils.hasEmployerId(context)) {
            Cursor cursor = null;
            try {
                String[] projection = ApplicantColumns.DEFAULT_PROJECTION;
                // Only applicant_id filters this query, so the first row found for that applicant
                // supplies the name, the avatar and the profile intent's fields, whatever its job.
                cursor = context.getContentResolver().query(ApplicantColumns.CONTENT_URI, projection, "applicant_id=?", new String[]{applicantId}, null, null);
                String applicantName;
                String avatar;
                if (cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    applicantName = cursor.getString(cursor.getColumnIndex("full_name"));
                    avatar = cursor.getString(cursor.getColumnIndex("avatar"));
                } else {
                    // This is a blocking network call. Once the profile is saved, the provider is
                    // queried again so that the cursor used below points at the stored row.
                    GetApplicantsProfileResponse gaprofile = employerApi.getApplicantProfile(jobId, applicantId);
                    ApplicantFileUtils.saveApplicant(context, jobId, applicantId, gaprofile.getAvatar(), gaprofile.getFirstName(),
                            gaprofile.getLastName(), gaprofile.getTextResume(),
                            gaprofile.getFullName(), gaprofile.getContactNo(), gaprofile.getEmail(),
                            gaprofile.getExpectedSalary(), gaprofile.getCurrentCompany(), gaprofile.getCurrentSalary(),
                            gaprofile.getAboutMe(), gaprofile.getAudioResume(), gaprofile.getAddress(),
                            gaprofile.getApplicationDate(), 0, gaprofile.getStatus());
                    applicantName = gaprofile.getFullName();
                    avatar = gaprofile.getAvatar();
                    cursor.close();
                    cursor = context.getContentResolver().query(ApplicantColumns.CONTENT_URI, projection, "applicant_id=?", new String[]{applicantId}, null, null);
                    cursor.moveToFirst();
                }

                // Both branches store the rescheduled times, so they are parsed before the branch.
                GetInterviewResponse.Result result = employerApi.getInterview(interviewId).getResult();
                Calendar rStart = InterviewRepository.parseCalendar(result.getRescheduledStartDateTime());
                Calendar rEnd = InterviewRepository.parseCalendar(result.getRescheduledEndDateTime());
                // The count covers only this applicant and job. With zero rows, a full row is
                // inserted with the original start and end. The month comes from Calendar.MONTH,
                // which is zero-based, so a March start stores 2.
                if (InterviewRepository.countInterviews(context, applicantId, jobId) == 0) {
                    Calendar start = InterviewRepository.parseCalendar(result.getStartDateTime());
                    Calendar end = InterviewRepository.parseCalendar(result.getEndDateTime());
                    InterviewRepository.insertInterviewRow(context, interviewId, result.getTitle(), jobId, applicantId, applicantName,
                            cursor.getString(cursor.getColumnIndex("contact_no")),
                            result.getVenue(), result.getRemarks(),
                            start.getTimeInMillis(),
                            end.getTimeInMillis(),
                            start.get(Calendar.YEAR),
                            start.get(Calendar.MONTH),
                            "NO_SYNC", result.getStatus(), false,
                            rEnd.getTimeInMillis(),
                            rStart.getTimeInMillis(),
                            result.getRescheduledRemarks());
                } else {
                    // Existing rows for this applicant and job receive the push's status, not the
                    // status in the API result. They also get the rescheduled start and end in
                    // milliseconds, plus the rescheduled remarks.
                    ContentValues newVals = new ContentValues();
                    newVals.put("status", status);
                    newVals.put("r_start", rStart.getTimeInMillis());
                    newVals.put("r_end", rEnd.getTimeInMillis());
                    newVals.put("r_remarks", result.getRescheduledRemarks());
                    getApplicationContext().getContentResolver().update(InterviewScheduleColumns.CONTENT_URI,
                            newVals,
                            "job_id=? AND applicant_id=?",
                            new String[]{jobId, applicantId});
                }

                // With several rows, the loop keeps the title of the last row read. With none,
                // interviewTitle stays null, and both the notification and the job info intent
                // carry no title.
                Cursor interviewSchedule = context.getContentResolver().query(InterviewScheduleColumns.CONTENT_URI, new String[]{"title"},
                        "job_id=? AND applicant_id=?",
                        new String[]{jobId, applicantId},
                        null);
                String interviewTitle = null;
                if (interviewSchedule.getCount() > 0) {
                    interviewSchedule.moveToFirst();
                    while (!interviewSchedule.isAfterLast()) {
                        interviewTitle = interviewSchedule.getString(interviewSchedule.getColumnIndex("title"));
                        interviewSchedule.moveToNext();
                    }
                }
                interviewSchedule.close();

                String message;
                // Statuses "1", "2" and "4" select the agreed, rejected and reschedule-request
                // messages. Any other value, null included, throws and is caught below, so nothing
                // is shown.
                if ("1".equalsIgnoreCase(status)) {
                    message = getString(R.string.agree_to_interview, applicantName);
                } else if ("2".equalsIgnoreCase(status)) {
                    message = getString(R.string.rejected_an_interview, applicantName);
                } else if ("4".equals(status)) {
                    message = getString(R.string.request_reschedule_interview, applicantName);
                } else {
                    throw new IllegalArgumentException("Unsupported interview status: " + status);
                }

                // Unlike the shortlist path, a failed avatar load here reaches the outer catch and
                // aborts the whole notification.
                Bitmap largeIcon = Glide.with(getApplicationContext())
                        .load(avatar)
                        .asBitmap()
                        .transform(new CircleTransform(context))
                        .into(getResources().getDimensionPixelSize(R.dimen.notification_large_icon_width),
                                getResources().getDimensionPixelSize(R.dimen.notification_large_icon_height))
                        .get();
                // The icon is compressed into bytes for the profile intent: WEBP above KitKat, PNG
                // otherwise. PNG is lossless, so it ignores the quality of 50.
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
                    largeIcon.compress(Bitmap.CompressFormat.WEBP, 50, stream);
                } else {
                    largeIcon.compress(Bitmap.CompressFormat.PNG, 50, stream);
                }
                Notification.BigTextStyle bigNotiStyle = new Notification.BigTextStyle();
                bigNotiStyle.bigText(message);
                bigNotiStyle.setSummaryText(getString(R.string.app_name));
                // prepare pending intent so that when tapping the notification, the app will start
                final Intent apIntent = new Intent(context, ApplicantProfileActivity.class);
                apIntent.putExtra("job_title", interviewTitle);
                apIntent.putExtra("job_id", cursor.getString(cursor.getColumnIndex("job_id")));
                apIntent.putExtra("applicant_id", cursor.getString(cursor.getColumnIndex("applicant_id")));
                apIntent.putExtra("applicant_status", cursor.getString(cursor.getColumnIndex("status")));
                apIntent.putExtra("applicant_fullname", cursor.getString(cursor.getColumnIndex("full_name")));
                apIntent.putExtra("applicant_text_resume", cursor.getString(cursor.getColumnIndex("text_resume")));
                apIntent.putExtra("applicant_audio_resume", cursor.getString(cursor.getColumnIndex("audio_resume")));
                apIntent.putExtra("applicant_avatar_str", cursor.getString(cursor.getColumnIndex("avatar")));
                apIntent.putExtra("applicant_avatar", stream.toByteArray());


                Intent jpIntent = new Intent(context, JobInfoActivity.class);
                jpIntent.putExtra("my.zalvirel.employers.job_id", jobId);
                jpIntent.putExtra("my.zalvirel.employers.job_title", interviewTitle);

                // This is the same three-screen back stack as the shortlist. Using 3111 as both
                // request code and id keeps interview notifications apart from shortlist ones.
                final PendingIntent pendingIntent = TaskStackBuilder.create(context)
                        .addNextIntent(new Intent(context, JobsListActivity.class))
                        .addNextIntent(jpIntent)
                        .addNextIntent(apIntent)
                        .getPendingIntent(3111,
                                PendingIntent.FLAG_CANCEL_CURRENT);

                Notification notification =
                        new Notification.Builder(context)
                                .setContentTitle(interviewTitle)
                                .setContentText(message)
                                .setStyle(bigNotiStyle)
                                .setLargeIcon(largeIcon)
                                .setSmallIcon(R.drawable.ic_stat_notification)
                                .setAutoCancel(true)
                                .setContentIntent(pendingIntent)
                                .build();

                notificationManager.notify(3111, notification);

            } catch (Exception e) {
                Log.e(TAG, "Failed to show interview notification", e);
                Crashlytics.getInstance().core.logException(e);
            } finally {
                // Only the applicant cursor is closed here. The schedule cursor was already closed
                // right after its loop.
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
    }
}
