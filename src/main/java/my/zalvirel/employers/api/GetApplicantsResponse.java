/*
 * Reply to the applicant-list call. It carries the job's title and id plus the applicants grouped
 * by status in the nested JobList. The code and message go to the EmployerApiResponse superclass.
 */
package my.zalvirel.employers.api;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import my.zalvirel.employers.model.Applicant;

public class GetApplicantsResponse
        extends EmployerApiResponse {

    @SerializedName("jobtitle")
    private final String jobTitle;

    @SerializedName("jobid")
    private final String jobId;

    @SerializedName("applicantlist")
    private final JobList applicantList;

    public GetApplicantsResponse(int code,
                                 String message,
                                 String jobTitle,
                                 String jobId,
                                 JobList applicantList) {
        // Passes code and message to the superclass constructor; this class stores only the job
        // fields.
        super(code, message);
        this.jobTitle = jobTitle;
        this.jobId = jobId;
        this.applicantList = applicantList;
    }

    public String getJobTitle() {
        return jobTitle;
    }

    public String getJobId() {
        return jobId;
    }

    public JobList getApplicantList() {
        return applicantList;
    }

    /**
     * Each list is read from a capitalised JSON key: New, KIV, Shortlisted, Reject or Hired. A
     * bucket missing from the reply leaves its list null, not empty.
     */
    public static class JobList {

        @SerializedName("KIV")
        private final List<Applicant> kiv;

        @SerializedName("New")
        private final List<Applicant> newApplicants;

        @SerializedName("Hired")
        private final List<Applicant> hired;

        @SerializedName("Reject")
        private final List<Applicant> reject;

        @SerializedName("Shortlisted")
        private final List<Applicant> shortlisted;

        /**
         * The parameter order is new, kiv, reject, shortlisted, hired, which differs from the
         * field order. Hand-built instances must follow this parameter list, and since every
         * argument is a List<Applicant>, a swap compiles silently.
         */
        public JobList(List<Applicant> newApplicants,
                       List<Applicant> kiv,
                       List<Applicant> reject,
                       List<Applicant> shortlisted,
                       List<Applicant> hired) {
            this.newApplicants = newApplicants;
            this.kiv = kiv;
            this.reject = reject;
            this.shortlisted = shortlisted;
            this.hired = hired;
        }

        public List<Applicant> getHired() {
            return hired;
        }

        public List<Applicant> getNewApplicants() {
            return newApplicants;
        }

        public List<Applicant> getKiv() {
            return kiv;
        }

        public List<Applicant> getReject() {
            return reject;
        }

        public List<Applicant> getShortlisted() {
            return shortlisted;
        }
    }
}
