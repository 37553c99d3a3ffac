/*
 * Stores interview schedules in the local interview_schedules table and builds the requests that
 * upload pending changes. Rows keep start and end as epoch millis, plus the year and zero-based
 * month of the start for calendar lookups. A sync_status of "SYNC" marks a row waiting to be sent
 * and "NO_SYNC" takes it out of the pending queries. Status "3", written by markCancelled, marks a
 * cancelled interview: calendar events and active counts skip it, getPendingCancelRequests picks
 * it up, and getPendingScheduleRequests returns the other SYNC rows. Date strings are parsed and
 * formatted with syncDateFormat, and scheduleSyncTask queues ScheduleNewInterviewService through
 * GcmNetworkManager.
 */
package my.zalvirel.employers.core;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteQueryBuilder;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.alamkanak.weekview.WeekViewEvent;
import com.google.android.gms.gcm.GcmNetworkManager;
import com.google.android.gms.gcm.OneoffTask;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import my.zalvirel.employers.R;
import my.zalvirel.employers.api.CancelInterviewRequest;
import my.zalvirel.employers.api.ScheduleInterviewRequest;
import my.zalvirel.employers.api.ScheduleNewInterviewService;
import my.zalvirel.employers.data.EmployerDatabaseHelper;
import my.zalvirel.employers.data.InterviewScheduleColumns;
import my.zalvirel.employers.ui.interviews.InterviewEvent;

public class InterviewRepository {


    /**
     * Shared pattern for the date strings parsed by parseCalendar and written by
     * getPendingScheduleRequests, using the default locale and time zone.
     */
    private static final DateFormat syncDateFormat =
            new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());

    public static void saveInterview(Context context, String interviewId, String title, String jobId, String applicantId, String applicantName, String applicantPhone, String venue, String remark,
                                     String start, String end, String syncStatus,
                                     String status, boolean reschedule, String rEnd, String rStart, String rRemark) {

        // Each string goes through parseCalendar, so a null or malformed value turns into the
        // current time instead of an error.
        Calendar calendarS = parseCalendar(start);
        Calendar calendarE = parseCalendar(end);
        Calendar calendarRS = parseCalendar(rStart);
        Calendar calendarRE = parseCalendar(rEnd);
        // Year and month come from the start only, and Calendar.MONTH is zero-based: a start in
        // March is stored as month 2.
        insertInterviewRow(context, interviewId, title, jobId, applicantId, applicantName, applicantPhone,
                venue, remark, calendarS.getTimeInMillis(), calendarE.getTimeInMillis(),
                calendarS.get(Calendar.YEAR), calendarS.get(Calendar.MONTH),
                syncStatus, status, reschedule, calendarRE.getTimeInMillis(), calendarRS.getTimeInMillis(), rRemark);
    }

    public static void insertInterviewRow(Context context, String interviewId, String title, String jobId, String applicantId, String applicantName, String applicantPhone, String venue, String remark, long startTime, long endTime,
                                          int year, int month, String syncStatus,
                                          String status, boolean reschedule, long rEndTime, long rStartTime, String rRemark) {

        ContentValues values = new ContentValues();
        values.put("job_id", jobId);
        values.put("applicant_id", applicantId);
        values.put("applicant_name", applicantName);
        values.put("applicant_phone", applicantPhone);
        values.put("venue", venue);
        values.put("sync_status", syncStatus);
        values.put("remarks", remark);
        values.put("r_remarks", rRemark);
        values.put("title", title);
        values.put("start", startTime);
        values.put("r_start", rStartTime);
        values.put("end", endTime);
        values.put("r_end", rEndTime);
        values.put("year", year);
        values.put("month", month);
        // ContentValues stores the boolean, and getPendingScheduleRequests reads the column back
        // expecting the string "1" for true.
        values.put("reschedule", reschedule);
        values.put("status", status);
        values.put("INTERVIEW_ID", interviewId);
        context.getContentResolver().insert(InterviewScheduleColumns.CONTENT_URI, values);
    }


    /**
     * Reads the database directly through the helper instead of the content resolver; month is
     * taken as 1-based and shifted by one to match the stored zero-based month, so month 3 queries
     * rows stored with month 2.
     */
    public static List<WeekViewEvent> getCalendarEvents(Context context, EmployerDatabaseHelper databaseHelper, int year, int month) {
        SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
        builder.setTables("interview_schedules");
        // status != 3 drops cancelled interviews from the calendar.
        Cursor cursor = builder.query(databaseHelper.getReadableDatabase(), InterviewScheduleColumns.DEFAULT_PROJECTION,
                "year=? and month=? and status != 3", new String[]{String.valueOf(year), String.valueOf(month - 1)}, null, null, null);
        List<WeekViewEvent> events = new ArrayList<>(cursor.getCount());
        Calendar dateStart, dateEnd;
        String status;
        InterviewEvent interviewEvent;
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                dateStart = Calendar.getInstance();
                dateStart.setTimeInMillis(cursor.getLong(cursor.getColumnIndex("start")));
                dateEnd = Calendar.getInstance();
                dateEnd.setTimeInMillis(cursor.getLong(cursor.getColumnIndex("end")));
                status = cursor.getString(cursor.getColumnIndex("status"));

                interviewEvent = new InterviewEvent(cursor.getString(cursor.getColumnIndex("INTERVIEW_ID")), cursor.getString(cursor.getColumnIndex("job_id")),
                        cursor.getString(cursor.getColumnIndex("applicant_id")), cursor.getString(cursor.getColumnIndex("applicant_name")), cursor.getString(cursor.getColumnIndex("title")),
                        cursor.getString(cursor.getColumnIndex("venue")),
                        cursor.getString(cursor.getColumnIndex("remarks")),
                        status, cursor.getString(cursor.getColumnIndex("applicant_phone")));
                // The colour comes from statusColors keyed by the status string, so status "2" and
                // cancelled "3" both map to the red resource.
                interviewEvent.setColor(context.getResources().getColor(statusColors.get(status)));

                interviewEvent.setEndTime(dateEnd);
                interviewEvent.setStartTime(dateStart);
                interviewEvent.setName(cursor.getString(cursor.getColumnIndex("title")));
                // The event id is INTERVIEW_ID read as an int through the cursor.
                interviewEvent.setId(cursor.getInt(cursor.getColumnIndex("INTERVIEW_ID")));
                cursor.moveToNext();
                events.add(interviewEvent);
            }
        }
        cursor.close();

        return events;
    }


    /**
     * Only the row with this exact INTERVIEW_ID changes; NO_SYNC takes it out of the pending
     * request queries.
     */
    public static void markUnsyncedById(Context context, String interviewId) {
        ContentValues values = new ContentValues();
        values.put("sync_status", "NO_SYNC");


        String selection = "INTERVIEW_ID=?";

        String[] selectionArgs = {interviewId};

        context.getContentResolver().update(InterviewScheduleColumns.CONTENT_URI, values, selection, selectionArgs);
    }

    public static int countInterviews(Context context, String applicantId, String jobId) {
        // Counts every row for the applicant and job pair, cancelled ones included.
        Cursor cursor = context.getContentResolver().query(InterviewScheduleColumns.CONTENT_URI, new String[]{"INTERVIEW_ID"}, "applicant_id=? AND job_id=?", new String[]{applicantId, jobId}, null);
        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    public static int countActiveInterviews(Context context, String applicantId, String jobId) {
        // Same as countInterviews but leaves out cancelled rows with status 3.
        Cursor cursor = context.getContentResolver().query(InterviewScheduleColumns.CONTENT_URI, new String[]{"INTERVIEW_ID"}, "applicant_id=? AND job_id=? and status!=3", new String[]{applicantId, jobId}, null);
        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    public static int countSyncingInterviews(Context context, String applicantId, String jobId) {
        // Counts rows for the pair that still wait to be uploaded (sync_status SYNC).
        Cursor cursor = context.getContentResolver().query(InterviewScheduleColumns.CONTENT_URI, new String[]{"INTERVIEW_ID"}, "applicant_id=? AND job_id=? and sync_status=?", new String[]{applicantId, jobId, "SYNC"}, null);
        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    public static String getInterviewStatus(Context context, String applicantId, String jobId) {
        String status = null;
        // No sort order is given, so when the pair has several rows the status comes from
        // whichever row the query returns first; null when there is none.
        Cursor cursor = context.getContentResolver().query(InterviewScheduleColumns.CONTENT_URI, new String[]{"status"}, "applicant_id=? AND job_id=?", new String[]{applicantId, jobId}, null);
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            status = cursor.getString(cursor.getColumnIndex("status"));
        }
        cursor.close();
        return status;
    }

    /**
     * Every row for the applicant and job pair gets NO_SYNC and the given INTERVIEW_ID written
     * onto it.
     */
    public static void markInterviewUnsynced(Context context, String jobId, String applicantId, String interviewId) {
        ContentValues values = new ContentValues();
        values.put("sync_status", "NO_SYNC");
        values.put("INTERVIEW_ID", interviewId);


        String selection = "applicant_id=? AND job_id=?";

        String[] selectionArgs = {applicantId, jobId};

        context.getContentResolver().update(InterviewScheduleColumns.CONTENT_URI, values, selection, selectionArgs);
    }

    /**
     * Status "3" with SYNC moves the row from the schedule queue to the cancel queue and hides it
     * from the calendar and the active count.
     */
    public static void markCancelled(Context context, String interviewId) {
        ContentValues values = new ContentValues();
        values.put("status", "3");
        values.put("sync_status", "SYNC");
        String selection = "INTERVIEW_ID=?";

        String[] selectionArgs = {interviewId};

        context.getContentResolver().update(InterviewScheduleColumns.CONTENT_URI, values, selection, selectionArgs);
    }

    /**
     * Static counter that keeps each sync task tag distinct within the process; it starts again at
     * 0 when the process restarts.
     */
    private static long requestCounter = 0;

    /**
     * Synchronized so concurrent callers never read the same counter value while building the tag.
     */
    public static synchronized void scheduleSyncTask(Context context) {
        long windowStart = 0;
        long windowEnd = (60 * 60);
        // First call builds the tag "oneoff  | 0: [0,3600]": counter 0, then the execution window
        // in seconds, 0 to 3600.
        String tag = "oneoff  | " + requestCounter++ + ": [" + windowStart + "," + windowEnd + "]";
        OneoffTask task = new OneoffTask.Builder()
                .setService(ScheduleNewInterviewService.class)
                .setTag(tag)
                .setExecutionWindow(windowStart, windowEnd)
                .build();
        GcmNetworkManager.getInstance(context).schedule(task);
    }


    /**
     * Starts from the current time and overwrites it only on a successful parse, so null or
     * malformed input is caught below and yields "now".
     */
    public static Calendar parseCalendar(String date) {
        Calendar calendar = Calendar.getInstance();
        try {
            Date parsedDate = syncDateFormat.parse(date);
            calendar.setTimeInMillis(parsedDate.getTime());
        } catch (Exception e) {
            // ignore
        }
        return calendar;
    }

    public static void deleteInterview(Context context, String jobId, String applicantId) {
        // Removes every row for the pair; note the selection lists applicant_id before job_id, the
        // reverse of the parameter order.
        context.getContentResolver().delete(InterviewScheduleColumns.CONTENT_URI, "applicant_id=? and job_id=?", new String[]{applicantId, jobId});
    }

    public static List<ScheduleInterviewRequest> getPendingScheduleRequests(Context context) {
        // Takes rows still waiting to be uploaded and not cancelled, turning their stored millis
        // back into syncDateFormat strings.
        Cursor cursor = context.getContentResolver().query(InterviewScheduleColumns.CONTENT_URI, InterviewScheduleColumns.DEFAULT_PROJECTION, "sync_status=? and status!=?", new String[]{"SYNC", "3"}, null, null);
        List<ScheduleInterviewRequest> requests = new ArrayList<>(cursor.getCount());
        Calendar dateStart, dateEnd;
        // Two Calendar objects are reused for all rows, which works because each row's times are
        // formatted into strings before the next row overwrites them.
        dateStart = Calendar.getInstance();
        dateEnd = Calendar.getInstance();
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                dateStart.setTimeInMillis(cursor.getLong(cursor.getColumnIndex("start")));
                dateEnd.setTimeInMillis(cursor.getLong(cursor.getColumnIndex("end")));
                // A row counts as a reschedule only when it already has a non-empty INTERVIEW_ID
                // and its reschedule column reads "1".
                boolean reschedule = !TextUtils.isEmpty(cursor.getString(cursor.getColumnIndex("INTERVIEW_ID"))) && "1".equals(cursor.getString(cursor.getColumnIndex("reschedule")));
                ScheduleInterviewRequest request = new ScheduleInterviewRequest(cursor.getString(cursor.getColumnIndex("title"))
                        , cursor.getString(cursor.getColumnIndex("applicant_id")), cursor.getString(cursor.getColumnIndex("job_id"))
                        , cursor.getString(cursor.getColumnIndex("venue")), syncDateFormat.format(dateStart.getTime()), syncDateFormat.format(dateEnd.getTime()),
                        cursor.getString(cursor.getColumnIndex("remarks")), reschedule);
                cursor.moveToNext();
                requests.add(request);
            }
        }
        cursor.close();
        return requests;
    }

    public static List<CancelInterviewRequest> getPendingCancelRequests(Context context) {
        // Selects cancelled rows waiting to be uploaded: status 3 with sync_status SYNC, as
        // markCancelled leaves them.
        Cursor cursor = context.getContentResolver().query(InterviewScheduleColumns.CONTENT_URI, new String[]{"INTERVIEW_ID", "remarks"},
                "sync_status=? and status=?", new String[]{"SYNC", "3"}, null, null);
        List<CancelInterviewRequest> requests = new ArrayList<>(cursor.getCount());
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            CancelInterviewRequest request = new CancelInterviewRequest(cursor.getString(cursor.getColumnIndex("remarks")), "3", cursor.getString(cursor.getColumnIndex("INTERVIEW_ID")));
            requests.add(request);
        }
        cursor.close();
        return requests;
    }

    /**
     * Maps each status string to a colour resource for calendar events; statuses 0, 4 and 5 share
     * blue and 2 and 3 share red.
     */
    public static final ArrayMap<String, Integer> statusColors = new ArrayMap<>(4);

    static {

        statusColors.put("1", R.color.mk_green_primary);
        statusColors.put("0", R.color.mk_blue_primary);
        statusColors.put("2", R.color.mk_red_primary);
        statusColors.put("3", R.color.mk_red_primary);
        statusColors.put("4", R.color.mk_blue_primary);
        statusColors.put("5", R.color.mk_blue_primary);
    }

}
