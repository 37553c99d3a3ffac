/*
 * Background GCM task that sends locally queued interview schedule requests to the API one at a
 * time, in list order. The API client is injected in onCreate, before onRunTask runs. Each
 * accepted request updates the stored interview with the returned id. The returned code tells
 * GcmNetworkManager whether the run succeeded, failed or should be retried.
 */
package my.zalvirel.employers.api;

import android.util.Log;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.gcm.GcmNetworkManager;
import com.google.android.gms.gcm.GcmTaskService;
import com.google.android.gms.gcm.TaskParams;

import java.util.List;

import my.zalvirel.employers.core.EmployerApplication;
import my.zalvirel.employers.core.InterviewRepository;

public class ScheduleNewInterviewService extends GcmTaskService {
    private static final String TAG = ScheduleNewInterviewService.class.getName();
    /**
     * Status string that marks an accepted schedule request.
     */
    private static final String SUCCESS = "0";
    /**
     * Package-private so that the generated members injector can assign it.
     */
    EmployerApi api;

    @Override
    public void onCreate() {
        super.onCreate();
        ((EmployerApplication) getApplication()).getAppComponent().inject(this);
    }

    @Override
    public int onRunTask(TaskParams taskParams) {
        List<ScheduleInterviewRequest> pendingScheduleRequests = InterviewRepository.getPendingScheduleRequests(this);
        int result = GcmNetworkManager.RESULT_SUCCESS;
        try {
            for (int i = 0; i < pendingScheduleRequests.size(); i++) {
                ScheduleInterviewRequest request = pendingScheduleRequests.get(i);
                ScheduleInterviewResponse response = api.scheduleInterview(request);
                // A rejected request sets the result to failure, but the loop goes on with the
                // remaining requests.
                if (SUCCESS.equals(response.getStatus())) {
                    InterviewRepository.markInterviewUnsynced(this, request.getJobId(), request.getApplicantId(), response.getInterviewId());
                } else {
                    result = GcmNetworkManager.RESULT_FAILURE;
                }
                // Pauses 4 seconds after each request, so three pending requests keep the task
                // busy for at least 12 seconds.
                Thread.sleep(4000L);
            }
        } catch (Exception e) {
            Log.e(TAG, "Unable to save interviews over network", e);
            Crashlytics.getInstance().core.logException(e);
            // Any exception stops the loop and replaces an earlier failure result with a
            // reschedule. This includes a network error or an interrupted sleep. Requests already
            // marked in the repository stay marked.
            result = GcmNetworkManager.RESULT_RESCHEDULE;
        }
        return result;
    }
}
