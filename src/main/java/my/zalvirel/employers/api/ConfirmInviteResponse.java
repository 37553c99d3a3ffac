/*
 * Reply to the invitation-track call. Gson reads the status, message, error_id and error_msg keys
 * into final fields, and callers read them through getters or log the whole object with toString.
 */
package my.zalvirel.employers.api;

import com.google.gson.annotations.SerializedName;

public class ConfirmInviteResponse {

    @SerializedName("status")
    private final String status;

    @SerializedName("message")
    private final String message;

    /**
     * The error pair sits beside status and message, and nothing here decides which ones are
     * filled. Keys missing from the reply leave their fields null.
     */
    @SerializedName("error_id")
    private final String errId;

    @SerializedName("error_msg")
    private final String errMsg;

    public ConfirmInviteResponse(String status, String message, String errId, String errMsg) {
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

    @Override
    public String toString() {
        // Each value is wrapped in single quotes, so a null field prints as 'null' rather than
        // being left out.
        return "ConfirmInviteResponse{"
                + "status='" + status + '\''
                + ", message='" + message + '\''
                + ", errId='" + errId + '\''
                + ", errMsg='" + errMsg + '\''
                + '}';
    }
}
