/*
 * Holds the body Gson serializes for the interview-status call: remarks, response and
 * interview_id. All three are set once in the constructor and read back through getters, with no
 * check for null or empty values.
 */
package my.zalvirel.employers.api;

import com.google.gson.annotations.SerializedName;

public class CancelInterviewRequest {

    @SerializedName("remarks")
    private final String remarks;

    @SerializedName("response")
    private final String response;

    @SerializedName("interview_id")
    private final String interviewId;

    public CancelInterviewRequest(String remarks, String response, String interviewId) {
        this.remarks = remarks;
        this.response = response;
        this.interviewId = interviewId;
    }

    public String getInterviewId() {
        return interviewId;
    }

    public String getResponse() {
        return response;
    }

    public String getRemarks() {
        return remarks;
    }
}
