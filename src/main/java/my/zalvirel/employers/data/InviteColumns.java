/*
 * Names the invite table's single id column and its content URI, the provider base plus "invite".
 */
package my.zalvirel.employers.data;

import android.net.Uri;
import android.provider.BaseColumns;

public final class InviteColumns implements BaseColumns {

    public static final Uri CONTENT_URI = Uri.withAppendedPath(
            EmployerContract.CONTENT_URI, "invite");

    public static final String D_INVITE_ID = "invite_id";

}
