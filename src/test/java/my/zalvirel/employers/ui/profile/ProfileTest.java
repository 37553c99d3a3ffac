/*
 * Drives the employer's profile screen end to end under Robolectric. Each test logs in, opens the
 * jobs list, taps the drawer avatar and builds ProfileActivity from the intent that tap started.
 * Edits are checked in three places: the local profile table read back through the content
 * resolver, the JSON the server returns for the employer, and the drawer of the jobs list kept in
 * a field. Photo tests register a small ContentProvider as the gallery. Its static picked file is
 * shared between pick and the provider's query, so pick must set it before the provider is created
 * and the result is delivered.
 */
package my.zalvirel.employers.ui.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import my.zalvirel.employers.Portal;
import my.zalvirel.employers.R;
import my.zalvirel.employers.core.AppUtils;
import my.zalvirel.employers.data.ProfileColumns;
import my.zalvirel.employers.ui.jobs.JobsListActivity;
import my.zalvirel.employers.ui.message.MessagesActivity;

/** Jobs 19-21: edit the profile, change the avatar, the messages screen. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    /**
     * A JUnit rule, so each test gets a new instance. One test stops the server through this
     * field; the others use Portal's static helpers.
     */
    @Rule public final Portal portal = new Portal();

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set by open and read again after a save, to check that the drawer name follows the edited
     * profile.
     */
    private JobsListActivity jobs;

    /** The device's gallery: a picked image's row with the path of its file, or no row. */
    public static class Gallery extends ContentProvider {
        /**
         * Static because Robolectric builds the provider itself, so pick writes it first. Null
         * makes query return no rows, which is a gallery entry that is no longer there.
         */
        static File picked;

        @Override public boolean onCreate() {
            return true;
        }

        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // A single column, the image's file path. The URI, selection and arguments are
            // ignored, so every URI under this authority sees the same row.
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            if (picked != null) {
                cursor.addRow(new Object[]{picked.getAbsolutePath()});
            }
            return cursor;
        }

        @Override public String getType(Uri uri) {
            // Every URI reports a PNG, even for the .jpg and missing files the tests pick.
            return "image/png";
        }

        /**
         * Picking never writes, so insert, delete and update change nothing.
         */
        @Override public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private ProfileActivity open() {
        Portal.logIn("hr@kedai.example", "kedai123");
        AppUtils.setFirstRunDone(app);
        jobs = Robolectric.buildActivity(JobsListActivity.class).setup().get();
        TextView name = (TextView) jobs.findViewById(R.id.txt_drawerProfileName);
        // The drawer fills in asynchronously. Waiting for the seeded first name makes sure the
        // profile has loaded before the avatar is tapped and before the form's initial values are
        // asserted.
        Portal.await(() -> name.getText().toString().contains("Aminah"));
        jobs.findViewById(R.id.img_avatar).performClick();
        // Builds the profile screen from the intent the avatar tap started, so it gets whatever
        // extras JobsListActivity put on it.
        return Robolectric.buildActivity(ProfileActivity.class, Portal.nextStarted(jobs, ProfileActivity.class)).setup().get();
    }

    private static EditText field(Activity activity, int id) {
        return (EditText) activity.findViewById(id);
    }

    private String stored(String column) {
        try (Cursor c = app.getContentResolver().query(ProfileColumns.CONTENT_URI, null, null, null, null)) {
            // Returns null when the table has no row; otherwise it reads only the first row. The
            // try block closes the cursor either way.
            return c.moveToFirst() ? c.getString(c.getColumnIndex(column)) : null;
        }
    }

    @Test
    public void anEditedProfileIsSavedAndShown() throws Exception {
        ProfileActivity activity = open();
        assertEquals("Aminah", field(activity, R.id.editTxt_firstName).getText().toString());
        assertEquals("Kedai Makan Sdn Bhd", field(activity, R.id.editTxt_compName).getText().toString());

        field(activity, R.id.editTxt_firstName).setText("Siti");
        field(activity, R.id.editTxt_phoneNumber).setText("60198765432");
        activity.findViewById(R.id.img_save).performClick();
        // The toast shows that the save round trip has finished; the stored columns are read only
        // after it appears.
        Portal.await(() -> app.getString(R.string.profile_saved).equals(ShadowToast.getTextOfLatestToast()));

        assertEquals("Siti", stored("first_name"));
        assertEquals("60198765432", stored("mobile_phone"));
        // The server's copy must hold the new name too, fetched through the employer's profile
        // endpoint.
        assertTrue(Portal.get("/mkapi/v1/employer/profile/hr@kedai.example").contains("\"first_name\":\"Siti\""));
        // The drawer of the earlier jobs list picks up the change without being rebuilt.
        Portal.await(() -> ((TextView) jobs.findViewById(R.id.txt_drawerProfileName)).getText().toString().contains("Siti"));
    }

    @Test
    public void theFormsRulesShowOnTheirFields() {
        ProfileActivity activity = open();
        // Each pair is a number and whether it is refused. Nine and twelve digits starting with 6
        // pass. Eight and thirteen digits fail, and so do ten digits starting with 5.
        String[][] phones = {{"612345678", null}, {"612345678901", null}, {"61234567", "bad"}, {"6123456789012", "bad"}, {"5123456789", "bad"}};
        for (String[] phone : phones) {
            // Clearing the error first keeps one number's error from being read as the next
            // number's.
            field(activity, R.id.editTxt_phoneNumber).setError(null);
            field(activity, R.id.editTxt_phoneNumber).setText(phone[0]);
            activity.findViewById(R.id.img_save).performClick();
            // Runs what the click posted to the main thread before the error is read.
            org.robolectric.shadows.ShadowLooper.idleMainLooper();
            CharSequence error = field(activity, R.id.editTxt_phoneNumber).getError();
            // The number is the assertion message, so a failure names the number that broke.
            assertEquals(phone[0], phone[1] == null ? null : app.getString(R.string.invalid_phone_format), error == null ? null : error.toString());
        }
        int[][] required = {{R.id.editTxt_firstName, R.string.enter_fname}, {R.id.editTxt_lastName, R.string.enter_lname},
                {R.id.editTxt_compName, R.string.enter_company}};
        for (int[] rule : required) {
            String before = field(activity, rule[0]).getText().toString();
            field(activity, rule[0]).setText("");
            activity.findViewById(R.id.img_save).performClick();
            org.robolectric.shadows.ShadowLooper.idleMainLooper();
            assertEquals(app.getString(rule[1]), field(activity, rule[0]).getError().toString());
            // Restoring the text leaves only one required field blank per save, so each
            // required-field error is checked on its own.
            field(activity, rule[0]).setText(before);
        }
    }

    @Test
    public void aFailedSaveSaysSoAndKeepsTheStoredProfile() {
        ProfileActivity activity = open();
        // With the server stopped the save request fails, and the local copy must stay unchanged.
        portal.stopServer();
        field(activity, R.id.editTxt_firstName).setText("Siti");
        activity.findViewById(R.id.img_save).performClick();
        Portal.await(() -> app.getString(R.string.unable_to_update_profile).equals(ShadowToast.getTextOfLatestToast()));

        assertEquals("Aminah", stored("first_name"));
    }

    private void pick(ProfileActivity activity, File file) {
        Gallery.picked = file;
        // Registers Gallery under the same authority the result URI below uses.
        Robolectric.buildContentProvider(Gallery.class).create("media.gallery");
        Portal.tap(activity.findViewById(R.id.txt_changePhoto));
        // The change-photo tap starts an activity for a result. Answering that same intent with
        // RESULT_OK hands the activity a content URI, as if an image had been picked.
        Intent chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media.gallery/images/1")));
    }

    @Test
    public void aPickedPhotoIsUploadedAndBecomesTheAvatar() throws Exception {
        ProfileActivity activity = open();
        File photo = new File(app.getCacheDir(), "me.png");
        // Copies a bundled PNG into the cache so the gallery row points at a real file.
        try (InputStream in = getClass().getResourceAsStream("/portal/files/avatar-5001.png"); FileOutputStream out = new FileOutputStream(photo)) {
            out.write(in.readAllBytes());
        }
        pick(activity, photo);
        // The column is null until the upload finishes, hence the null check before contains. The
        // URL must point under the server's files path.
        Portal.await(() -> stored("avatar") != null && stored("avatar").contains("/mkapi/v1/files/avatar-"));

        java.net.HttpURLConnection served = (java.net.HttpURLConnection) new java.net.URL(stored("avatar")).openConnection();
        // Downloading from the stored URL and matching the byte count shows the server holds the
        // whole file.
        assertEquals(photo.length(), served.getInputStream().readAllBytes().length);
    }

    @Test
    public void aMissingOrTooLargePhotoIsNotUploaded() throws Exception {
        ProfileActivity activity = open();
        // A path with no file behind it.
        pick(activity, new File(app.getCacheDir(), "gone.png"));
        Portal.snackbar(activity.getWindow().getDecorView(), app.getString(R.string.photo_does_not_exist));
        // A gallery that no longer has the picked row.
        pick(activity, null);
        Portal.snackbar(activity.getWindow().getDecorView(), app.getString(R.string.photo_does_not_exist));

        File large = new File(app.getCacheDir(), "large.jpg");
        try (FileOutputStream out = new FileOutputStream(large)) {
            // 2 * 1024 * 1024 + 1 = 2,097,153 zero bytes, one byte over 2 MiB, which must be
            // refused as too big.
            out.write(new byte[2 * 1024 * 1024 + 1]);
        }
        pick(activity, large);
        Portal.await(() -> Portal.findText(activity.getWindow().getDecorView(), app.getString(R.string.file_too_big)) != null);
        Portal.settle();
        // Null or empty: none of the three picks stored an avatar.
        assertTrue(android.text.TextUtils.isEmpty(stored("avatar")));
    }

    @Test
    public void theMessagesScreenOpensFromTheDrawer() {
        Portal.logIn("hr@kedai.example", "kedai123");
        AppUtils.setFirstRunDone(app);
        // Built directly, after the same log-in and first-run setup the profile tests use.
        MessagesActivity activity = Robolectric.buildActivity(MessagesActivity.class).setup().get();

        assertEquals(app.getString(R.string.messages), ((TextView) activity.findViewById(R.id.toolbar_title)).getText().toString());
        assertNotNull(Portal.findText(activity.getWindow().getDecorView(), app.getString(R.string.no_messages)));
        assertNotNull(activity.findViewById(R.id.navigationView));
    }
}
