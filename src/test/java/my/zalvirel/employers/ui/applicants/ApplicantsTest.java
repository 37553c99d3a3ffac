/*
 * Robolectric tests for the job info screen, its applicant tabs, the per-row menu and the
 * applicant profile, all running against the Portal rule. Each test starts with openCook, which
 * logs in, marks the first run done, opens job 101 and waits until five applicant rows for it are
 * in the provider. Tests then act through row menus, touch events or drawer taps. They check the
 * provider rows with count, the queued actions and sync requests, the download manager's requests,
 * and the next activity started. Apart from the rule and the application, the helpers keep no
 * state between calls.
 */
package my.zalvirel.employers.ui.applicants;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Application;
import android.app.DownloadManager;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowPopupMenu;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import my.zalvirel.employers.Portal;
import my.zalvirel.employers.R;
import my.zalvirel.employers.core.AppUtils;
import my.zalvirel.employers.data.ActionColumns;
import my.zalvirel.employers.data.ApplicantColumns;

/** Jobs 12-14: job info tabs, the row menu and the applicant profile. */
@RunWith(RobolectricTestRunner.class)
public class ApplicantsTest {
    /**
     * One rule instance per test; two tests call stopServer on it to cut the server off, and every
     * other Portal call here is static.
     */
    @Rule public final Portal portal = new Portal();

    /**
     * Application context shared by every helper; all provider queries and inserts go through its
     * content resolver.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Login and the first-run flag are set before the activity is built, because setup() runs the
     * whole launch lifecycle at once and the screen reads that state while it starts.
     */
    private JobInfoActivity openCook() {
        Portal.logIn("hr@kedai.example", "kedai123");
        AppUtils.setFirstRunDone(app);
        // This screen takes fully qualified extra keys, while the profile screen built in
        // openProfile takes plain ones such as "job_id".
        Intent intent = new Intent(app, JobInfoActivity.class)
                .putExtra("my.zalvirel.employers.job_id", "101")
                .putExtra("my.zalvirel.employers.job_title", "Cook");
        JobInfoActivity activity = Robolectric.buildActivity(JobInfoActivity.class, intent).setup().get();
        // Returns only once five rows for job 101 are stored, so every test starts from that fixed
        // set of applicants and their statuses.
        Portal.await(() -> count("job_id=?", "101") == 5);
        return activity;
    }

    /**
     * Counts the applicant rows that match a selection and its arguments, closing the cursor
     * through try-with-resources; a null selection counts every row.
     */
    private int count(String selection, String... args) {
        try (Cursor c = app.getContentResolver().query(ApplicantColumns.CONTENT_URI, null, selection, args, null)) {
            return c.getCount();
        }
    }

    /**
     * Finds a tab by its fragment's type field rather than by its page position, so reordered
     * pages still resolve; an AssertionError fails the test at once when no fragment has that
     * type.
     */
    private static ApplicantListFragment tab(JobInfoActivity activity, String type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ApplicantListFragment && type.equals(((ApplicantListFragment) fragment).type)) {
                return (ApplicantListFragment) fragment;
            }
        }
        throw new AssertionError("no tab " + type);
    }

    /**
     * Reads only the RecyclerView's attached children, so it returns the rows on screen, not the
     * adapter's full count; that is why the KIV check below waits on getItemCount instead.
     */
    private static List<String> names(ApplicantListFragment tab) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < tab.mRecyclerView.getChildCount(); i++) {
            names.add(((TextView) tab.mRecyclerView.getChildAt(i).findViewById(R.id.textViewApplicantName)).getText().toString());
        }
        return names;
    }

    /**
     * The xhdpi qualifier gives a density above 1, which the text-size check below needs.
     */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "xhdpi")
    public void theTabsListTheJobsApplicantsAndReviewNowOpensTheNewOnes() {
        JobInfoActivity activity = openCook();
        List<String> titles = new ArrayList<>();
        // Collects the titles of the first four pages, in pager order.
        for (int i = 0; i < 4; i++) {
            titles.add(activity.mViewPager.getAdapter().getPageTitle(i).toString());
        }
        assertEquals(List.of("Hired", "Shortlisted", "KIV", "Rejected"), titles);
        // At a density above 1 a tab's text is as large as its dimension, scaled once.
        assertEquals(app.getResources().getDimension(R.dimen.sliding_tabs_text_size),
                Portal.findView(activity.findViewById(R.id.tabs), "Hired").getTextSize(), 0.01f);
        // Both tabs bind their rows asynchronously, so the test waits until each shows exactly one
        // row before reading names.
        Portal.await(() -> names(tab(activity, "SHORTLIST")).size() == 1 && names(tab(activity, "KIV")).size() == 1);
        assertEquals(List.of("Lee Mei Ling"), names(tab(activity, "SHORTLIST")));
        assertEquals(List.of("Ravi Kumar"), names(tab(activity, "KIV")));
        // Scrolling a full tab asks for the next ten, positions 11 to 20.
        for (int i = 0; i < 12; i++) {
            // Twelve new KIV rows plus the one already there make the 13 adapter items waited for
            // below, more than one page of ten.
            android.content.ContentValues kept = values("job_id", "101");
            kept.put("applicant_id", "60" + i);
            kept.put("full_name", "Kept " + i);
            kept.put("status", "KIV");
            app.getContentResolver().insert(ApplicantColumns.CONTENT_URI, kept);
        }
        Portal.await(() -> tab(activity, "KIV").mRecyclerView.getAdapter().getItemCount() == 13);
        tab(activity, "KIV").mRecyclerView.scrollBy(0, 100);
        // Both fields are read straight after the scroll with no wait, so the scroll listener must
        // set them while scrollBy runs.
        assertEquals(11, tab(activity, "KIV").page);
        assertEquals(20, tab(activity, "KIV").pageSize);

        // Its drawer's entries show below the header and switch screens.
        android.support.v4.widget.DrawerLayout root = (android.support.v4.widget.DrawerLayout) activity.findViewById(R.id.root);
        // The drawer is opened and slid fully out before the tap, and slid shut after it, before
        // the next started activity is checked.
        root.openDrawer(android.support.v4.view.GravityCompat.START);
        Portal.slide(root, true);
        Portal.tap(Portal.findView(activity.findViewById(R.id.navigationView), app.getString(R.string.interviews)));
        Portal.slide(root, false);
        Portal.nextStarted(activity, my.zalvirel.employers.ui.interviews.InterviewsActivity.class);

        // Opened again and pulled to refresh, the screen counts the new ones.
        JobInfoActivity again = Robolectric.buildActivity(JobInfoActivity.class, activity.getIntent()).setup().get();
        // Pending work from the launch is run first, so the refresh below is not raced by the
        // initial load.
        Portal.settle();
        Portal.refresh(tab(again, "HIRED").refreshLayout);
        // Expected banner text: the count 2 followed by the new-applicant string; the test waits
        // until the decor view holds it.
        String banner = "2 " + app.getString(R.string.new_applicant);
        Portal.await(() -> Portal.findText(again.getWindow().getDecorView(), banner) != null);
        TextView review = findButton(again.getWindow().getDecorView(), app.getString(R.string.review_now));
        review.performClick();

        Intent profile = Portal.nextStarted(again, ApplicantProfileActivity.class);
        // The review button hands the new applicants to the profile screen as an id list, in this
        // order.
        assertEquals(List.of("5002", "5001"), profile.getStringArrayListExtra("applicant_id_list"));
    }

    /**
     * Depth-first search from the given view for the first TextView whose text equals the given
     * string, buttons included; returns null when nothing in the subtree matches.
     */
    private static TextView findButton(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                TextView found = findButton(((android.view.ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Always works on the first attached row. It clicks that row's menu icon, takes the newest
     * PopupMenu from the shadow and calls its item listener directly with the chosen item, so the
     * popup is never shown or tapped.
     */
    private void chooseFromRowMenu(ApplicantListFragment tab, int item) {
        tab.mRecyclerView.getChildAt(0).findViewById(R.id.imageViewMenu).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(item));
    }

    /**
     * Moving the only KIV row to the shortlist must change it in the provider at once and then on
     * the server.
     */
    @Test
    public void theRowMenuChangesTheStatusHereAndOnTheServer() throws Exception {
        JobInfoActivity activity = openCook();
        ApplicantListFragment kiv = tab(activity, "KIV");
        Portal.await(() -> names(kiv).size() == 1);

        chooseFromRowMenu(kiv, R.id.action_shortlist);

        // Asserted with no wait, so the local update happens during the menu click itself.
        assertEquals(1, count("applicant_id=? and status=?", "5004", "SHORTLIST"));
        // The server's list is fetched anew on every poll. The condition holds only when 5003
        // still opens the shortlist, 5004 sits in the list and the KIV array is no longer
        // non-empty.
        Portal.await(() -> {
            try {
                return Portal.get("/mkapi/v1/employer/applicantlist?job_id=101").contains("\"Shortlisted\":[{\"job_id\":\"101\",\"applicant_id\":\"5003\"")
                        && Portal.get("/mkapi/v1/employer/applicantlist?job_id=101").contains("\"applicant_id\":\"5004\",\"first_name\":\"Ravi\"")
                        && !Portal.get("/mkapi/v1/employer/applicantlist?job_id=101").contains("\"KIV\":[{");
            } catch (java.io.IOException e) {
                throw new AssertionError(e);
            }
        });
        // No KIV row is left in the provider for any job.
        assertEquals(0, count("status=?", "KIV"));
    }

    @Test
    public void aFailedStatusCallIsQueuedAndSynced() {
        JobInfoActivity activity = openCook();
        ApplicantListFragment shortlisted = tab(activity, "SHORTLIST");
        Portal.await(() -> names(shortlisted).size() == 1);
        // With the server stopped, the reject call below fails, and the screen must fall back to
        // queueing the action.
        portal.stopServer();

        chooseFromRowMenu(shortlisted, R.id.action_reject);
        // The first queued action must be a REJECT for applicant 5003, the row shown in the
        // shortlist tab.
        Portal.await(() -> {
            try (Cursor c = app.getContentResolver().query(ActionColumns.CONTENT_URI, null, null, null, null)) {
                return c.moveToFirst() && "REJECT".equals(c.getString(c.getColumnIndex("action_type")))
                        && "5003".equals(c.getString(c.getColumnIndex("applicant_id")));
            }
        });
        // The local row carries the new status even though the server never got it.
        assertEquals(1, count("applicant_id=? and status=?", "5003", "REJECT"));
        Account account = AccountManager.get(app).getAccountsByType(app.getString(R.string.config_account_type))[0];
        // The queued action must also have led to a sync request on the app's account for the
        // provider's authority.
        assertTrue(ShadowContentResolver.getStatus(account, "my.zalvirel.employer.provider").syncRequests > 0);
    }

    @Test
    public void viewResumeOpensTheDownloadedFileOrDownloadsIt() throws Exception {
        JobInfoActivity activity = openCook();
        ApplicantListFragment shortlisted = tab(activity, "SHORTLIST");
        Portal.await(() -> names(shortlisted).size() == 1);
        // Without a resume the row's menu has no view-resume item; once the row has one, it has.
        shortlisted.mRecyclerView.getChildAt(0).findViewById(R.id.imageViewMenu).performClick();
        // The menu is read straight from the latest popup after the icon click, with no item
        // chosen yet.
        assertFalse(ShadowPopupMenu.getLatestPopupMenu().getMenu().findItem(R.id.action_viewResume).isVisible());
        // Gives the shortlisted row, applicant 5003, a resume URL under the configured API
        // endpoint.
        app.getContentResolver().update(ApplicantColumns.CONTENT_URI, values("text_resume",
                app.getString(R.string.config_api_endpoint) + "/mkapi/v1/files/resume-5001.pdf"), "applicant_id=?", new String[]{"5003"});
        // Waits until the row is rebound and its menu icon carries a non-empty tag under its own
        // id, which is where the row keeps the resume URL.
        Portal.await(() -> names(shortlisted).size() == 1 && !android.text.TextUtils.isEmpty((String) shortlisted.mRecyclerView.getChildAt(0).findViewById(R.id.imageViewMenu).getTag(R.id.imageViewMenu)));

        chooseFromRowMenu(shortlisted, R.id.action_viewResume);
        assertTrue(ShadowPopupMenu.getLatestPopupMenu().getMenu().findItem(R.id.action_viewResume).isVisible());
        DownloadManager downloads = (DownloadManager) app.getSystemService(android.content.Context.DOWNLOAD_SERVICE);
        // The first choice queued a download whose URI ends with the resume's file name.
        try (Cursor queued = downloads.query(new DownloadManager.Query())) {
            assertTrue(queued.moveToFirst());
            assertTrue(queued.getString(queued.getColumnIndex(DownloadManager.COLUMN_URI)).endsWith("resume-5001.pdf"));
        }
        // A download that has ended stays, with its file, when the resume is asked for again.
        chooseFromRowMenu(shortlisted, R.id.action_viewResume);
        // The newest download is the one with the largest id, and the completion broadcast is sent
        // for it.
        long last = 0;
        try (Cursor queued = downloads.query(new DownloadManager.Query())) {
            while (queued.moveToNext()) {
                last = Math.max(last, queued.getLong(queued.getColumnIndex(DownloadManager.COLUMN_ID)));
            }
        }
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, last));
        Portal.settle();
        // Shadow request count before asking again, so exactly one new request can be checked.
        int before = shadowOf(downloads).getRequestCount();
        chooseFromRowMenu(shortlisted, R.id.action_viewResume);
        assertEquals(before + 1, shadowOf(downloads).getRequestCount());

        // An empty file of the same name in the public Downloads folder stands for the finished
        // download.
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "resume-5001.pdf");
        file.getParentFile().mkdirs();
        new FileOutputStream(file).close();
        // Registers an activity for the view intent that the screen is expected to build: a file
        // URI, the PDF type and the no-history flag. Without it the intent would not resolve.
        android.content.pm.ResolveInfo viewer = new android.content.pm.ResolveInfo();
        viewer.activityInfo = new android.content.pm.ActivityInfo();
        viewer.activityInfo.packageName = "com.example.viewer";
        viewer.activityInfo.name = "com.example.viewer.View";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW)
                .setDataAndType(android.net.Uri.fromFile(file), "application/pdf").setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY), viewer);
        chooseFromRowMenu(shortlisted, R.id.action_viewResume);
        // With the file present, the choice starts a viewer instead of queueing a download.
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/pdf", view.getType());
    }

    /**
     * One-key ContentValues for an insert or update.
     */
    private static android.content.ContentValues values(String key, String value) {
        android.content.ContentValues values = new android.content.ContentValues();
        values.put(key, value);
        return values;
    }

    /**
     * Opens the profile for job 101 with status NEW and the given review queue of applicant ids,
     * where the first id is shown.
     */
    private ApplicantProfileActivity openProfile(ArrayList<String> ids) {
        Intent intent = new Intent(app, ApplicantProfileActivity.class)
                .putExtra("job_id", "101").putExtra("applicant_status", "NEW")
                .putStringArrayListExtra("applicant_id_list", ids);
        return Robolectric.buildActivity(ApplicantProfileActivity.class, intent).setup().get();
    }

    /**
     * Sends a down and an up at (5, 5) with the same timestamp straight to the view, so handlers
     * that react to touch events run, not just click listeners.
     */
    private static void touch(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 5, 5, 0));
    }

    @Test
    public void theProfileShowsTheApplicantAndItsButtonsWalkTheReviewQueue() {
        openCook();
        // The queue is 5002, 5001, 5003; the screen shows the first id and walks on to the next
        // after each status change.
        ApplicantProfileActivity first = openProfile(new ArrayList<>(List.of("5002", "5001", "5003")));
        TextView name = (TextView) first.findViewById(R.id.txt_profileName);
        // The name and the phone fragment load separately, so each has its own wait.
        Portal.await(() -> "Siti Hajar".contentEquals(name.getText()));
        Portal.await(() -> first.getSupportFragmentManager().findFragmentById(R.id.fragment) != null
                && "+60120005002".contentEquals(((TextView) first.findViewById(R.id.txt_phoneNumber)).getText()));
        assertTrue(first.findViewById(R.id.nric).isShown());
        assertFalse(first.findViewById(R.id.walkin_brand).isShown());

        touch(first.findViewById(R.id.btn_shortlist));
        // A status button closes this screen once it has acted.
        Portal.await(first::isFinishing);
        assertEquals(1, count("applicant_id=? and status=?", "5002", "SHORTLIST"));
        // The next profile is started for the second id in the queue.
        Intent second = Portal.nextStarted(first, ApplicantProfileActivity.class);
        assertEquals("5001", second.getStringExtra("applicant_id"));

        // Chained before the next applicant's row was read, the screen gets no status and opens.
        second.removeExtra("applicant_status");
        // The intent that was handed on is built by hand, without its status extra.
        ApplicantProfileActivity next = Robolectric.buildActivity(ApplicantProfileActivity.class, second).setup().get();
        // Runs the screen's pending launch work before the button is touched.
        Portal.settle();
        touch(next.findViewById(R.id.btn_reject));
        Portal.await(next::isFinishing);
        assertEquals(1, count("applicant_id=? and status=?", "5001", "REJECT"));
        // After 5001 the walk reaches 5003, the last id in the queue.
        assertEquals("5003", Portal.nextStarted(next, ApplicantProfileActivity.class).getStringExtra("applicant_id"));
    }

    @Test
    public void offlineStatusChangesFromTheProfileAreQueued() {
        openCook();
        // The server is stopped after the job's rows are stored but before the profile opens, so
        // the profile's status call cannot reach it.
        portal.stopServer();
        ApplicantProfileActivity profile = openProfile(new ArrayList<>(List.of("5002")));
        Portal.settle();

        touch(profile.findViewById(R.id.btn_kiv));
        // Waits for a queued KIV action for 5002, then checks that the local row changed as well.
        Portal.await(() -> {
            try (Cursor c = app.getContentResolver().query(ActionColumns.CONTENT_URI, null, "applicant_id=?", new String[]{"5002"}, null)) {
                return c.moveToFirst() && "KIV".equals(c.getString(c.getColumnIndex("action_type")));
            }
        });
        assertEquals(1, count("applicant_id=? and status=?", "5002", "KIV"));
    }

    @Test
    public void theAudioResumeDownloadsAndPlaysInItsDialog() throws Exception {
        openCook();
        // The audio resume URL passed in the intent; the download below must use it unchanged.
        String url = app.getString(R.string.config_api_endpoint) + "/mkapi/v1/files/audio-5001.wav";
        Intent intent = new Intent(app, ApplicantProfileActivity.class)
                .putExtra("job_id", "101").putExtra("applicant_id", "5001").putExtra("applicant_status", "NEW")
                .putExtra("applicant_fullname", "Nur Aisyah").putExtra("applicant_audio_resume", url);
        ApplicantProfileActivity profile = Robolectric.buildActivity(ApplicantProfileActivity.class, intent).setup().get();

        // With no file yet, the audio button queues a download, and its id is kept for the
        // completion broadcast.
        profile.findViewById(R.id.btn_audio).performClick();
        DownloadManager downloads = (DownloadManager) app.getSystemService(android.content.Context.DOWNLOAD_SERVICE);
        long audioId;
        try (Cursor queued = downloads.query(new DownloadManager.Query())) {
            assertTrue(queued.moveToFirst());
            assertEquals(url, queued.getString(queued.getColumnIndex(DownloadManager.COLUMN_URI)));
            audioId = queued.getLong(queued.getColumnIndex(DownloadManager.COLUMN_ID));
        }
        // A download that ends without its file gives the audio button back.
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, audioId));
        Portal.await(() -> profile.findViewById(R.id.btn_audio).getVisibility() == View.VISIBLE);
        // The progress bar shown while downloading is hidden again.
        assertEquals(View.GONE, profile.findViewById(R.id.progressBarAudio).getVisibility());

        // An empty file in Downloads under the URL's file name, which the player is then given.
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "audio-5001.wav");
        file.getParentFile().mkdirs();
        new FileOutputStream(file).close();
        org.robolectric.shadows.util.DataSource source = org.robolectric.shadows.util.DataSource.toDataSource(file.getAbsolutePath());
        // A file that the player fails to prepare ends there, with no dialog.
        java.util.concurrent.atomic.AtomicReference<org.robolectric.shadows.ShadowMediaPlayer> player = new java.util.concurrent.atomic.AtomicReference<>();
        org.robolectric.shadows.ShadowMediaPlayer.setCreateListener((created, shadow) -> player.set(shadow));
        // This source is registered with a 30000 ms duration and a preparation delay of -1, and
        // the failure is then raised by hand through the error listener.
        org.robolectric.shadows.ShadowMediaPlayer.addMediaInfo(source, new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(30000, -1));
        profile.findViewById(R.id.btn_audio).performClick();
        player.get().invokeErrorListener(android.media.MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);

        // Registering the same source again, now with a delay of 0, replaces the earlier info; the
        // looper is idled so any pending work from the failed attempt has run before the second
        // click.
        org.robolectric.shadows.ShadowMediaPlayer.addMediaInfo(source, new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(30000, 0));
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        profile.findViewById(R.id.btn_audio).performClick();
        Portal.await(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null
                && org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.audio_seekbar) != null);
        assertNotNull(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.btn_toggle_audio_state));
    }
}
