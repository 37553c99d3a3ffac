/*
 * Covers the app's background paths: GCM registration, incoming pushes, the daily new-applicant
 * alarm and invite referrals. Robolectric records startService calls without running them, so
 * runStartedServices takes each recorded intent and runs its IntentService by hand. push() sends
 * the RECEIVE broadcast, waits for the receiver to start a service, and then runs it.
 * Notifications are polled by id, and tapped() returns the intent inside a notification's content
 * PendingIntent, so tests can check which screen a tap opens without launching it.
 */
package my.zalvirel.employers.gcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.AlarmManager;
import android.app.Application;
import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;

import my.zalvirel.employers.Portal;
import my.zalvirel.employers.R;
import my.zalvirel.employers.core.AppUtils;
import my.zalvirel.employers.core.NewApplicantsNotifierIntentService;
import my.zalvirel.employers.core.NewApplicantsReceiver;
import my.zalvirel.employers.data.ApplicantColumns;
import my.zalvirel.employers.data.JobColumns;
import my.zalvirel.employers.ui.applicants.ApplicantProfileActivity;
import my.zalvirel.employers.ui.applicants.JobInfoActivity;
import my.zalvirel.employers.ui.jobs.JobsListActivity;
import my.zalvirel.employers.ui.welcome.WelcomeActivity;

/** Jobs 23-26: GCM registration, pushes, the daily new-applicant notification, invite tracking. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundTest {
    @Rule public final Portal portal = new Portal();

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * JUnit builds a new test instance for each method, so this manager is looked up once per
     * test.
     */
    private final NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

    /** Runs the services that the app started, as the platform would. */
    private void runStartedServices() {
        Intent started;
        // getNextStartedService removes each intent as it is read. The loop therefore also runs
        // services that a running service starts, and stops once the queue is empty.
        while ((started = shadowOf(app).getNextStartedService()) != null) {
            try {
                // The class is loaded from the intent's component, so only explicit service
                // intents can be run. Anything that is not an IntentService fails in asSubclass.
                Class<? extends IntentService> type = Class.forName(started.getComponent().getClassName()).asSubclass(IntentService.class);
                // create() and startCommand deliver the intent the way the platform would, using
                // start id 1.
                Robolectric.buildService(type, started).create().startCommand(0, 1);
            } catch (ClassNotFoundException e) {
                // A recorded service class that cannot be loaded fails the test instead of being
                // skipped.
                throw new AssertionError(e);
            }
        }
    }

    private void push(Intent extras) {
        app.sendBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE").setPackage(app.getPackageName()).putExtras(extras));
        // The broadcast can be handled later, so this waits until a service has been recorded
        // before draining the queue.
        Portal.await(() -> shadowOf(app).peekNextStartedService() != null);
        runStartedServices();
    }

    private Notification awaitNotification(int id) {
        Portal.await(() -> shadowOf(notifications).getNotification(id) != null);
        return shadowOf(notifications).getNotification(id);
    }

    private static Intent tapped(Notification notification) {
        // Returns the Intent the PendingIntent was built from, so its component and extras can be
        // checked without sending it.
        return shadowOf(notification.contentIntent).getSavedIntent();
    }

    private void storeCook() {
        ContentValues job = new ContentValues();
        job.put("job_id", "101");
        job.put("title", "Cook");
        app.getContentResolver().insert(JobColumns.CONTENT_URI, job);
    }

    private void storeApplicant(String applicantId, String name, String status) {
        ContentValues applicant = new ContentValues();
        // The avatar URL points at the configured endpoint, so any image request goes to the same
        // server the app calls.
        applicant.put("avatar", app.getString(R.string.config_api_endpoint) + "/mkapi/v1/files/avatar-" + applicantId + ".png");
        applicant.put("job_id", "101");
        applicant.put("applicant_id", applicantId);
        applicant.put("full_name", name);
        applicant.put("status", status);
        app.getContentResolver().insert(ApplicantColumns.CONTENT_URI, applicant);
    }

    @Test
    public void loggingInRegistersWithGcmAndAnUpdateRegistersAgain() {
        Portal.logIn("hr@kedai.example", "kedai123");
        // Registration finishes in the background, so the id is polled until it has been stored.
        Portal.await(() -> AppUtils.getGcmRegistrationId(app) != null);
        String id = AppUtils.getGcmRegistrationId(app);
        assertTrue(id, id.startsWith(app.getString(R.string.config_google_project_id) + ":"));
        // Once registration completes, the saved version equals the current version code.
        assertEquals(AppUtils.getAppVersionCode(app), AppUtils.getSavedAppVersion(app));

        // An id newer than the stored one arrives from the platform.
        Intent update = new Intent("com.google.android.c2dm.intent.REGISTRATION").putExtra("registration_id", "renewed");
        // Calling the receiver directly applies the update synchronously, before the assertion
        // runs.
        new GcmUpdateReceiver().onReceive(app, update);
        assertEquals("renewed", AppUtils.getGcmRegistrationId(app));
        // One without an id keeps the stored id.
        new GcmUpdateReceiver().onReceive(app, new Intent("com.google.android.c2dm.intent.REGISTRATION"));
        assertEquals("renewed", AppUtils.getGcmRegistrationId(app));

        // After an app update the saved version is older, and the next login registers again.
        AppUtils.setSavedAppVersion(app, AppUtils.getAppVersionCode(app) - 1);
        AppUtils.setEmployerId(app, null);
        Portal.logIn("hr@kedai.example", "kedai123");
        // Both conditions matter. The version was set one lower, so a match proves it was saved
        // again. An id other than "renewed" proves a new id was stored.
        Portal.await(() -> AppUtils.getSavedAppVersion(app) == AppUtils.getAppVersionCode(app) && !"renewed".equals(AppUtils.getGcmRegistrationId(app)));
    }

    @Test
    public void aShortlistAnswerNotifiesAndOpensTheApplicant() {
        Portal.logIn("hr@kedai.example", "kedai123");
        storeCook();
        storeApplicant("5003", "Lee Mei Ling", "SHORTLIST");

        push(new Intent().putExtra("action", "my.zalvirel.employers.action_APL_SHORTLIST").putExtra("content", "true")
                .putExtra("applicant_id", "5003").putExtra("job_id", "101").putExtra("notification_id", "7"));
        Notification notification = awaitNotification(1112);

        assertEquals("Cook", shadowOf(notification).getContentTitle().toString());
        assertEquals(app.getString(R.string.noti_action_apl_shortlist_content_body, "Lee Mei Ling", "Cook"), shadowOf(notification).getContentText().toString());
        assertEquals(ApplicantProfileActivity.class.getName(), tapped(notification).getComponent().getClassName());
    }

    @Test
    public void anInterviewAnswerForAnUnstoredApplicantFetchesItAndNotifies() {
        Portal.logIn("hr@kedai.example", "kedai123");
        storeCook();

        push(new Intent().putExtra("action", "my.zalvirel.employers.action_APL_INTERVIEW").putExtra("applicant_id", "5006")
                .putExtra("job_id", "102").putExtra("interview_id", "2").putExtra("status", "4"));
        Notification notification = awaitNotification(3111);

        assertEquals(app.getString(R.string.request_reschedule_interview, "Tan Wei Jie"), shadowOf(notification).getContentText().toString());
        try (Cursor c = app.getContentResolver().query(ApplicantColumns.CONTENT_URI, null, "applicant_id=?", new String[]{"5006"}, null)) {
            assertTrue(c.moveToFirst());
        }
        assertEquals(ApplicantProfileActivity.class.getName(), tapped(notification).getComponent().getClassName());
    }

    @Test
    public void eachPushActionReachesItsHandler() {
        Portal.logIn("hr@kedai.example", "kedai123");
        storeCook();

        push(new Intent().putExtra("message_type", "deleted_messages").putExtra("title", "Maintenance").putExtra("description", "Back at noon"));
        Notification general = awaitNotification(1111);
        assertEquals("Maintenance", shadowOf(general).getContentTitle().toString());
        assertEquals(JobsListActivity.class.getName(), tapped(general).getComponent().getClassName());

        push(new Intent().putExtra("action", "my.zalvirel.employers.action.SHOW_KIV").putExtra("jobId", "101"));
        Notification kiv = awaitNotification(1113);
        assertEquals("Cook", shadowOf(kiv).getContentTitle().toString());
        assertEquals(JobInfoActivity.class.getName(), tapped(kiv).getComponent().getClassName());
        assertEquals("101", tapped(kiv).getStringExtra("my.zalvirel.employers.job_id"));

        push(new Intent().putExtra("action", "my.zalvirel.employers.action.UPDATE_APP"));
        Notification update = awaitNotification(1114);
        // Tapping opens a market URI for the app's own package.
        assertEquals("market://details?id=my.zalvirel.employers", tapped(update).getDataString());

        push(new Intent().putExtra("action", "my.zalvirel.employers.action.SYNC"));
        // Indexing [0] throws if login did not add an account of the configured type.
        Account account = AccountManager.get(app).getAccountsByType(app.getString(R.string.config_account_type))[0];
        // The SYNC push only requests a sync for this authority. The test checks the request count
        // on the shadow resolver and does not run a sync pass.
        Portal.await(() -> ShadowContentResolver.getStatus(account, "my.zalvirel.employer.provider").syncRequests > 0);
    }

    @Test
    public void theDailyAlarmNotifiesOfNewApplicantsPerJob() {
        Portal.logIn("hr@kedai.example", "kedai123");
        AppUtils.setFirstRunDone(app);
        // Launching the jobs list after the first-run flag is set is what schedules the repeating
        // alarm checked next.
        Robolectric.buildActivity(JobsListActivity.class).setup();
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).peekNextScheduledAlarm();
        PendingIntent daily = alarm.operation;
        assertEquals(NewApplicantsNotifierIntentService.class.getName(), shadowOf(daily).getSavedIntent().getComponent().getClassName());
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.interval);

        // Both tables are emptied so the new-applicant count comes only from the rows this test
        // adds.
        app.getContentResolver().delete(JobColumns.CONTENT_URI, null, null);
        app.getContentResolver().delete(ApplicantColumns.CONTENT_URI, null, null);
        storeCook();
        storeApplicant("5001", "Nur Aisyah", "NEW");
        // The receiver is called directly for boot; it starts the notifier service, which
        // runStartedServices then runs.
        new NewApplicantsReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        runStartedServices();
        // One job with one NEW applicant produces one notification, and tapping it opens that
        // job's JobInfoActivity.
        Notification one = onlyNotification();
        assertEquals(JobInfoActivity.class.getName(), tapped(one).getComponent().getClassName());

        // Clears the earlier notification so that onlyNotification counts only the next pass.
        notifications.cancelAll();
        ContentValues cashier = new ContentValues();
        cashier.put("job_id", "102");
        cashier.put("title", "Cashier");
        app.getContentResolver().insert(JobColumns.CONTENT_URI, cashier);
        ContentValues walkIn = new ContentValues();
        walkIn.put("job_id", "102");
        walkIn.put("applicant_id", "5006");
        walkIn.put("status", "NEW");
        app.getContentResolver().insert(ApplicantColumns.CONTENT_URI, walkIn);
        // The alarm fires.
        Robolectric.buildService(NewApplicantsNotifierIntentService.class, shadowOf(daily).getSavedIntent()).create().startCommand(0, 2);
        Notification several = onlyNotification();
        assertEquals(app.getString(R.string.app_name), shadowOf(several).getContentTitle().toString());
        assertEquals(app.getString(R.string.new_applicants), shadowOf(several).getContentText().toString());
        assertEquals(JobsListActivity.class.getName(), tapped(several).getComponent().getClassName());
    }

    private Notification onlyNotification() {
        Portal.await(() -> shadowOf(notifications).size() == 1);
        // Once the count is exactly one, index 0 is that notification.
        return shadowOf(notifications).getAllNotifications().get(0);
    }

    @Test
    public void anInviteReferralIsStoredAndConfirmedOnceLoggedIn() throws Exception {
        // The referral arrives before anyone is logged in, so it is only stored.
        AppUtils.sendInstallReferrer(app, "inv-42");
        Portal.await(() -> "inv-42".equals(AppUtils.getInvitationId(app)));

        Portal.logIn("hr@kedai.example", "kedai123");
        Portal.sync();
        // The server answered status "0": it has recorded the confirmation.
        assertNull(AppUtils.getInvitationId(app));

        // One that arrives while logged in is confirmed at once, through the confirm service.
        AppUtils.sendInstallReferrer(app, "inv-43");
        Portal.await(() -> "inv-43".equals(AppUtils.getInvitationId(app)));
        // A referral that arrives while logged in starts the confirm service, and running it
        // clears the stored id.
        runStartedServices();
        Portal.await(() -> AppUtils.getInvitationId(app) == null);
    }

    @Test
    public void withNobodyLoggedInTheWelcomeScreensTestInviteIsKeptForLater() {
        // Nobody is logged in during this test, so the button can only store the invite.
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        welcome.findViewById(R.id.btn_testInvite).performClick();
        Portal.await(() -> AppUtils.getInvitationId(app) != null);
        Portal.settle();

        // No service was started and no employer id exists, so the stored invite is left
        // unconfirmed.
        assertNull(shadowOf(app).getNextStartedService());
        assertFalse(AppUtils.hasEmployerId(app));
    }
}
