package my.zalvirel.employers.data;

import android.net.Uri;
import android.provider.BaseColumns;

/**
 * Column Definitions for the jobs in the system
 */
public final class JobColumns implements BaseColumns {

    /**
     * job_id is the jobs table's primary key, so an upsert with an existing job_id replaces that
     * row. Applicant URIs nest under this path.
     */
    public static final Uri CONTENT_URI = Uri.withAppendedPath(
            EmployerContract.CONTENT_URI, "job");

    /* text type */
    public static final String D_TITLE = "title";

    /* text type */
    public static final String D_POSTED_DATE="posted_date";

    /* text type */
    public static final String D_STATUS = "status" ;

    /* integer type */
    public static final String D_NEW_APPLICANTS_COUNT="new_applicants_count";

    /* integer type */
    public static final String D_VIEW_COUNT= "view_count";

    /* integer type */
    public static final String D_IS_WALK_IN = "is_walk_in";

    /* text type */
    public static final String D_JOB_ID = "job_id";


    /**
     * Declared integer in the jobs table, like the other count columns.
     */
    public static final String D_TOTAL_NEW_APPLICANTS_COUNT="total_new_applicants_count";

}
