/*
 * Reply to the job-list call. Gson reads the jobList key into a list of Job, and the code and
 * message go to the EmployerApiResponse superclass.
 */
package my.zalvirel.employers.api;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import my.zalvirel.employers.model.Job;

public class GetJobsResponse extends EmployerApiResponse {

    @SerializedName("jobList")
    private final List<Job> jobs;

    public GetJobsResponse(int code, String message, List<Job> jobs) {
        super(code, message);
        this.jobs = jobs;
    }

    public List<Job> getJobs() {
        return jobs;
    }

}
