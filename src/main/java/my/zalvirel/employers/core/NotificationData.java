package my.zalvirel.employers.core;

/**
 * Immutable holder for one job's new applicant count, id and title, together with the
 * NewApplicantsNotifierIntentService it was built with.
 */
public class NotificationData {
    private final int applicantCount;
    private final String jobId;
    private final String jobTitle;

    public NotificationData(NewApplicantsNotifierIntentService service, int applicantCount, String jobId, String jobTitle) {
        this.service = service;
        this.applicantCount = applicantCount;
        this.jobId = jobId;
        this.jobTitle = jobTitle;
    }

    final NewApplicantsNotifierIntentService service;

    public int getApplicantCount() {
        return applicantCount;
    }

    public String getJobId() {
        return jobId;
    }

    public String getJobTitle() {
        return jobTitle;
    }
}
