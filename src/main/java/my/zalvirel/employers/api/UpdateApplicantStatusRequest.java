/*
 * Immutable JSON body that sets an applicant's status for one job. The status is sent as a JSON
 * number under the status key.
 */
package my.zalvirel.employers.api;

import com.google.gson.annotations.SerializedName;

public class UpdateApplicantStatusRequest {
    @SerializedName("applicant_id")
    private final String applicantId;
    @SerializedName("job_id")
    private final String jobId;
    @SerializedName("status")
    private final int statusId;

    public UpdateApplicantStatusRequest(String applicantId, String jobId, int statusId) {
        this.applicantId = applicantId;
        this.jobId = jobId;
        this.statusId = statusId;
    }

    public String getApplicantId() {
        return applicantId;
    }

    public String getJobId() {
        return jobId;
    }

    /**
     * The getter name differs from the field: it returns the numeric statusId.
     */
    public int getStatus() {
        return statusId;
    }

    @Override
    public String toString() {
        // Here the int is wrapped in quotes, for example status='3', while the JSON form carries
        // it unquoted.
        return "UpdateApplicantStatusRequest{" +
                "applicantId='" + applicantId + '\'' +
                ", jobId='" + jobId + '\'' +
                ", status='" + statusId + '\'' +
                '}';
    }
}
