/*
 * Drives the app's ContentProvider only through the application ContentResolver, so every call is
 * routed by the provider's registered authority. The helpers build minimal job and applicant rows.
 * column() reads one column in the provider's default order, which lets the tests check
 * deduplication and sort order together. Assertions compare whole lists, so each test depends on
 * starting from an empty store.
 */
package my.zalvirel.employers.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/** The local store (job 27), through the provider as the manifest registers it. */
@RunWith(RobolectricTestRunner.class)
public class MkDataProviderTest {

    private final ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();

    /**
     * Only the key column and the column used for ordering are set; all other columns are left to
     * the provider.
     */
    private static ContentValues job(String jobId, String title, String postedDate) {
        ContentValues v = new ContentValues();
        v.put(JobColumns.D_JOB_ID, jobId);
        v.put(JobColumns.D_TITLE, title);
        v.put(JobColumns.D_POSTED_DATE, postedDate);
        return v;
    }

    private static ContentValues applicant(String jobId, String applicantId, String applyDate) {
        ContentValues v = new ContentValues();
        v.put(ApplicantColumns.D_JOB_ID, jobId);
        v.put(ApplicantColumns.D_APPLICANT_ID, applicantId);
        v.put(ApplicantColumns.D_APPLY_DATE, applyDate);
        return v;
    }

    /**
     * Passes a null projection, selection and sort order, so the rows come back in the provider's
     * default order. That is the order the tests assert.
     */
    private List<String> column(Uri uri, String column) {
        List<String> values = new ArrayList<>();
        try (Cursor c = resolver.query(uri, null, null, null, null)) {
            while (c.moveToNext()) {
                values.add(c.getString(c.getColumnIndexOrThrow(column)));
            }
        }
        return values;
    }

    @Test
    public void jobsAreUpsertedOnJobIdAndListedNewestFirst() {
        resolver.insert(JobColumns.CONTENT_URI, job("1", "Cook", "2016-01-01"));
        // Job 1 already exists as "Cook". In this batch the null entry is skipped, the new job 1
        // replaces the old row, and job 2 is added. That gives a return value of 2 and two rows,
        // with Waiter (February) listed before Head cook (January).
        int inserted = resolver.bulkInsert(JobColumns.CONTENT_URI, new ContentValues[]{
                job("1", "Head cook", "2016-01-01"), null, job("2", "Waiter", "2016-02-01")});

        assertEquals(2, inserted);
        assertEquals(List.of("2", "1"), column(JobColumns.CONTENT_URI, JobColumns.D_JOB_ID));
        assertEquals(List.of("Waiter", "Head cook"), column(JobColumns.CONTENT_URI, JobColumns.D_TITLE));
    }

    @Test
    public void applicantsAreUniquePerJobAndApplicantAndListedByApplyDate() {
        // Applicant 7 under job 1 and applicant 7 under job 2 are separate rows.
        resolver.bulkInsert(ApplicantColumns.CONTENT_URI, new ContentValues[]{
                applicant("1", "7", "2016-01-01"), applicant("2", "7", "2016-03-01")});
        // Same job and applicant as the first row, so this replaces it. The 2016-01-01 date
        // disappears and the listing reads 03-01, then 02-01.
        resolver.insert(ApplicantColumns.CONTENT_URI, applicant("1", "7", "2016-02-01"));

        assertEquals(List.of("2016-03-01", "2016-02-01"),
                column(ApplicantColumns.CONTENT_URI, ApplicantColumns.D_APPLY_DATE));
    }

    @Test
    public void aRowsUriKeepsAnUpdateOrDeleteToThatRowWhateverItsSelection() {
        ContentValues first = job("1", "Cook", "2016-01-01");
        // Fixing _ID at 1 lets the test build the row URI ".../1" without reading it back from
        // insert.
        first.put(JobColumns._ID, "1");
        resolver.insert(JobColumns.CONTENT_URI, first);
        resolver.insert(JobColumns.CONTENT_URI, job("2", "Waiter", "2016-02-01"));
        Uri cook = Uri.withAppendedPath(JobColumns.CONTENT_URI, "1");
        // This selection matches both rows. An update or delete that reports 1 therefore shows
        // that the id in the URI narrowed the change to that one row.
        String either = JobColumns.D_TITLE + " = ? OR " + JobColumns.D_TITLE + " = ?";

        ContentValues title = new ContentValues();
        title.put(JobColumns.D_TITLE, "Head cook");
        assertEquals(1, resolver.update(cook, title, either, new String[]{"Cook", "Waiter"}));
        assertEquals(List.of("Waiter", "Head cook"), column(JobColumns.CONTENT_URI, JobColumns.D_TITLE));

        assertEquals(1, resolver.delete(cook, either, new String[]{"Head cook", "Waiter"}));
        assertEquals(List.of("Waiter"), column(JobColumns.CONTENT_URI, JobColumns.D_TITLE));
    }

    @Test
    public void writesNotifyObserversOfTheirUri() {
        final List<Uri> changed = new ArrayList<>();
        // notifyForDescendants is true so the insert's row URI also reaches this observer. Because
        // the Handler is on the main looper, onChange only runs after idleMainLooper.
        resolver.registerContentObserver(JobColumns.CONTENT_URI, true, new ContentObserver(new Handler(Looper.getMainLooper())) {
            @Override
            public void onChange(boolean selfChange, Uri uri) {
                changed.add(uri);
            }
        });

        Uri inserted = resolver.insert(JobColumns.CONTENT_URI, job("3", "Driver", "2016-01-01"));
        resolver.bulkInsert(JobColumns.CONTENT_URI, new ContentValues[]{job("4", "Clerk", "2016-01-02")});
        ContentValues title = new ContentValues();
        title.put(JobColumns.D_TITLE, "Chauffeur");
        resolver.update(JobColumns.CONTENT_URI, title, JobColumns.D_JOB_ID + " = ?", new String[]{"3"});
        // "nothing" matches no job id, so this delete removes no rows. The expected list holds
        // three URIs for the four writes.
        resolver.delete(JobColumns.CONTENT_URI, JobColumns.D_JOB_ID + " = ?", new String[]{"nothing"});
        ShadowLooper.idleMainLooper();

        // insert returns the table URI with the new row's id appended as a path segment.
        assertTrue(inserted.toString().startsWith(JobColumns.CONTENT_URI + "/"));
        assertEquals(List.of(inserted, JobColumns.CONTENT_URI, JobColumns.CONTENT_URI), changed);
    }
}
