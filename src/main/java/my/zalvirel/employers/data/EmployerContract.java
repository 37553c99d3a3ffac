package my.zalvirel.employers.data;

import android.net.Uri;

/**
 * Defines the ZalviRel employer content provider's base URI
 */
public class EmployerContract {

    /**
     * Base URI of the employer content provider
     */
    public static final Uri CONTENT_URI = Uri.parse("content://my.zalvirel.employer.provider");

}
