/*
 * Names the action table's columns and its content URI, the provider base plus "action", which the
 * provider matches for query, insert and delete.
 */
package my.zalvirel.employers.data;

import android.net.Uri;
import android.provider.BaseColumns;

public final class ActionColumns implements BaseColumns {

    public static final Uri CONTENT_URI = Uri.withAppendedPath(
            EmployerContract.CONTENT_URI, "action");

    public static final String D_APPLICANT_ID = "applicant_id";

    public static final String D_JOB_ID = "job_id";

    public static final String D_ACTION_TYPE = "action_type";

}
