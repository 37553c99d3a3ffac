/*
 * Holds the applicant table's column names, a content URI nested under the job URI, and a default
 * projection. The names must match the columns that EmployerDatabaseHelper creates, and the
 * provider's bulk insert recognises applicant rows only by an exact match on this URI.
 */
package my.zalvirel.employers.data;

import android.net.Uri;
import android.provider.BaseColumns;

/**
 * Defines applicant column names
 */
public final class ApplicantColumns implements BaseColumns {

    /**
     * Resolves to the base URI plus "job/applicant", which the provider's matcher maps to code 3,
     * or to code 4 when a numeric id follows.
     */
    public static final Uri CONTENT_URI = Uri.withAppendedPath(
            JobColumns.CONTENT_URI, "applicant");

    public static final String D_FULL_NAME = "full_name";

    public static final String D_ABOUT_ME = "about_me";

    public static final String D_CONTACT_NO = "contact_no";

    public static final String D_HOME_ADDRESS = "home_address";

    public static final String D_FIRST_NAME = "first_name";

    public static final String D_LAST_NAME = "last_name";

    public static final String D_CURRENT_COMP = "current_comp";

    public static final String D_CURRENT_SALARY = "current_salary";

    public static final String D_EXPECTED_SALARY = "expected_salary";

    public static final String D_EMAIL = "email";

    public static final String D_AVATAR = "avatar";

    public static final String D_APPLICANT_ID = "applicant_id";

    public static final String D_JOB_ID = "job_id";

    public static final String D_TEXT_RESUME = "text_resume";

    public static final String D_AUDIO_RESUME = "audio_resume";

    public static final String D_STATUS = "status";

    public static final String D_SUB_STATUS = "sub_status";

    public static final String D_APPLY_DATE = "apply_date";

    public static final String D_WALK_IN_BRAND = "walk_in_brand";

    public static final String D_WALK_IN_STORE = "walk_in_store";

    public static final String D_COMMENTS = "comments";

    /**
     * hired_status and hr_to_interview are the only applicant columns the table declares as int;
     * every other column listed here is created as text.
     */
    public static final String D_HIRED_STATUS = "hired_status";

    public static final String D_HIRED_STATUS_HR_TO_INTERVIEW = "hr_to_interview";

    public static final String D_RACE = "race";

    public static final String D_GENDER = "gender";

    public static final String D_NRIC = "nric";


    /**
     * Every column declared above except apply_date, which the provider still uses as the default
     * descending sort key when a query on the applicant list gives no order.
     */
    public static final String[] DEFAULT_PROJECTION = new String[]{
            _ID,
            D_FULL_NAME,
            D_ABOUT_ME,
            D_LAST_NAME,
            D_FIRST_NAME,
            D_CURRENT_COMP,
            D_CURRENT_SALARY,
            D_EXPECTED_SALARY,
            D_EMAIL,
            D_CONTACT_NO,
            D_HOME_ADDRESS,
            D_AVATAR,
            D_APPLICANT_ID,
            D_JOB_ID,
            D_TEXT_RESUME,
            D_AUDIO_RESUME,
            D_STATUS,
            D_SUB_STATUS,
            D_WALK_IN_BRAND,
            D_WALK_IN_STORE,
            D_COMMENTS,
            D_HIRED_STATUS,
            D_HIRED_STATUS_HR_TO_INTERVIEW,
            D_RACE,
            D_GENDER,
            D_NRIC
    };
}
