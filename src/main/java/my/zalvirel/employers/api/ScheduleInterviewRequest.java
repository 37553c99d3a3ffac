/*
 * Immutable JSON body for scheduling an interview for one applicant on one job.
 * ScheduleNewInterviewService loads pending instances from InterviewRepository and posts each one.
 * It then uses jobId and applicantId to update the stored interview.
 */
package my.zalvirel.employers.api;

import com.google.gson.annotations.SerializedName;

public class ScheduleInterviewRequest {

    @SerializedName("title")
    private final String title;
    @SerializedName("applicant_id")
    private final String applicantId;
    @SerializedName("job_id")
    private final String jobId;
    @SerializedName("venue")
    private final String venue;
    /**
     * Start and end times go out as the strings given. This class does not parse them or check
     * their format or order.
     */
    @SerializedName("start_datetime")
    private final String startTime;
    @SerializedName("end_datetime")
    private final String endTime;
    @SerializedName("remarks")
    private final String remarks;
    /**
     * Serialized as a JSON boolean under the key reschedule.
     */
    @SerializedName("reschedule")
    private final boolean reschedule;

    public ScheduleInterviewRequest(String title, String applicantId, String jobId, String venue, String startTime, String endTime, String remarks, boolean reschedule) {
        this.title = title;
        this.applicantId = applicantId;
        this.jobId = jobId;
        this.venue = venue;
        this.startTime = startTime;
        this.endTime = endTime;
        this.remarks = remarks;
        this.reschedule = reschedule;
    }

    public String getTitle() {
        return title;
    }

    public String getApplicantId() {
        return applicantId;
    }

    public String getJobId() {
        return jobId;
    }

    public String getVenue() {
        return venue;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getRemarks() {
        return remarks;
    }

    public boolean isReschedule() {
        return reschedule;
    }
}
