/*
 * Names the employer profile columns and a content URI, the provider base plus "profile", which
 * the provider serves from the emp_profile table.
 */
package my.zalvirel.employers.data;

import android.net.Uri;
import android.provider.BaseColumns;

/**
 * Defines employer profile column names
 */
public final class ProfileColumns implements BaseColumns {

    public static final Uri CONTENT_URI = Uri.withAppendedPath(
            EmployerContract.CONTENT_URI, "profile");

    public static final String D_FIRST_NAME = "first_name";

    public static final String D_LAST_NAME = "last_name";

    public static final String D_EMAIL = "email";

    public static final String D_AVATAR = "avatar";

    /**
     * Stored under the column name "avatar_local" and declared blob, unlike the text avatar
     * column.
     */
    public static final String D_AVATAR_LOCATION = "avatar_local";

    public static final String D_MOBILE_NUMBER = "mobile_phone";

    public static final String D_COMP_NAME = "comp_name";

}
