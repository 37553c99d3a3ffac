/*
 * Retrofit callback for the remote profile fetch. On success it replaces the profile table with a
 * single row built from the response, sets the saved flag so that later screens read the table
 * instead of the network, and starts loader 1337 to bind the stored row. Any exception while
 * writing clears the flag, so the next setupToolbar fetches the profile again.
 */
package my.zalvirel.employers.ui.shared;

import android.content.ContentValues;
import android.util.Log;

import my.zalvirel.employers.core.AppUtils;
import my.zalvirel.employers.data.ProfileColumns;
import my.zalvirel.employers.model.EmployerProfile;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class ProfileSyncCallback implements Callback {
    final NavDrawerActivity activity;

    ProfileSyncCallback(NavDrawerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void success(Object o, Response response) {
        saveProfile((EmployerProfile) o, response);
    }

    @Override
    public void failure(RetrofitError error) {

    }

    public void saveProfile(EmployerProfile profile, Response response) {
        try {
            if (profile != null) {
                // delete any existing data first
                activity.getContentResolver().delete(ProfileColumns.CONTENT_URI, null, null);
                // save a profile to db
                ContentValues values = new ContentValues();
                // These column names must match the ones ProfileLoaderCallbacks reads;
                // avatar_local is not written here, and SaveAvatarTask fills it later.
                values.put("email", profile.getEmail());
                values.put("avatar", profile.getAvatar());
                values.put("comp_name", profile.getCompanyName());
                values.put("first_name", profile.getFirstName());
                values.put("last_name", profile.getLastName());
                values.put("mobile_phone", profile.getMobileNumber());
                activity.getContentResolver().insert(ProfileColumns.CONTENT_URI, values);
            }
            // Set even when the body was null, in which case the table is left unchanged.
            AppUtils.setProfileDataSaved(activity.getApplicationContext(), true);
            // Starts loader 1337 so that ProfileLoaderCallbacks reads the new row and binds it.
            activity.getSupportLoaderManager().initLoader(1337, null, activity.profileLoaderCallbacks);
        }
        catch (Exception ex) {
            Log.e(NavDrawerActivity.TAG, "Error syncing employer profile data", ex);
            AppUtils.setProfileDataSaved(activity.getApplicationContext(), false);
        }
    }
}
