/*
 * Gson target for the reply to an invite submission, holding a status and message plus an error id
 * and message. The class has no success check, so callers must decide success from these fields.
 */
package my.zalvirel.employers.api;

import com.google.gson.annotations.SerializedName;

public class SubmitInvitedResponse {
    @SerializedName("status")
    private final String status;
    @SerializedName("message")
    private final String message;
    @SerializedName("error_id")
    private final String errId;
    @SerializedName("error_msg")
    private final String errMsg;

    public SubmitInvitedResponse(String status, String message, String errId, String errMsg) {
        this.status = status;
        this.message = message;
        this.errId = errId;
        this.errMsg = errMsg;
    }

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getErrId() {
        return errId;
    }

    public String getErrMsg() {
        return errMsg;
    }
}
