/*
 * Immutable event carrying an applicant count that is fixed when the event is built.
 */
package my.zalvirel.employers.event;

public class NewApplicantEvent {
    private final int applicantCount;

    public NewApplicantEvent(int applicantCount) {
        this.applicantCount = applicantCount;
    }

    public int getApplicantCount() {
        return applicantCount;
    }
}
