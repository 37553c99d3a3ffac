/*
 * Immutable JSON body for the login call. Gson writes its three values under the snake_case keys
 * in the annotations: the user id, the password and a device registration id.
 */
package my.zalvirel.employers.api;

import com.google.gson.annotations.SerializedName;

public class LoginRequestBody {
    @SerializedName("user_id")
    private final String userId;
    @SerializedName("user_password")
    private final String userPassword;
    @SerializedName("gcm_reg_id")
    private final String gcmRegId;

    public LoginRequestBody(String userId, String userPassword, String gcmRegId) {
        this.userId = userId;
        this.userPassword = userPassword;
        this.gcmRegId = gcmRegId;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserPassword() {
        return userPassword;
    }

    public String getGcmRegId() {
        return gcmRegId;
    }

    @Override
    public String toString() {
        // Lists all three fields, each in single quotes, for example LoginRequestBody{userId='a',
        // userPassword='b', gcmRegId='c'}.
        return "LoginRequestBody{" +
                "userId='" + userId + '\'' +
                ", userPassword='" + userPassword + '\'' +
                ", gcmRegId='" + gcmRegId + '\'' +
                '}';
    }
}
