/*
 * Reply to the get-interview call, holding an outer status string and a Result with the
 * interview's details as Gson reads them. Result keeps the original start and end times alongside
 * a second set under intvr_* keys, plus venue, remarks, both parties' response times and the
 * created and modified stamps. Every value is an unparsed string, and all fields are final and
 * exposed only through getters.
 */
package my.zalvirel.employers.api;

import com.google.gson.annotations.SerializedName;

public class GetInterviewResponse {

    @SerializedName("status")
    private final String status;

    @SerializedName("result")
    private final Result result;

    public GetInterviewResponse(String status, Result result) {
        this.status = status;
        this.result = result;
    }

    public String getStatus() {
        return status;
    }

    public Result getResult() {
        return result;
    }

    /**
     * Result is a non-static inner class, so creating one in code needs an enclosing instance, as
     * in response.new Result(...).
     */
    public class Result {

        /**
         * This status belongs to the interview itself and is separate from the outer status of the
         * reply.
         */
        @SerializedName("status")
        private final String status;

        @SerializedName("start_datetime")
        private final String startDateTime;

        @SerializedName("end_datetime")
        private final String endDateTime;

        /**
         * The intvr_* fields hold a rescheduled slot and its remarks beside the original
         * start_datetime and end_datetime. Both sets are kept, and nothing here decides which one
         * applies.
         */
        @SerializedName("intvr_start_dt")
        private final String rescheduledStartDateTime;

        @SerializedName("intvr_end_dt")
        private final String rescheduledEndDateTime;

        @SerializedName("intvr_remarks")
        private final String rescheduledRemarks;

        @SerializedName("venue")
        private final String venue;

        @SerializedName("remarks")
        private final String remarks;

        /**
         * Each side's response time is an unparsed string, as are created and last_modified below.
         */
        @SerializedName("dt_employer_res")
        private final String employerResponseTime;

        @SerializedName("dt_jobseeker_res")
        private final String jobseekerResponseTime;

        @SerializedName("created")
        private final String created;

        @SerializedName("last_modified")
        private final String modified;

        @SerializedName("title")
        private final String title;

        /**
         * Takes thirteen strings in this order. Since they all share a type, a misplaced argument
         * compiles silently.
         */
        public Result(String status,
                      String startDateTime,
                      String endDateTime,
                      String rescheduledStartDateTime,
                      String rescheduledEndDateTime,
                      String rescheduledRemarks,
                      String venue,
                      String remarks,
                      String employerResponseTime,
                      String jobseekerResponseTime,
                      String created,
                      String modified,
                      String title) {

            this.status = status;
            this.startDateTime = startDateTime;
            this.endDateTime = endDateTime;
            this.rescheduledStartDateTime = rescheduledStartDateTime;
            this.rescheduledEndDateTime = rescheduledEndDateTime;
            this.rescheduledRemarks = rescheduledRemarks;
            this.venue = venue;
            this.remarks = remarks;
            this.employerResponseTime = employerResponseTime;
            this.jobseekerResponseTime = jobseekerResponseTime;
            this.created = created;
            this.modified = modified;
            this.title = title;
        }

        public String getRescheduledStartDateTime() {
            return rescheduledStartDateTime;
        }

        public String getRescheduledEndDateTime() {
            return rescheduledEndDateTime;
        }

        public String getRescheduledRemarks() {
            return rescheduledRemarks;
        }

        public String getStartDateTime() {
            return startDateTime;
        }

        public String getEndDateTime() {
            return endDateTime;
        }

        public String getTitle() {
            return title;
        }

        public String getStatus() {
            return status;
        }

        public String getVenue() {
            return venue;
        }

        public String getRemarks() {
            return remarks;
        }

        public String getEmployerResponseTime() {
            return employerResponseTime;
        }

        public String getJobseekerResponseTime() {
            return jobseekerResponseTime;
        }

        public String getCreated() {
            return created;
        }

        public String getModified() {
            return modified;
        }
    }
}
