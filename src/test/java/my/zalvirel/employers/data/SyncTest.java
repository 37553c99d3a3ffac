/*
 * Queues one item of each kind that a sync pass should send, runs a single pass through
 * Portal.sync, and then counts rows to check the result. The queued items are a pending shortlist
 * action, an interview marked for sync and an invite. count() returns how many rows match a
 * selection, or all rows when the selection is null.
 */
package my.zalvirel.employers.data;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.ContentValues;
import android.content.SyncResult;
import android.database.Cursor;
import android.net.Uri;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import my.zalvirel.employers.Portal;
import my.zalvirel.employers.core.InterviewRepository;

/** Job 22: a sync pass through the sync service, as the platform runs it. */
@RunWith(RobolectricTestRunner.class)
public class SyncTest {
    @Rule public final Portal portal = new Portal();

    private final Application app = RuntimeEnvironment.getApplication();

    private int count(Uri uri, String selection, String... args) {
        try (Cursor c = app.getContentResolver().query(uri, null, selection, args, null)) {
            // An empty varargs array is passed together with a null selection, so the whole table
            // is counted.
            return c.getCount();
        }
    }

    @Test
    public void aSyncPassSendsWhatIsQueuedAndStoresWhatTheServerHas() throws Exception {
        Portal.logIn("hr@kedai.example", "kedai123");
        ContentValues action = new ContentValues();
        action.put(ActionColumns.D_JOB_ID, "101");
        action.put(ActionColumns.D_APPLICANT_ID, "5004");
        action.put(ActionColumns.D_ACTION_TYPE, "SHORTLIST");
        app.getContentResolver().insert(ActionColumns.CONTENT_URI, action);
        // The start is one day ahead (86,400,000 ms) and the end one hour after that (3,600,000
        // ms), so the interview lies in the future.
        long start = System.currentTimeMillis() + 86400000L;
        InterviewRepository.insertInterviewRow(app, null, "First chat", "101", "5002", "Siti Hajar", "60120005002", "Kedai Makan",
                "Bring your IC", start, start + 3600000L, 2030, 0, "SYNC", "0", false, 0, 0, null);
        ContentValues invite = new ContentValues();
        invite.put(InviteColumns.D_INVITE_ID, "inv-9");
        // The invite row carries only its id. After the pass the table must be empty.
        app.getContentResolver().bulkInsert(InviteColumns.CONTENT_URI, new ContentValues[]{invite});

        SyncResult finished = Portal.sync();

        // Adding the two counters lets a single assertion reject both I/O failures and skipped
        // entries.
        assertEquals(0, finished.stats.numIoExceptions + finished.stats.numSkippedEntries);
        assertEquals(0, count(ActionColumns.CONTENT_URI, null));
        // The queued SHORTLIST now shows as the applicant's status, and the action queue above is
        // empty.
        assertEquals(1, count(ApplicantColumns.CONTENT_URI, "applicant_id=? and status=?", "5004", "SHORTLIST"));
        assertEquals(1, count(ProfileColumns.CONTENT_URI, "first_name=?", "Aminah"));
        // These totals count every row, so a row left over from setup or duplicated by the pass
        // would change them.
        assertEquals(3, count(JobColumns.CONTENT_URI, null));
        assertEquals(7, count(ApplicantColumns.CONTENT_URI, null));
        assertEquals(1, count(InterviewScheduleColumns.CONTENT_URI, "applicant_id=? and sync_status=? and INTERVIEW_ID is not null", "5002", "NO_SYNC"));
        assertEquals(0, count(InviteColumns.CONTENT_URI, null));
    }
}
