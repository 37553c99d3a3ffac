/*
 * Static helpers for applicant files and records. They open a downloaded resume in an outside
 * viewer, play an audio resume through AudioSeekBar, test whether a path looks like a document,
 * and insert an applicant row through the content resolver.
 */
package my.zalvirel.employers.core;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

import java.io.File;
import java.io.IOException;

import my.zalvirel.employers.R;
import my.zalvirel.employers.data.ApplicantColumns;
import my.zalvirel.employers.ui.applicants.AudioSeekBar;

public class ApplicantFileUtils {
    /**
     * Looks the name up in the public Downloads directory and returns false when the file is
     * absent. If the file exists it returns true, whether a viewer was launched or only the Play
     * Store dialog was shown.
     */
    public static boolean openDocument(Activity activity, String file) {
        File path = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DOWNLOADS), file);

        if (path.exists()) {
            Intent intentResume = new Intent(Intent.ACTION_VIEW);
            Uri uri = Uri.fromFile(path);

            // The type falls back to Word unless the lower-cased name contains "pdf". For example
            // "cv.PDF" gives application/pdf and "cv.docx" gives application/msword.
            String mimeType = "application/msword";

            if (file.toLowerCase().contains("pdf"))
                mimeType = "application/pdf";

            intentResume.setDataAndType(uri, mimeType);
            // NO_HISTORY keeps the viewer out of the back stack once the user leaves it.
            intentResume.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);

            PackageManager packageManager = activity.getPackageManager();
            // Checks for a handler first, since startActivity with no matching activity throws
            // ActivityNotFoundException. Without one, the user is offered the Play Store or
            // "later", which just dismisses.
            if (intentResume.resolveActivity(packageManager) != null) {
                activity.startActivity(intentResume);
            } else {
                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);
                dialogBuilder.setMessage(activity.getString(R.string.download_viewer_msg))
                        .setPositiveButton(activity.getString(R.string.play_store), new PlayStoreClickListener(
                                activity))
                        .setNegativeButton(activity.getString(R.string.later), new DismissClickListener()).show();
            }
            return true;
        }
        return false;
    }

    /**
     * Creates the player for the path and prepares it. The method declares IOException, which
     * reaches the caller unhandled.
     */
    public static void openAudio(Activity activity, String filePath) throws IOException {
        AudioSeekBar.create(activity, filePath).prepare();
    }

    /**
     * Case-sensitive substring match anywhere in the path. For example "files/cv.pdf" returns
     * true, while null or an empty path returns false.
     */
    public static boolean isDocumentFile(String filePath) {
        if (TextUtils.isEmpty(filePath))
            return false;
        if (filePath.contains("pdf") || filePath.contains("doc") || filePath.contains("docx"))
            return true;
        return false;
    }

    /**
     * Copies each argument into a ContentValues under its column name and inserts one row at
     * ApplicantColumns.CONTENT_URI. Names differ between parameters and columns, e.g. resumeLink
     * goes to text_resume and summary to about_me. No existence check is made, so calling twice
     * issues two inserts.
     */
    public static void saveApplicant(Context context, String jobId, String applicantId, String avatar, String firstName, String lastName,
                                     String resumeLink, String fullName, String phoneNumber, String email,
                                     String expectedSalary, String currentCompany, String currentSalary,
                                     String summary, String audioUrl, String address, String appliedDate,
                                     int subStatus, String status) {
        final ContentValues cv = new ContentValues();
        cv.put("job_id", jobId);
        cv.put("applicant_id", applicantId);
        cv.put("avatar", avatar);
        cv.put("current_salary", currentSalary);
        cv.put("first_name", firstName);
        cv.put("last_name", lastName);
        cv.put("text_resume", resumeLink);
        cv.put("audio_resume", audioUrl);
        cv.put("current_comp", currentCompany);
        cv.put("expected_salary", expectedSalary);
        cv.put("email", email);
        cv.put("contact_no", phoneNumber);
        cv.put("home_address", address);
        cv.put("about_me", summary);
        cv.put("full_name", fullName);
        cv.put("status", status);
        cv.put("sub_status", subStatus);
        cv.put("apply_date", appliedDate);
        context.getContentResolver().insert(ApplicantColumns.CONTENT_URI,cv);
    }
}
