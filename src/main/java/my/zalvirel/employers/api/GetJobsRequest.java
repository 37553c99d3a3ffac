/*
 * Formats the per_page paging value for the job list as "start,end". The no-argument constructor
 * gives "0,6" from the public defaults, while the other joins the given indexes without checks, so
 * 6 and 12 give "6,12".
 */
package my.zalvirel.employers.api;

import com.google.gson.annotations.SerializedName;

public class GetJobsRequest
{

    public static final int DEFAULT_END_IDX = 6;
    public static final int DEFAULT_START_IDX = 0;

    @SerializedName("per_page")
    private final String jobsPerPage;

    public GetJobsRequest()
    {
        jobsPerPage = String.valueOf(DEFAULT_START_IDX) + "," + String.valueOf(DEFAULT_END_IDX);
    }

    public GetJobsRequest(int startIdx, int endIdx)
    {
        jobsPerPage = String.valueOf(startIdx) + "," + String.valueOf(endIdx);
    }

    public String getJobsPerPage()
    {
        return jobsPerPage;
    }

    @Override
    public String toString()
    {
        return "GetJobsRequest{" +
               "jobsPerPage=" + jobsPerPage +
               '}';
    }
}
