/*
 * Watches for content changes. When the changed URI equals ProfileColumns.CONTENT_URI exactly, it
 * reloads the employer profile through AppUtils.getEmployerProfile and sends it to the given
 * Handler as a Serializable under the key BUNDLE_EMPLOYER_PROFILE. Any other URI is ignored,
 * including a child URI of the profile URI.
 */
package my.zalvirel.employers.ui.profile;

import android.content.Context;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import my.zalvirel.employers.core.AppUtils;
import my.zalvirel.employers.data.ProfileColumns;
import my.zalvirel.employers.model.EmployerProfile;

public class ProfileChangeObserver extends ContentObserver {

    private static final String TAG = ProfileChangeObserver.class.getName();
    private final Context context;
    private final Handler handler;

    public ProfileChangeObserver(Handler handler, Context context) {
        // ContentObserver delivers onChange through this Handler, and the same Handler also
        // receives the profile message below.
        super(handler);
        this.context = context;
        this.handler = handler;
    }

    @Override
    public void onChange(boolean selfChange, Uri uri) {
        super.onChange(selfChange, uri);

        if(ProfileColumns.CONTENT_URI.equals(uri)) {
            EmployerProfile userProfile = AppUtils.getEmployerProfile(context);

            // The message carries no what code, so the receiving handler can only identify it by
            // its bundle key.
            Message msg = new Message();
            Bundle bundle = new Bundle();
            bundle.putSerializable("BUNDLE_EMPLOYER_PROFILE", userProfile);
            msg.setData(bundle);
            handler.sendMessage(msg);
        }
    }
}
