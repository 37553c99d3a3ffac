/*
 * Gson target for the login reply, which holds either the session data (email, avatar, session
 * token, roles) or an error id and message. hasError decides which case applies by looking only at
 * the two error fields.
 */
package my.zalvirel.employers.api;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LoginResponse {
    /**
     * This field has no SerializedName, so with Gson's default field naming it binds to a JSON key
     * spelled exactly emailaddress.
     */
    private final String emailaddress;
    @SerializedName("user_avatar")
    private final String userAvatar;
    @SerializedName("login_session")
    private final String loginSession;
    @SerializedName("error_id")
    private final String errorId;
    @SerializedName("error_msg")
    private final String errorMsg;
    @SerializedName("roles")
    private final List<String> roles;

    public LoginResponse(String emailaddress, String userAvatar, String loginSession, String errorId, String errorMsg, List<String> roles) {
        this.emailaddress = emailaddress;
        this.userAvatar = userAvatar;
        this.loginSession = loginSession;
        this.errorId = errorId;
        this.errorMsg = errorMsg;
        this.roles = roles;
    }

    public String getEmailaddress() {
        return emailaddress;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public String getLoginSession() {
        return loginSession;
    }

    public String getErrorId() {
        return errorId;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public List<String> getRoles() {
        return roles;
    }

    /**
     * True when either error field is non-empty. TextUtils.isEmpty treats null and "" alike, so a
     * reply with error_id null and error_msg "" counts as no error.
     */
    public boolean hasError() {
        return !TextUtils.isEmpty(errorId) || !TextUtils.isEmpty(errorMsg);
    }

    @Override
    public String toString() {
        // The roles list is left out of this string.
        return "LoginResponse{" +
                "emailaddress='" + emailaddress + '\'' +
                ", userAvatar='" + userAvatar + '\'' +
                ", loginSession='" + loginSession + '\'' +
                ", errorId='" + errorId + '\'' +
                ", errorMsg='" + errorMsg + '\'' +
                '}';
    }
}
