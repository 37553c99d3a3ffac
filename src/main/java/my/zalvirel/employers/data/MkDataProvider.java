/*
 * Serves the app's SQLite tables through one content authority. A static UriMatcher turns each
 * path into a code, and query, insert, bulkInsert, delete, update and getType switch on that code
 * to pick a table and, for paths ending in a number, an _id filter. Writes go through the database
 * from EmployerDatabaseHelper and then notify observers of the URI, unless a per-thread flag says
 * notifications are suppressed. Cursors from query register for those notifications, so a write
 * through this provider prompts readers of the same URI to reload.
 */
package my.zalvirel.employers.data;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.text.TextUtils;

/**
 * The provider class that handles requests from dynamic components like activities and services
 */
public class MkDataProvider extends ContentProvider {

    /**
     * Codes and paths: 1 job, 2 job/#, 3 job/applicant, 4 job/applicant/#, 5 profile, 7 action/#,
     * 8 action, 9 invite, 10 interview_schedule, 11 interview_schedule/#. The "#" wildcard matches
     * only digits, so the path ids pasted into SQL below are numeric.
     */
    private static final UriMatcher URI_MATCHER = new UriMatcher(
            UriMatcher.NO_MATCH);

    static {
        URI_MATCHER.addURI(EmployerContract.CONTENT_URI.getAuthority(),
                "job", 1);

        URI_MATCHER.addURI(EmployerContract.CONTENT_URI.getAuthority(),
                "job/#", 2);

        URI_MATCHER.addURI(EmployerContract.CONTENT_URI.getAuthority(),
                "job/applicant", 3);

        URI_MATCHER.addURI(EmployerContract.CONTENT_URI.getAuthority(),
                "job/applicant/#", 4);

        URI_MATCHER.addURI(EmployerContract.CONTENT_URI.getAuthority(),
                "profile", 5);

        URI_MATCHER.addURI(EmployerContract.CONTENT_URI.getAuthority(),
                "action", 8);

        URI_MATCHER.addURI(EmployerContract.CONTENT_URI.getAuthority(),
                "action/#", 7);

        URI_MATCHER.addURI(EmployerContract.CONTENT_URI.getAuthority(),
                "invite", 9);

        URI_MATCHER.addURI(EmployerContract.CONTENT_URI.getAuthority(),
                "interview_schedule", 10);

        URI_MATCHER.addURI(EmployerContract.CONTENT_URI.getAuthority(),
                "interview_schedule/#", 11);
    }

    /**
     * Created in onCreate, which the framework runs before any other provider call, and shared by
     * all later calls; the database itself opens on the first getReadableDatabase or
     * getWritableDatabase.
     */
    private EmployerDatabaseHelper dbHelper;

    /**
     * Kept per thread, so one caller's batch does not silence notifications for writes made on
     * other threads at the same time.
     */
    private final ThreadLocal<Boolean> notificationSuppressed = new ThreadLocal<>();

    @Override
    public boolean onCreate() {
        dbHelper = new EmployerDatabaseHelper(getContext());
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection,
                        String[] selectionArgs, String sortOrder) {

        // Return a cursor that maybe instantiated differently based on the type of URI
        // requested.
        SQLiteQueryBuilder builder = new SQLiteQueryBuilder();

        switch (URI_MATCHER.match(uri)) {

            // Returns the list of jobs, newest posted_date first unless the caller gives an order.
            case 1: {
                builder.setTables("jobs");
                if (TextUtils.isEmpty(sortOrder)) {
                    sortOrder = JobColumns.D_POSTED_DATE + " DESC";
                }
                break;
            }

            case 2: {
                builder.setTables("jobs");
                // Restricts rows by _id; builder.query joins this clause and any caller selection
                // with AND.
                builder.appendWhere(JobColumns._ID + " = " + uri.getLastPathSegment());

                break;
            }

            case 3: {
                builder.setTables("applicants");
                if (TextUtils.isEmpty(sortOrder)) {
                    sortOrder = ApplicantColumns.D_APPLY_DATE + " DESC";
                }
                break;
            }

            case 4: {
                builder.setTables("applicants");
                builder.appendWhere(ApplicantColumns._ID + " = " + uri.getLastPathSegment());

                break;
            }

            case 5: {
                builder.setTables("emp_profile");
                break;
            }


            // Returns one action by _id; the plain "action" path, code 8, returns the whole table.
            case 7: {
                builder.setTables("action");
                builder.appendWhere(ActionColumns._ID + " = " + uri.getLastPathSegment());

                break;
            }
            case 8: {
                builder.setTables("action");
                break;
            }
            case 9: {
                builder.setTables("invite");
                break;
            }
            case 10: {
                builder.setTables("interview_schedules");
                break;
            }
            // Unknown paths, and any matched code without a case here, end in this exception
            // rather than an empty cursor.
            default: {
                throw new IllegalArgumentException("Unsupported URI: " + uri);
            }

        }

        // Group-by and having are null; selectionArgs bind only to the caller's placeholders,
        // because path ids were already written into the where clause.
        Cursor cursor = builder.query(dbHelper.getReadableDatabase(),
                projection, selection, selectionArgs, null, null, sortOrder);
        // Make sure that potential listeners are getting notified
        cursor.setNotificationUri(getContext().getContentResolver(), uri);

        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {

        Uri insertedUri = null;

        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // Only the five list paths accept inserts. Each uses CONFLICT_REPLACE, so a row that
        // clashes with a table's primary key or unique pair replaces the stored row instead of
        // failing.
        if (URI_MATCHER.match(uri) == 1) {

            // Returns the new rowid, or -1 on failure, which insertedUri turns into an exception.
            long jobId = db.insertWithOnConflict("jobs", null, values, SQLiteDatabase.CONFLICT_REPLACE);

            insertedUri = insertedUri(jobId, uri);
        } else if (URI_MATCHER.match(uri) == 5) {

            long empId = db.insertWithOnConflict("emp_profile", null, values, SQLiteDatabase.CONFLICT_REPLACE);

            insertedUri = insertedUri(empId, uri);
        } else if (URI_MATCHER.match(uri) == 3) {

            long applicantId = db.insertWithOnConflict("applicants", null, values, SQLiteDatabase.CONFLICT_REPLACE);

            insertedUri = insertedUri(applicantId, uri);
        } else if (URI_MATCHER.match(uri) == 8) {

            long id = db.insertWithOnConflict("action", null, values, SQLiteDatabase.CONFLICT_REPLACE);

            insertedUri = insertedUri(id, uri);
        }
        else if (URI_MATCHER.match(uri) == 10) {

            long id = db.insertWithOnConflict("interview_schedules", null, values, SQLiteDatabase.CONFLICT_REPLACE);

            insertedUri = insertedUri(id, uri);
        }
        else {
            // Item paths such as job/5, and the invite path, are refused here; invites are written
            // through bulkInsert.
            throw new IllegalArgumentException("Unsupported URI for insertion: " + uri);
        }

        return insertedUri;
    }

    /**
     * Handles only the exact job, applicant and invite list URIs; any other URI runs an empty
     * transaction and returns 0. All inserts commit together, and observers get one notifyChange
     * on the URI at the end instead of one per row. For example, three values with one null and
     * one insert returning -1 give a result of 1.
     */
    @Override
    public int bulkInsert(Uri uri, ContentValues[] valuesArray) {

        int recordsInserted = 0;

        // Skip if there are nothing to insert
        if (valuesArray != null && valuesArray.length != 0) {

            // Prevent excessive notifications being sent, notifying all at one
            notificationSuppressed.set(true);

            SQLiteDatabase db = dbHelper.getWritableDatabase();
            db.beginTransaction();

            // base on the URI type, perform UPSERT
            if (JobColumns.CONTENT_URI.equals(uri)) {

                for (int i = 0; i < valuesArray.length; i++) {

                    // Null entries and failed inserts are not counted in the returned total.
                    if (valuesArray[i] != null) {
                        if (db.insertWithOnConflict("jobs", null,
                                valuesArray[i], SQLiteDatabase.CONFLICT_REPLACE) != -1) {
                            recordsInserted += 1;
                        }
                    }
                }

            } else if (ApplicantColumns.CONTENT_URI.equals(uri)) {

                // Same upsert for applicants, keyed by the (job_id, applicant_id) pair.
                for (int i = 0; i < valuesArray.length; i++) {

                    if (valuesArray[i] != null) {
                        if (db.insertWithOnConflict("applicants", null,
                                valuesArray[i], SQLiteDatabase.CONFLICT_REPLACE) != -1) {
                            recordsInserted += 1;
                        }
                    }
                }

            }
            else if (InviteColumns.CONTENT_URI.equals(uri)) {

                // Invites replace by invite_id, so inserting the ids "a", "b", "a" counts 3 but
                // leaves two rows.
                for (int i = 0; i < valuesArray.length; i++) {

                    if (valuesArray[i] != null) {
                        if (db.insertWithOnConflict("invite", null,
                                valuesArray[i], SQLiteDatabase.CONFLICT_REPLACE) != -1) {
                            recordsInserted += 1;
                        }
                    }
                }

            }
            // Set a single notification
            db.setTransactionSuccessful();
            // Commits, because setTransactionSuccessful was called just before; without that call
            // endTransaction would roll every insert back.
            db.endTransaction();

            // Cleared before the single notify, so later writes from this thread send their own
            // notifications again.
            notificationSuppressed.set(false);
            getContext().getContentResolver().notifyChange(uri, null);
        }

        return recordsInserted;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {

        int rowsDeleted = 0;

        SQLiteDatabase db = dbHelper.getWritableDatabase();

        // Path-id cases 2, 4 and 11 combine the id with the caller's selection. List cases pass
        // the selection through unchanged, so a null selection removes every row of that table.
        switch (URI_MATCHER.match(uri)) {

            case 1: {

                rowsDeleted = db.delete("jobs", selection, selectionArgs);

                break;
            }

            case 2: {

                // The path id is written into the clause, so selectionArgs bind only to the
                // caller's placeholders. For example, job/5 with "status = ?" gives "_id = 5 AND
                // (status = ?)".
                String idClause = JobColumns._ID + " = " + uri.getLastPathSegment();

                if (!TextUtils.isEmpty(selection)) {
                    idClause += " AND (" + selection + ")";
                }
                rowsDeleted = db.delete("jobs", idClause,
                        selectionArgs);

                break;
            }

            case 3: {

                rowsDeleted = db.delete("applicants", selection, selectionArgs);

                break;
            }

            case 4: {

                String idClause = ApplicantColumns._ID + " = " + uri.getLastPathSegment();

                if (!TextUtils.isEmpty(selection)) {
                    idClause += " AND (" + selection + ")";
                }
                rowsDeleted = db.delete("applicants", idClause,
                        selectionArgs);

                break;
            }

            case 5: {

                rowsDeleted = db.delete("emp_profile", selection, selectionArgs);

                break;
            }


            case 8: {

                rowsDeleted = db.delete("action", selection, selectionArgs);

                break;
            }

            case 9: {

                rowsDeleted = db.delete("invite", selection, selectionArgs);

                break;
            }

            case 10: {

                rowsDeleted = db.delete("interview_schedules", selection, selectionArgs);

                break;
            }

            case 11: {

                String idClause = InterviewScheduleColumns._ID + " = " + uri.getLastPathSegment();

                if (!TextUtils.isEmpty(selection)) {
                    idClause += " AND (" + selection + ")";
                }
                rowsDeleted = db.delete("interview_schedules", idClause,
                        selectionArgs);

                break;
            }

            default: {
                throw new IllegalArgumentException("Unsupported URI: " + uri);
            }

        }
        // Skipping the notify when nothing was deleted spares observers a reload that would find
        // no change.
        if (rowsDeleted > 0 && !isNotificationSuppressed()) {
            getContext().getContentResolver().notifyChange(uri, null);
        }

        return rowsDeleted;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection,
                      String[] selectionArgs) {

        int rowsUpdated = 0;

        SQLiteDatabase db = dbHelper.getWritableDatabase();

        // Supports jobs, applicants, the profile and interview schedules; the action and invite
        // paths fall to the default and throw.
        switch (URI_MATCHER.match(uri)) {

            case 1: {

                rowsUpdated = db.update("jobs", values,
                        selection, selectionArgs);

                break;
            }
            case 2: {

                String idClause = JobColumns._ID + " = " + uri.getLastPathSegment();

                if (!TextUtils.isEmpty(selection)) {
                    idClause += " AND (" + selection + ")";
                }
                rowsUpdated = db.update("jobs", values, idClause,
                        selectionArgs);

                break;
            }

            case 3: {

                rowsUpdated = db.update("applicants", values,
                        selection, selectionArgs);

                break;
            }
            case 4: {

                String idClause = ApplicantColumns._ID + " = " + uri.getLastPathSegment();

                if (!TextUtils.isEmpty(selection)) {
                    idClause += " AND (" + selection + ")";
                }
                rowsUpdated = db.update("applicants", values, idClause,
                        selectionArgs);

                break;
            }
            case 5: {

                rowsUpdated = db.update("emp_profile", values,
                        selection, selectionArgs);

                break;
            }
            case 10: {

                rowsUpdated = db.update("interview_schedules", values,
                        selection, selectionArgs);

                break;
            }
            case 11: {

                String idClause = InterviewScheduleColumns._ID + " = " + uri.getLastPathSegment();

                if (!TextUtils.isEmpty(selection)) {
                    idClause += " AND (" + selection + ")";
                }
                rowsUpdated = db.update("interview_schedules", values, idClause,
                        selectionArgs);

                break;
            }
            default: {
                throw new IllegalArgumentException("Unsupported URI: " + uri);
            }

        }
        if (rowsUpdated > 0 && !isNotificationSuppressed()) {
            getContext().getContentResolver().notifyChange(uri, null);
        }

        return rowsUpdated;
    }

    /**
     * Returns a dir type for list paths and an item type for id paths; codes with no case,
     * including the action and invite paths, return null.
     */
    @Override
    public String getType(Uri uri) {

        String contentType = null;

        switch (URI_MATCHER.match(uri)) {

            case 1: {

                contentType = "vnd.android.cursor.dir/vnd.my.zalvirel.employers.jobs";

                break;
            }

            case 2: {

                contentType = "vnd.android.cursor.item/vnd.my.zalvirel.employers.jobs";

                break;
            }

            case 3: {

                contentType = "vnd.android.cursor.dir/vnd.my.zalvirel.employers.applicants";

                break;
            }

            case 4: {

                contentType = "vnd.android.cursor.item/vnd.my.zalvirel.employers.applicants";

                break;
            }

            case 5: {

                contentType = "vnd.android.cursor.item/vnd.my.zalvirel.employers.employer";

                break;
            }

            case 10: {

                contentType = "vnd.android.cursor.dir/vnd.my.zalvirel.employers.interview_schedule";

                break;
            }


            case 11: {

                contentType = "vnd.android.cursor.item/vnd.my.zalvirel.employers.interview_schedule";

                break;
            }

            default: {

                break;

            }

        }
        return contentType;
    }

    /* Returns the new URI referencing the newly inserted data */
    private Uri insertedUri(long inserted, Uri uri) {

        if (inserted <= 0) {
            throw new SQLException("Problem while inserting into uri: " + uri);
        }

        Uri insertedUri = ContentUris.withAppendedId(uri, inserted);
        if (!isNotificationSuppressed()) {
            getContext().getContentResolver().notifyChange(insertedUri, null);
        }
        return insertedUri;
    }

    private boolean isNotificationSuppressed() {
        // ThreadLocal.get returns null on a thread that never set the flag; the null check keeps
        // unboxing from throwing and treats that case as not suppressed.
        return notificationSuppressed.get() != null && notificationSuppressed.get();
    }
}
