/*
 * Static helpers shared across the app, most of them thin wrappers that read or write one key in
 * the default SharedPreferences with a fixed default. Others query or wipe the profile, job,
 * applicant and interview tables through the ContentResolver, schedule GCM network tasks and a
 * daily alarm, check Google Play services, and do small conversions for hex strings, pixels,
 * bitmaps and comma-joined pairs. clearUserData ties much of this together: it empties those
 * tables, wipes every preference key these helpers use, and then posts a LogoutEvent on the
 * default EventBus.
 */
package my.zalvirel.employers.core;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Patterns;
import android.util.TypedValue;
import android.view.View;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.gcm.GcmNetworkManager;
import com.google.android.gms.gcm.OneoffTask;

import de.greenrobot.event.EventBus;

import java.util.Calendar;

import my.zalvirel.employers.R;
import my.zalvirel.employers.data.ApplicantColumns;
import my.zalvirel.employers.data.InterviewScheduleColumns;
import my.zalvirel.employers.data.JobColumns;
import my.zalvirel.employers.data.ProfileColumns;
import my.zalvirel.employers.event.LogoutEvent;
import my.zalvirel.employers.gcm.RegisterGcmService;
import my.zalvirel.employers.model.EmployerProfile;

/**
 * Useful utility functions that can be called from anywhere.
 */
public class AppUtils {
    /**
     * Package-private log tag; FinishOnPlayErrorTask in this package logs under it too.
     */
    static final String TAG = AppUtils.class.getName();

    /**
     * Lookup table indexed by a 4-bit value from 0 to 15, giving lowercase hex digits.
     */
    private static final char[] HEX_CHARS = "0123456789abcdef".toCharArray();

    /**
     * Converts bytes to a hex string
     */
    public static String toHexString(byte[] bytes) {
        // Two output characters per input byte, so an empty array yields an empty string.
        char[] chars = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            // Masking with 0xff turns the signed byte into 0..255: byte 0xAB is -85, masked to
            // 171, whose high nibble 10 gives 'a' and low nibble 11 gives 'b', so the pair written
            // is "ab".
            int byteAsUnsignedInt = bytes[i] & 0xff;
            chars[i * 2] = HEX_CHARS[byteAsUnsignedInt >>> 4];
            chars[i * 2 + 1] = HEX_CHARS[byteAsUnsignedInt & 0x0f];
        }
        return new String(chars);
    }


    /**
     * Picks the theme by API level, MyDialogTheme on Lollipop and later and HoloDialog before it;
     * the dialog is only created here, and the caller must set it up and show it.
     */
    public static ProgressDialog createProgressDialog(Activity context) {
        ProgressDialog progressDialog;
        if (isLollipop()) {
            progressDialog = new ProgressDialog(context, R.style.MyDialogTheme);
        } else {
            progressDialog = new ProgressDialog(context, R.style.HoloDialog);
        }
        return progressDialog;
    }

    /**
     * Looks the platform status_bar_height dimension up by name; getIdentifier returns 0 when it
     * is absent, and then the method returns 0 instead of a height.
     */
    public static int getStatusBarHeight(Resources resources) {
        int result = 0;
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = resources.getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * Reads true until setFirstRunDone stores false; clearUserData wipes the key, so it reads true
     * again after a logout.
     */
    public static boolean isFirstRun(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("my.zalvirel.firstRun", true);
    }

    public static void setFirstRunDone(Context context) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("my.zalvirel.firstRun", false).apply();
    }

    public static boolean isLollipop() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    /**
     * An id counts as present only when it is neither null nor empty.
     */
    public static boolean hasEmployerId(Context context) {
        return !TextUtils.isEmpty(getEmployerId(context));
    }

    /**
     * Passing null removes the key from SharedPreferences, after which hasEmployerId returns
     * false.
     */
    public static void setEmployerId(Context context, String employerId) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("my.zalvirel.employer_id", employerId).apply();
    }

    public static String getEmployerId(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("my.zalvirel.employer_id", null);
    }

    public static void setSyncInitialized(Context context, boolean initialized) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("PREF_KEY_SYNC_INIT", initialized).apply();
    }

    /**
     * Defaults to false, so sync counts as not initialised until setSyncInitialized(true) has run.
     */
    public static boolean isSyncInitialized(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("PREF_KEY_SYNC_INIT", false);
    }

    /**
     * The order matters: all four tables are emptied (null selection deletes every row) and
     * preferences are wiped before the LogoutEvent is posted, so subscribers reacting to it find
     * no stored user data.
     */
    public static void clearUserData(Context context) {
        context.getContentResolver().delete(ProfileColumns.CONTENT_URI, null, null);
        context.getContentResolver().delete(JobColumns.CONTENT_URI, null, null);
        context.getContentResolver().delete(ApplicantColumns.CONTENT_URI, null, null);
        context.getContentResolver().delete(InterviewScheduleColumns.CONTENT_URI, null, null);
        setEmployerId(context, null);
        // clear() drops every key in the default preferences, including the first-run, sync, GCM
        // id, invitation and notification flags, and commit() writes synchronously; afterwards
        // scheduleNewApplicantNotification sets its alarm again.
        PreferenceManager.getDefaultSharedPreferences(context).edit().clear().commit();
        EventBus.getDefault().post(new LogoutEvent());
    }

    public static int getSavedAppVersion(Context context) {
        // Integer.MIN_VALUE marks that no version was ever saved, so it differs from any real
        // versionCode returned by getAppVersionCode.
        return PreferenceManager.getDefaultSharedPreferences(context).getInt("my.zalvirel.employers.appversion", Integer.MIN_VALUE);
    }

    public static void setSavedAppVersion(Context context, int versionCode) {
        // Unlike most setters here this uses commit(), so the value is written to disk before the
        // call returns.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("my.zalvirel.employers.appversion", versionCode).commit();
    }

    public static boolean isValidEmail(String target) {
        // Null or empty input returns false before the platform EMAIL_ADDRESS pattern is tried;
        // matches() requires the whole string to fit the pattern, not just a part of it.
        if (TextUtils.isEmpty(target)) {
            return false;
        } else {
            return Patterns.EMAIL_ADDRESS.matcher(target).matches();
        }
    }

    /**
     * Returns true only for result code 0. Codes other than 0 and 1 post one of two tasks to the
     * UI thread, chosen by isUserRecoverableError(resultCode). Both show a dialog, and
     * FinishOnPlayErrorTask also finishes the activity.
     */
    public static boolean checkPlayServices(Activity activity) {
        int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(activity);
        boolean pass = false;
        // Result code 1 is neither reported nor passed
        if (resultCode != 1) {
            if (resultCode != ConnectionResult.SUCCESS) {
                if (GooglePlayServicesUtil.isUserRecoverableError(resultCode)) {
                    activity.runOnUiThread(new ShowPlayErrorDialogTask(resultCode, activity));
                } else {
                    activity.runOnUiThread(new FinishOnPlayErrorTask(resultCode, activity));
                }
            } else {
                pass = true;
            }
        }
        return pass;
    }

    public static void scheduleRegistrationTask(Context context) {
        // Runs RegisterGcmService once, somewhere in a window from 0 to 3600 seconds after
        // scheduling, tagged with the configured Google project id.
        OneoffTask task = new OneoffTask.Builder()
                .setService(RegisterGcmService.class)
                .setTag(context.getString(R.string.config_google_project_id))
                .setExecutionWindow(0L, 60 * 60L)
                .build();
        GcmNetworkManager.getInstance(context).schedule(task);
    }


    public static void setGcmRegistrationId(Context context, String id) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("my.zalvirel.employers.gcm.regid", id).apply();
    }

    public static String getGcmRegistrationId(Context context) {
        // Returns an empty string rather than null when no registration id has been stored.
        return PreferenceManager.getDefaultSharedPreferences(context).getString("my.zalvirel.employers.gcm.regid", "");
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Any non-null active NetworkInfo counts as available; the method reports only that the
        // platform has an active network.
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null;
    }

    public static int dpToPx(Context context, int dp) {
        // The float result is truncated by the cast: 10 dp at density 1.5 gives 15 px, while 3 dp
        // at 1.5 gives 4 (4.5 cut down).
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }


    /**
     * The profile, job and applicant flags each default to false and are set independently of one
     * another; clearUserData resets all three.
     */
    public static boolean isProfileDataSaved(Context context) {

        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("my.zalvirel.profile_data", false);
    }

    public static void setProfileDataSaved(Context context, boolean saved) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("my.zalvirel.profile_data", saved).apply();
    }

    public static boolean isJobDataSaved(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("my.zalvirel.job_data", false);
    }

    public static void setJobDataSaved(Context context, boolean saved) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("my.zalvirel.job_data", saved).apply();
    }

    public static boolean isApplicantsDataSaved(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("my.zalvirel.applicants_data", false);
    }

    public static void setApplicantsDataSaved(Context context, boolean saved) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("my.zalvirel.applicants_data", saved).apply();
    }

    public static int getAppVersionCode(Context context) {
        // Queries this app's own package, so NameNotFoundException is not expected; if it happens
        // it is rethrown unchecked and the caller gets no version.
        PackageManager pm = context.getPackageManager();
        try {
            PackageInfo pInfo = pm.getPackageInfo(context.getPackageName(), 0);
            return pInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            throw new RuntimeException("Could not get package name: " + e);
        }
    }

    /**
     * Gets the profile of the logged in user
     *
     * @param context the context
     * @return the employers profile
     */
    public static EmployerProfile getEmployerProfile(Context context) {
        EmployerProfile employerProfile = null;
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(ProfileColumns.CONTENT_URI, null, null, null, null);
            // Reads the first row of the profile table only; a null or empty cursor leaves the
            // result null, so callers must handle a missing profile.
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                String lastName = cursor.getString(cursor.getColumnIndex("last_name"));
                String firstName = cursor.getString(cursor.getColumnIndex("first_name"));
                String companyName = cursor.getString(cursor.getColumnIndex("comp_name"));
                String mobileNumber = cursor.getString(cursor.getColumnIndex("mobile_phone"));
                String email = cursor.getString(cursor.getColumnIndex("email"));
                String avatar = cursor.getString(cursor.getColumnIndex("avatar"));
                employerProfile = new EmployerProfile(firstName, lastName, companyName, avatar, email, mobileNumber);
            }
        } finally {
            // Runs in the finally block, so the cursor is closed even when a column read throws.
            if (cursor != null) {
                cursor.close();
            }
        }
        return employerProfile;
    }


    /**
     * This function will join 2 integers into a single String separated by comma
     *
     * @param x the x
     * @param y the y
     * @return the comma separated string
     */
    public static String joinIntPair(int x, int y) {
        // Example: joinIntPair(3, -4) returns "3,-4".
        return String.valueOf(x) + "," + String.valueOf(y);
    }


    /**
     * A BitmapDrawable yields the bitmap from its getBitmap(); any other drawable is drawn into a
     * new ARGB_8888 bitmap of its intrinsic size, which must be positive, since createBitmap
     * rejects the -1 reported by drawables without an intrinsic size.
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        Bitmap bitmap;

        if (drawable instanceof BitmapDrawable) {
            bitmap = ((BitmapDrawable) drawable).getBitmap();
        } else {
            bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            // Bounds must span the canvas, otherwise draw() paints at whatever bounds the drawable
            // already had.
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
        }
        return bitmap;
    }

    /**
     * Posts a TouchDelegateExpander to the given view's message queue.
     */
    public static void postScrollToView(View serviceInfoContent, final View targetView, int visibleHeight) {
        // The runnable runs later on the UI thread, after messages already queued for the view.
        serviceInfoContent.post(new TouchDelegateExpander(targetView, visibleHeight, serviceInfoContent));
    }

    public static void setInvitationId(Context context, String invitationId) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("my.zalvirel.invitationId", invitationId).apply();
    }

    public static void clearInvitationId(Context context) {
        // Unlike setInvitationId, which uses apply(), removal uses commit(); getInvitationId
        // returns null once the key is gone.
        PreferenceManager.getDefaultSharedPreferences(context).edit().remove("my.zalvirel.invitationId").commit();
    }

    public static String getInvitationId(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("my.zalvirel.invitationId", null);
    }

    public static void sendInstallReferrer(Context context, String invitationId) {
        // Builds the referral bundle under the com.google.android.gms.appinvite keys and sends it
        // as an implicit broadcast, so any receiver registered for the INSTALL_REFERRER action
        // gets the invitation id with the opened-from-Play-Store flag set.
        Intent intent = new Intent("com.android.vending.INSTALL_REFERRER");
        Bundle bundle = new Bundle();
        bundle.putString("com.google.android.gms.appinvite.INVITATION_ID", invitationId);
        bundle.putBoolean("com.google.android.gms.appinvite.OPENED_FROM_PLAY_STORE", true);
        intent.putExtra("com.google.android.gms.appinvite.REFERRAL_BUNDLE", bundle);
        context.sendBroadcast(intent);
    }

    public static void scheduleNewApplicantNotification(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // The flag stored at the end makes this a one-time setup; it runs again only after the key
        // is removed, as clearUserData does.
        if (!prefs.contains("my.zalvirel.new_applicant_notification")) {
            Calendar firstTrigger = Calendar.getInstance();
            Calendar now = Calendar.getInstance();
            // Fire daily at 4PM, starting tomorrow if 4PM has already passed today
            firstTrigger.setTimeInMillis(System.currentTimeMillis());
            firstTrigger.set(Calendar.HOUR_OF_DAY, 16);
            if (now.get(Calendar.HOUR_OF_DAY) >= 16) {
                // Calendar is lenient, so adding one to day 31 rolls over into the next month
                // instead of failing.
                firstTrigger.set(Calendar.DAY_OF_MONTH, now.get(Calendar.DAY_OF_MONTH) + 1);
            }
            long intervalMillis = AlarmManager.INTERVAL_DAY;
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            // Fixed request code 890 with FLAG_CANCEL_CURRENT cancels any earlier PendingIntent
            // for this service before the new one is made.
            PendingIntent pendingIntent = PendingIntent.getService(context, 890, new Intent(context,
                    NewApplicantsNotifierIntentService.class), PendingIntent.FLAG_CANCEL_CURRENT);
            // Inexact repeating alarm on wall-clock time with RTC_WAKEUP: the system may shift
            // each daily firing to batch alarms, and it wakes the device to deliver it.
            alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, firstTrigger.getTimeInMillis(),
                    intervalMillis, pendingIntent);
            prefs.edit()
                    .putBoolean("my.zalvirel.new_applicant_notification", true)
                    .apply();
        }
    }
}
