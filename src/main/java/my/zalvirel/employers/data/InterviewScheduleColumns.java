/*
 * Names the interview_schedules columns and content URI; the provider maps the
 * "interview_schedule" path to the whole table and "interview_schedule/#" to a single row by _id.
 */
package my.zalvirel.employers.data;

import android.net.Uri;
import android.provider.BaseColumns;

public final class InterviewScheduleColumns implements BaseColumns {

    public static final Uri CONTENT_URI = Uri.withAppendedPath(
            EmployerContract.CONTENT_URI, "interview_schedule");

    /**
     * Unlike the other names this one is upper-case; SQLite matches column names without regard to
     * case, so queries using this constant still find the column.
     */
    public static final String D_INTERVIEW_ID = "INTERVIEW_ID";

    public static final String D_APPLICANT_ID = "applicant_id";

    public static final String D_APPLICANT_NAME = "applicant_name";

    public static final String D_APPLICANT_PHONE = "applicant_phone";

    public static final String D_JOB_ID = "job_id";

    public static final String D_TITLE = "title";

    public static final String D_VENUE = "venue";

    public static final String D_START = "start";

    public static final String D_END = "end";

    public static final String D_R_START = "r_start";

    public static final String D_R_END = "r_end";

    public static final String D_MONTH = "month";

    public static final String D_YEAR = "year";

    public static final String D_REMARKS = "remarks";

    public static final String D_RESCHEDULE = "reschedule";

    public static final String D_R_REMARKS = "r_remarks";

    public static final String D_SYNC_STATUS = "sync_status";

    public static final String D_STATUS = "status";

    /**
     * Default columns for schedule queries; neither _id nor sync_status is included.
     */
    public static final String[] DEFAULT_PROJECTION
            = new String[] { D_R_REMARKS, D_R_END, D_R_START, D_TITLE, D_VENUE, D_START, D_END, D_VENUE, D_REMARKS, D_APPLICANT_ID,
                    D_APPLICANT_NAME, D_JOB_ID, D_MONTH, D_YEAR, D_INTERVIEW_ID, D_RESCHEDULE, D_STATUS, D_APPLICANT_PHONE };
}
