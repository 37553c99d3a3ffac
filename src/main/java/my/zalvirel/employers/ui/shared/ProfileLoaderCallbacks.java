/*
 * Loader callbacks that query the whole profile table and turn its first row into an
 * EmployerProfile. If the row holds a stored avatar blob, it is decoded and shown at once and
 * avatarLoaded is set, which stops bindProfile from fetching the remote image. The profile is
 * posted as a sticky event for other screens and bound into the drawer header.
 */
package my.zalvirel.employers.ui.shared;

import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;

import de.greenrobot.event.EventBus;

import my.zalvirel.employers.data.ProfileColumns;
import my.zalvirel.employers.model.EmployerProfile;

class ProfileLoaderCallbacks implements LoaderManager.LoaderCallbacks<Cursor> {
    final NavDrawerActivity activity;

    ProfileLoaderCallbacks(NavDrawerActivity activity) {
        this.activity = activity;
    }

    @Override
    public Loader onCreateLoader(int id, Bundle args) {
        // No projection, selection or sort order, so every column of every row is returned; only
        // the first row is read.
        return new CursorLoader(activity, ProfileColumns.CONTENT_URI, null, null, null, null);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        // A null or empty cursor is ignored and the header keeps its current text; only loader
        // 1337 is handled.
        if (data != null && data.getCount() > 0 && loader.getId() == 1337) {
            data.moveToFirst();
            String avatarUri = data.getString(data.getColumnIndex("avatar"));
            String compName = data.getString(data.getColumnIndex("comp_name"));
            String firstName = data.getString(data.getColumnIndex("first_name"));
            String lastName = data.getString(data.getColumnIndex("last_name"));
            String email = data.getString(data.getColumnIndex("email"));
            String mobileNum = data.getString(data.getColumnIndex("mobile_phone"));
            byte[] avatarArray = data.getBlob(data.getColumnIndex("avatar_local"));
            // The blob is the PNG that SaveAvatarTask writes; when it is missing or empty, the
            // Glide path in bindProfile fetches the avatar.
            if (avatarArray != null && avatarArray.length > 0) {
                Bitmap bmpRes = BitmapFactory.decodeByteArray(avatarArray, 0, avatarArray.length);
                activity.avatar.setImageBitmap(bmpRes);
                activity.avatarLoaded = true;
            }
            EmployerProfile profile = new EmployerProfile(firstName, lastName, compName, avatarUri, email, mobileNum);
            // Sticky, so subscribers that register later still receive the latest profile.
            EventBus.getDefault().postSticky(profile);
            activity.bindProfile(profile);
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {

    }
}
