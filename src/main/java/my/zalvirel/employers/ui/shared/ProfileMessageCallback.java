/*
 * A Handler callback that takes an EmployerProfile from a message's data bundle and binds it into
 * the drawer header; a message without one binds null, which bindProfile ignores.
 */
package my.zalvirel.employers.ui.shared;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import my.zalvirel.employers.model.EmployerProfile;

class ProfileMessageCallback implements Handler.Callback {
    final NavDrawerActivity activity;

    ProfileMessageCallback(NavDrawerActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        Bundle data = msg.getData();
        EmployerProfile profile = (EmployerProfile) data.getSerializable("BUNDLE_EMPLOYER_PROFILE");
        activity.bindProfile(profile);
        // Returning true marks the message as handled.
        return true;
    }
}
