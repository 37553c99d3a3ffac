/*
 * Builds the paging ranges for an applicant-list request, each as a "start,end" string, together
 * with the job id. One constructor takes explicit start and end indexes for the new, KIV,
 * shortlisted and rejected buckets; the other fills all four with defaults. The strings are formed
 * once at construction and never change afterwards.
 */
package my.zalvirel.employers.api;

import com.google.gson.annotations.SerializedName;

public class GetApplicantsRequest {

    /**
     * Every bucket defaults to start 0 and end 5, so the one-argument constructor yields "0,5" for
     * all four ranges.
     */
    private static final int DEFAULT_KIV_END_IDX = 5;
    private static final int DEFAULT_REJ_END_IDX = 5;
    private static final int DEFAULT_SHORTLISTED_END_IDX = 5;
    private static final int DEFAULT_NEW_END_IDX = 5;
    private static final int DEFAULT_NEW_START_IDX = 0;
    private static final int DEFAULT_KIV_START_IDX = 0;
    private static final int DEFAULT_SHORTLISTED_START_IDX = 0;
    private static final int DEFAULT_REJ_START_IDX = 0;

    /**
     * The serialized names match the per_page_* query names of EmployerApi.getApplicants, so the
     * getters below can feed those parameters directly.
     */
    @SerializedName("per_page_new")
    private final String newApplicantsPageRange;

    @SerializedName("per_page_kiv")
    private final String kivApplicantsPageRange;

    @SerializedName("per_page_shortlisted")
    private final String shortlistedApplicantsPageRange;

    @SerializedName("per_page_reject")
    private final String rejectedApplicantsPageRange;

    @SerializedName("job_id")
    private final String jobId;

    /**
     * Joins each start and end with a comma and performs no validation. For example, start 10 and
     * end 20 give "10,20", and negative or reversed indexes pass through unchanged.
     */
    public GetApplicantsRequest(String jobId,
                                int newApplicantsStartIdx,
                                int newApplicantsEndIdx,
                                int kivApplicantsStartIdx,
                                int kivApplicantsEndIdx,
                                int shortlistedApplicantsStartIdx,
                                int shortlistedApplicantsEndIdx,
                                int rejectedApplicantsStartIdx,
                                int rejectedApplicantsEndIdx) {

        this.jobId = jobId;
        newApplicantsPageRange = String.valueOf(newApplicantsStartIdx)
                + "," + String.valueOf(newApplicantsEndIdx);

        kivApplicantsPageRange = String.valueOf(kivApplicantsStartIdx)
                + "," + String.valueOf(kivApplicantsEndIdx);

        shortlistedApplicantsPageRange = String.valueOf(shortlistedApplicantsStartIdx)
                + "," + String.valueOf(shortlistedApplicantsEndIdx);

        rejectedApplicantsPageRange = String.valueOf(rejectedApplicantsStartIdx)
                + "," + String.valueOf(rejectedApplicantsEndIdx);
    }

    /**
     * Default form: new GetApplicantsRequest("42") gives jobId "42" and "0,5" for each of the four
     * ranges.
     */
    public GetApplicantsRequest(String jobId) {
        this.jobId = jobId;
        newApplicantsPageRange = String.valueOf(DEFAULT_NEW_START_IDX)
                + "," + String.valueOf(DEFAULT_NEW_END_IDX);

        kivApplicantsPageRange = String.valueOf(DEFAULT_KIV_START_IDX)
                + "," + String.valueOf(DEFAULT_KIV_END_IDX);

        shortlistedApplicantsPageRange = String.valueOf(DEFAULT_SHORTLISTED_START_IDX)
                + "," + String.valueOf(DEFAULT_SHORTLISTED_END_IDX);

        rejectedApplicantsPageRange = String.valueOf(DEFAULT_REJ_START_IDX)
                + "," + String.valueOf(DEFAULT_REJ_END_IDX);
    }

    public String getNewApplicantsPageRange() {
        return newApplicantsPageRange;
    }

    public String getKivApplicantsPageRange() {
        return kivApplicantsPageRange;
    }

    public String getShortlistedApplicantsPageRange() {
        return shortlistedApplicantsPageRange;
    }

    public String getRejectedApplicantsPageRange() {
        return rejectedApplicantsPageRange;
    }

    public String getJobId() {
        return jobId;
    }

    /**
     * Lists the fields in roughly reverse declaration order, with jobId first and then the
     * rejected range.
     */
    @Override
    public String toString() {
        return "GetApplicantsRequest{"
                + "jobId='" + jobId + '\''
                + ", rejectedApplicantsPageRange='" + rejectedApplicantsPageRange + '\''
                + ", shortlistedApplicantsPageRange='" + shortlistedApplicantsPageRange + '\''
                + ", kivApplicantsPageRange='" + kivApplicantsPageRange + '\''
                + ", newApplicantsPageRange='" + newApplicantsPageRange + '\''
                + '}';
    }
}
