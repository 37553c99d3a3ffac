/*
 * Gson target for the reply to a schedule request: a status and message, the new interview id, and
 * an error id and message.
 */
package my.zalvirel.employers.api;

import com.google.gson.annotations.SerializedName;

public class ScheduleInterviewResponse {
    @SerializedName("error_id")
    private final String errorId;
    @SerializedName("error_msg")
    private final String errorMessage;
    /**
     * ScheduleNewInterviewService treats only the exact string "0" as success. Any other value,
     * null included, marks its run as failed.
     */
    @SerializedName("status")
    private final String status;
    @SerializedName("message")
    private final String message;
    /**
     * Read only after a successful status, to record the server's id for the stored interview.
     */
    @SerializedName("interview_id")
    private final String interviewId;

    public ScheduleInterviewResponse(String errorId, String errorMessage, String status, String message, String interviewId) {
        this.errorId = errorId;
        this.errorMessage = errorMessage;
        this.status = status;
        this.message = message;
        this.interviewId = interviewId;
    }

    public String getInterviewId() {
        return interviewId;
    }

    public String getErrorId() {
        return errorId;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
