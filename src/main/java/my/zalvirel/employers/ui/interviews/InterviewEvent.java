/*
 * Adds nine interview strings to a WeekViewEvent. The constructor calls only the superclass's
 * no-argument constructor, so the calendar's own times and name are set on the WeekViewEvent side,
 * apart from these fields. The added fields stay fixed after construction.
 */
package my.zalvirel.employers.ui.interviews;

import com.alamkanak.weekview.WeekViewEvent;

/**
 * A calendar event for one stored interview, carrying the ids and texts that the schedule dialog
 * needs when the event is tapped.
 */
public class InterviewEvent extends WeekViewEvent {
    private final String interviewId;
    private final String jobId;
    private final String applicantId;
    private final String applicantName;
    private final String jobTitle;
    private final String venue;
    private final String notes;
    private final String status;
    private final String applicantPhone;

    /**
     * All nine parameters are Strings, so their order matters: interviewId, jobId, applicantId,
     * applicantName, jobTitle, venue, notes, status, applicantPhone. A swapped pair still
     * compiles, and ids held as text must be compared with equals.
     */
    public InterviewEvent(String interviewId, String jobId, String applicantId, String applicantName,
                          String jobTitle, String venue, String notes, String status, String applicantPhone) {
        this.interviewId = interviewId;
        this.jobId = jobId;
        this.applicantId = applicantId;
        this.applicantName = applicantName;
        this.jobTitle = jobTitle;
        this.venue = venue;
        this.notes = notes;
        this.status = status;
        this.applicantPhone = applicantPhone;
    }

    public String getInterviewId() {
        return interviewId;
    }

    public String getJobId() {
        return jobId;
    }

    public String getApplicantId() {
        return applicantId;
    }

    public String getApplicantName() {
        return applicantName;
    }

    public String getJobTitle() {
        return jobTitle;
    }

    public String getVenue() {
        return venue;
    }

    public String getNotes() {
        return notes;
    }

    public String getStatus() {
        return status;
    }

    public String getApplicantPhone() {
        return applicantPhone;
    }
}
