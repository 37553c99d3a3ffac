/*
 * Robolectric tests for the jobs list screen: its first fetch, reading saved data, the empty view,
 * refresh and paging, the first-run campaign dialog, the invite and overflow menu actions, and the
 * drawer. open logs in, marks the first run done and builds the activity, whose launch starts
 * loading the jobs. titles reads the job titles off the list's attached cards. The results are
 * checked through provider counts, the stored flags, shadow logs, sync status and the activities
 * or services started.
 */
package my.zalvirel.employers.ui.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import my.zalvirel.employers.Portal;
import my.zalvirel.employers.R;
import my.zalvirel.employers.core.AppUtils;
import my.zalvirel.employers.core.NewApplicantsNotifierIntentService;
import my.zalvirel.employers.data.InviteColumns;
import my.zalvirel.employers.data.JobColumns;
import my.zalvirel.employers.ui.applicants.JobInfoActivity;
import my.zalvirel.employers.ui.interviews.InterviewsActivity;
import my.zalvirel.employers.ui.profile.ProfileActivity;

/** Jobs 7-11: the jobs list, its campaign dialog, its menu and the drawer. */
@RunWith(RobolectricTestRunner.class)
public class JobsListTest {
    @Rule public final Portal portal = new Portal();

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Login and the first-run flag are set before setup(), which runs the whole launch at once.
     */
    private JobsListActivity open() {
        Portal.logIn("hr@kedai.example", "kedai123");
        AppUtils.setFirstRunDone(app);
        return Robolectric.buildActivity(JobsListActivity.class).setup().get();
    }

    /**
     * Reads titles only from attached cards, in on-screen order.
     */
    private static List<String> titles(Activity activity) {
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.rv_jobs);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.txt_jobTitle)).getText().toString());
        }
        return titles;
    }

    @Test
    public void theFirstOpenFetchesStoresAndShowsTheJobsNewestFirst() {
        JobsListActivity activity = open();
        Portal.await(() -> titles(activity).size() == 3);

        // The three fetched jobs appear in this order, and the first is the walk-in.
        assertEquals(List.of("Cashier", "Cook", "Kitchen helper"), titles(activity));
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.rv_jobs);
        assertEquals("WALK-IN", ((TextView) list.getChildAt(0).findViewById(R.id.txt_jobStatus)).getText().toString());
        assertEquals("Active", ((TextView) list.getChildAt(1).findViewById(R.id.txt_jobStatus)).getText().toString());
        // After the fetch, the job-data-saved flag is set.
        assertTrue(AppUtils.isJobDataSaved(app));

        // Once no job is a walk-in, no card keeps the walk-in background.
        android.content.ContentValues regular = new android.content.ContentValues();
        regular.put("is_walk_in", 0);
        app.getContentResolver().update(JobColumns.CONTENT_URI, regular, null, null);
        Portal.await(() -> Portal.findText(list, "WALK-IN") == null);
        for (int i = 0; i < list.getChildCount(); i++) {
            assertNull(list.getChildAt(i).findViewById(R.id.txt_jobStatus).getBackground());
        }

        list.getChildAt(1).performClick();
        Intent info = shadowOf(activity).getNextStartedActivity();
        // Other activities may be started first, so started intents are skipped until one targets
        // JobInfoActivity.
        while (!JobInfoActivity.class.getName().equals(info.getComponent().getClassName())) {
            info = shadowOf(activity).getNextStartedActivity();
        }
        // The extras' string form is checked for the second card's job id and title.
        assertTrue(info.getExtras().toString(), info.getExtras().toString().contains("101"));
        assertTrue(info.getExtras().toString().contains("Cook"));
    }

    @Test
    public void savedJobDataIsShownWithoutFetching() {
        Portal.logIn("hr@kedai.example", "kedai123");
        AppUtils.setFirstRunDone(app);
        // With the saved flag on, the screen should show this single inserted row and add nothing
        // from the server.
        AppUtils.setJobDataSaved(app, true);
        android.content.ContentValues saved = new android.content.ContentValues();
        saved.put("job_id", "900");
        saved.put("title", "Saved job");
        saved.put("posted_date", "2016-01-01 09:00:00");
        app.getContentResolver().insert(JobColumns.CONTENT_URI, saved);

        JobsListActivity activity = Robolectric.buildActivity(JobsListActivity.class).setup().get();
        Portal.await(() -> titles(activity).size() == 1);
        // Pending work is run before checking, so a late fetch would have had its chance to add
        // rows.
        Portal.settle();

        assertEquals(List.of("Saved job"), titles(activity));
        assertEquals(1, count(JobColumns.CONTENT_URI));
    }

    @Test
    public void anEmployerWithNoJobsSeesTheEmptyView() throws Exception {
        // A fresh sign-up has no jobs; signUp returns the password that logIn then uses.
        String password = Portal.signUp("new@cafe.example", "Cafe");
        Portal.logIn("new@cafe.example", password);
        AppUtils.setFirstRunDone(app);
        JobsListActivity activity = Robolectric.buildActivity(JobsListActivity.class).setup().get();
        Portal.await(() -> activity.findViewById(R.id.empty_view).isShown());

        assertEquals(0, count(JobColumns.CONTENT_URI));
    }

    @Test
    public void pullToRefreshStoresTheServersNewCountsAndScrollingAsksForMore() throws Exception {
        JobsListActivity activity = open();
        Portal.await(() -> titles(activity).size() == 3);
        // Changes applicant 5001's status for job 101 on the server, so the next refresh brings
        // back a new count for that job.
        Portal.post("/mkapi/v1/post/employer/applicant/status", "{'applicant_id':'5001','job_id':'101','status':2}");

        JobsListActivityFragment fragment = (JobsListActivityFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_jobs_list);
        Portal.refresh(fragment.refreshLayout);
        // The stored new_applicants_count for job 101 must read "1" after the refresh.
        Portal.await(() -> "1".equals(newCount("101")));

        assertEquals(3, titles(activity).size());
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.rv_jobs);
        // A 10 px scroll is enough to ask for more, setting page 11 and page size 20.
        list.scrollBy(0, 10);
        assertEquals(11, fragment.page);
        assertEquals(20, fragment.pageSize);
    }

    /**
     * Returns the stored new_applicants_count as text, or null when the job has no row.
     */
    private String newCount(String jobId) {
        try (Cursor c = app.getContentResolver().query(JobColumns.CONTENT_URI, null, "job_id=?", new String[]{jobId}, null)) {
            return c.moveToFirst() ? c.getString(c.getColumnIndex("new_applicants_count")) : null;
        }
    }

    @Test
    public void theCampaignShowsOnTheFirstRunAndItsButtonsActAndClose() {
        // The first-run flag is left unset here, so the launch shows the campaign dialog.
        Portal.logIn("hr@kedai.example", "kedai123");
        JobsListActivity activity = Robolectric.buildActivity(JobsListActivity.class).setup().get();
        Portal.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && Portal.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Free credits") != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView gotIt = (TextView) dialog.findViewById(R.id.got_it);
        assertEquals("Tell me more", gotIt.getText().toString());

        // The first click keeps the dialog open and swaps the button's text, title and message.
        gotIt.performClick();
        assertEquals(app.getString(R.string.more_credits), gotIt.getText().toString());
        // The turn ends: the looper goes idle after it and no animator is left running.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        assertEquals(0, android.animation.ValueAnimator.getCurrentAnimationsCount());
        assertEquals(app.getString(R.string.more_credits_title), ((TextView) dialog.findViewById(R.id.txt_freeCreditTitle)).getText().toString());
        assertEquals(app.getString(R.string.more_credits_desc), ((TextView) dialog.findViewById(R.id.txt_freeCreditMessage)).getText().toString());
        // The second click closes the dialog and starts the invite flow for a result.
        gotIt.performClick();
        Portal.await(() -> !dialog.isShowing());

        Intent invite = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("com.google.android.gms.appinvite.ACTION_APP_INVITE", invite.getAction());
        // Showing the campaign clears the first-run flag.
        assertFalse(AppUtils.isFirstRun(app));
    }

    @Test
    public void invitedIdsAreSubmittedStoredAndSynced() {
        JobsListActivity activity = open();
        shadowOf(activity).clickMenuItem(R.id.action_invite);
        Intent invite = shadowOf(activity).getNextStartedActivityForResult().intent;
        // Returns two invitation ids to the screen as the invite result.
        shadowOf(activity).receiveResult(invite, Activity.RESULT_OK,
                new Intent().putExtra("com.google.android.gms.appinvite.RESULT_INVITATION_IDS", new String[]{"inv-1", "inv-2"}));
        Portal.await(() -> count(InviteColumns.CONTENT_URI) == 2);
        // The invite is counted once.
        assertEquals(1, org.robolectric.shadows.ShadowLog.getLogsForTag("Tracker").stream().filter(log -> log.msg.contains("invited")).count());

        Account account = AccountManager.get(app).getAccountsByType(app.getString(R.string.config_account_type))[0];
        assertTrue(ShadowContentResolver.getStatus(account, "my.zalvirel.employer.provider").syncRequests > 0);
    }

    /**
     * Counts every row under the given URI.
     */
    private int count(android.net.Uri uri) {
        try (Cursor c = app.getContentResolver().query(uri, null, null, null, null)) {
            return c.getCount();
        }
    }

    @Test
    public void scanNowRunsTheNotifierAndFeedbackOpensAnEmail() {
        JobsListActivity activity = open();
        shadowOf(activity).clickMenuItem(R.id.action_scan_new_applicants);
        // The scan menu item starts the notifier service.
        assertEquals(NewApplicantsNotifierIntentService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

        shadowOf(activity).clickMenuItem(R.id.action_feedback);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // Started intents are skipped until the chooser is reached.
        while (!Intent.ACTION_CHOOSER.equals(chooser.getAction())) {
            chooser = shadowOf(activity).getNextStartedActivity();
        }
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The wrapped email intent's data carries the feedback address in its scheme-specific
        // part.
        assertEquals(app.getString(R.string.feedback_to), email.getData().getSchemeSpecificPart());
    }

    @Test
    public void theDrawerShowsTheProfileAndSwitchesScreens() {
        JobsListActivity activity = open();
        TextView name = (TextView) activity.findViewById(R.id.txt_drawerProfileName);
        // The drawer header fills in from the loaded profile.
        Portal.await(() -> name.getText().toString().contains("Aminah"));
        assertEquals("hr@kedai.example", ((TextView) activity.findViewById(R.id.txt_drawerEmail)).getText().toString());

        android.support.v4.widget.DrawerLayout root = (android.support.v4.widget.DrawerLayout) activity.findViewById(R.id.root);
        root.openDrawer(android.support.v4.view.GravityCompat.START);
        Portal.slide(root, true);
        // The avatar opens ProfileActivity, and the interviews entry opens InterviewsActivity.
        Portal.tap(activity.findViewById(R.id.img_avatar));
        assertEquals(ProfileActivity.class.getName(), Portal.nextStarted(activity, ProfileActivity.class).getComponent().getClassName());

        Portal.tap(Portal.findView(activity.findViewById(R.id.navigationView), app.getString(R.string.interviews)));
        Portal.slide(root, false);
        assertEquals(InterviewsActivity.class.getName(), Portal.nextStarted(activity, InterviewsActivity.class).getComponent().getClassName());

        // A second screen loads the saved profile from the provider.
        JobsListActivity again = Robolectric.buildActivity(JobsListActivity.class).setup().get();
        Portal.await(() -> ((TextView) again.findViewById(R.id.txt_drawerProfileName)).getText().toString().contains("Aminah"));
    }
}
