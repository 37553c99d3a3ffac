// Stand-in for Google Play Services' GcmTaskService (not served by any registry here):
// GcmNetworkManager creates it and runs its task.
package com.google.android.gms.gcm;

import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class GcmTaskService extends Service {
    public static final int RESULT_SUCCESS = 0;
    public static final int RESULT_RESCHEDULE = 1;
    public static final int RESULT_FAILURE = 2;

    public abstract int onRunTask(TaskParams params);

    /** Gives the service its Application, as the platform does before onCreate. */
    void attachTo(Application application) {
        attach(application, null, getClass().getName(), null, application, null);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
