/*
 * Builds the new-applicant notification on an IntentService worker thread. It reads every stored
 * job, counts each job's applicants with status NEW, and keeps the jobs with at least one as
 * NotificationData. On the last job row it posts one notification: a single-job one opening
 * JobInfoActivity with that job's id, title and count, or an inbox-style one listing every such
 * job and opening JobsListActivity. Nothing is posted when no job has new applicants.
 */
package my.zalvirel.employers.core;

import android.app.IntentService;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;

import java.util.ArrayList;
import java.util.List;

import my.zalvirel.employers.R;
import my.zalvirel.employers.data.ApplicantColumns;
import my.zalvirel.employers.data.JobColumns;
import my.zalvirel.employers.ui.applicants.JobInfoActivity;
import my.zalvirel.employers.ui.jobs.JobsListActivity;

public class NewApplicantsNotifierIntentService extends IntentService {
    public static final String TAG = NewApplicantsNotifierIntentService.class.getName();
    /**
     * Fixed ids, so each run replaces the previous notification of the same kind instead of
     * stacking another. The two kinds use different ids, so both can be visible at once.
     */
    public static int SINGLE_NOTIFICATION_ID = 12084;
    public static int GROUP_NOTIFICATION_ID = 12184;

    public NewApplicantsNotifierIntentService() {
        super("NewApplicantsNotifierIntentService");
    }

    @Override protected void onHandleIntent(final Intent intent) {
        // Only job_id and title are read. A null or empty cursor ends the run with no
        // notification, closing the cursor if there is one.
        Cursor jobListCursor = getContentResolver().query(JobColumns.CONTENT_URI, new String[]{"job_id", "title"}, null, null, null);
        if (jobListCursor == null || jobListCursor.getCount() <= 0) {
            if (jobListCursor != null) {
                jobListCursor.close();
            }
            return;
        }

        // Sized to the job count, the most it can hold, since each job adds at most one entry.
        List<NotificationData> list = new ArrayList<>(jobListCursor.getCount());
        jobListCursor.moveToFirst();

        // The loop ends only through the break on the last row. The notification is therefore
        // built only after every job has been counted.
        do {
            final String jobId = jobListCursor.getString(jobListCursor.getColumnIndex("job_id"));
            final String title = jobListCursor.getString(jobListCursor.getColumnIndex("title"));

            // Counts rows for this job whose status is exactly NEW. The cursor is closed at once
            // because only getCount is used.
            Cursor applicantListCursor = getContentResolver().query(ApplicantColumns.CONTENT_URI, new String[]{"applicant_id"}, "status=? AND job_id =?", new String[]{"NEW", jobId}, null);
            int count = applicantListCursor.getCount();
            applicantListCursor.close();
            // Jobs without new applicants are dropped. For example, jobs with counts 0, 3 and 1
            // give a list of two entries and a grouped notification.
            if (count > 0) {
                NotificationData data = new NotificationData(this, count, jobId, title);
                list.add(data);
            }

            if (jobListCursor.isLast()) {
                NotificationCompat.Builder builder = new NotificationCompat.Builder(this);

                if (!list.isEmpty()) {
                    TaskStackBuilder resultStackBuilder = TaskStackBuilder.create(this);
                    PendingIntent resultPendingIntent;
                    Intent intentResult = new Intent();
                    NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

                    // Exactly one job with new applicants opens that job directly; two or more get
                    // the grouped notification.
                    if (list.size() == 1) {
                        NotificationData result = list.get(0);

                        intentResult.setClass(this, JobInfoActivity.class);
                        intentResult.putExtra("my.zalvirel.employers.job_id", result.getJobId());
                        intentResult.putExtra("my.zalvirel.employers.job_title", result.getJobTitle());
                        intentResult.putExtra("my.zalvirel.employers.new_count", result.getApplicantCount());

                        // addParentStack places JobInfoActivity's declared parent activities
                        // beneath it, so Back from the notification moves up through the app.
                        resultStackBuilder.addParentStack(JobInfoActivity.class);
                        resultStackBuilder.addNextIntent(intentResult);
                        // FLAG_CANCEL_CURRENT drops any earlier pending intent with request code
                        // 0, so the extras always carry the current job and count.
                        resultPendingIntent=resultStackBuilder
                                .getPendingIntent(0, PendingIntent.FLAG_CANCEL_CURRENT);

                        // The text is the new_applicants_for string followed directly by the
                        // title. Auto-cancel removes the notification when it is tapped.
                        builder.setSmallIcon(R.drawable.ic_stat_notification)
                                .setContentText(getString(R.string.new_applicants_for) + result.getJobTitle())
                                .setContentTitle(getResources().getString(R.string.app_name))
                                .setContentIntent(resultPendingIntent)
                                .setAutoCancel(true);

                        notificationManager.notify(SINGLE_NOTIFICATION_ID, builder.build());
                    } else {
                        intentResult.setClass(this, JobsListActivity.class);
                        // GROUP_NOTIFICATION_ID doubles as the request code. CANCEL_CURRENT again
                        // replaces any earlier pending intent with that code.
                        resultPendingIntent = PendingIntent.getActivity(this, GROUP_NOTIFICATION_ID, intentResult, PendingIntent.FLAG_CANCEL_CURRENT);

                        builder.setSmallIcon(R.drawable.ic_stat_notification)
                                .setContentText(getString(R.string.new_applicants))
                                .setContentTitle(getResources().getString(R.string.app_name))
                                .setContentIntent(resultPendingIntent)
                                .setAutoCancel(true);

                        NotificationCompat.InboxStyle inboxStyle = new NotificationCompat.InboxStyle();
                        inboxStyle.setBigContentTitle(getResources().getString(R.string.app_name));

                        // One line per job: title, "(", count, a space, the applicants string,
                        // ")". For example, 3 new applicants for "Cashier" gives Cashier(3
                        // followed by that string and ")".
                        for (int i = 0; i < list.size(); i++) {
                            NotificationData result = list.get(i);
                            inboxStyle.addLine(result.getJobTitle() + "(" + result.getApplicantCount() + " " + getString(R.string.applicants) + ")");
                        }

                        builder.setStyle(inboxStyle);

                        notificationManager.notify(GROUP_NOTIFICATION_ID, builder.build());
                    }
                }

                break;
            } else {
                jobListCursor.moveToNext();
            }
        } while (true);
        // Reached through the break, so the job cursor is closed after a completed run.
        jobListCursor.close();
    }
}
