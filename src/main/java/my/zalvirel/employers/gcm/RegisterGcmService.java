package my.zalvirel.employers.gcm;

import android.text.TextUtils;
import android.util.Log;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.gcm.GcmTaskService;
import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.google.android.gms.gcm.TaskParams;

import my.zalvirel.employers.api.EmployerApi;
import my.zalvirel.employers.api.UpdateGcmBody;
import my.zalvirel.employers.core.AppUtils;
import my.zalvirel.employers.core.EmployerApplication;

/**
 * RegisterGcmService: handles registration id.
 */
public class RegisterGcmService extends GcmTaskService {
    private static final String TAG = RegisterGcmService.class.getName();

    EmployerApi employerApi;

    @Override
    public void onCreate() {
        super.onCreate();
        ((EmployerApplication) getApplication()).getAppComponent().inject(this);
    }

    /**
     * The system calls this method to perform work in the component when the scheduling
     * conditions are met. This method is called on a background thread.
     *
     * @param taskParams Parameters associated with this task
     */
    @Override
    public int onRunTask(TaskParams taskParams) {
        // Any exception, including one from the server update, leads to a retry. By then the id
        // and app version may already be saved, so a retry registers again.
        try {
            String tag = taskParams.getTag();
            // The task tag is passed to register as the sender id.
            String registrationId = GoogleCloudMessaging.getInstance(this).register(tag);
            // An empty registration id falls through to a retry.
            if (!TextUtils.isEmpty(registrationId)) {

                // save
                AppUtils.setGcmRegistrationId(this, registrationId);
                // save app version
                AppUtils.setSavedAppVersion(this, AppUtils.getAppVersionCode(this));

                // call webservice
                String employerId = AppUtils.getEmployerId(this);
                UpdateGcmBody body = new UpdateGcmBody(employerId, registrationId);
                employerApi.updateGcmId(body);
                return GcmTaskService.RESULT_SUCCESS;
            }
        } catch (Exception e) {
            Crashlytics.getInstance().core.logException(e);
            Log.e(TAG, "Unable to register GCM ID", e);
        }

        // schedule retry
        return GcmTaskService.RESULT_RESCHEDULE;

    }
}
