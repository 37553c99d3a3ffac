/*
 * Runs scheduled cancellation tasks. The tag carries the interview id and the injected API client
 * sends the request with fixed remarks and code "3". The local interview record is updated through
 * InterviewRepository only when the reply status is not "1".
 */
package my.zalvirel.employers.core;

import android.util.Log;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.gcm.GcmNetworkManager;
import com.google.android.gms.gcm.GcmTaskService;
import com.google.android.gms.gcm.TaskParams;

import my.zalvirel.employers.api.CancelInterviewRequest;
import my.zalvirel.employers.api.EmployerApi;

/**
 * {@link GcmTaskService} that cancels the interview given by the task tag.
 */
public class CancelInterviewService extends GcmTaskService {
    private static final String TAG = CancelInterviewService.class.getName();
    /**
     * Set by the component in onCreate; onRunTask uses it without a null check.
     */
    EmployerApi api;

    @Override
    public void onCreate() {
        super.onCreate();
        ((EmployerApplication) getApplication()).getAppComponent().inject(this);
    }

    @Override
    public int onRunTask(TaskParams taskParams) {
        String interviewId = taskParams.getTag();
        try {
            // A reply status of "1" is returned as RESULT_FAILURE, which is not retried. Any other
            // status, including null, marks the interview and returns success.
            if ("1".equals(api.cancelInterview(new CancelInterviewRequest("No remarks","3",interviewId)).getStatus())) {
                Log.w(TAG, "Unable to cancel interview: " + interviewId);
                return GcmNetworkManager.RESULT_FAILURE;
            } else {
                InterviewRepository.markUnsyncedById(this, interviewId);
            }
            return GcmNetworkManager.RESULT_SUCCESS;
        } catch (Exception e) {
            Crashlytics.getInstance().core.logException(e);
            Log.e(TAG, "Unable to cancel interview: " + interviewId, e);
            return GcmNetworkManager.RESULT_RESCHEDULE;
        }
    }
}
