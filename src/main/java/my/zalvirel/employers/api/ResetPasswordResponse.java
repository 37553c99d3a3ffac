/*
 * Password reset reply that adds a key and the user login (JSON key user_login) to the status code
 * and message held by the EmployerApiResponse base.
 */
package my.zalvirel.employers.api;

import com.google.gson.annotations.SerializedName;

public class ResetPasswordResponse extends EmployerApiResponse {
    @SerializedName("key")
    private final String key;
    @SerializedName("user_login")
    private final String username;

    public ResetPasswordResponse(int statusCode, String message, String key, String username) {
        super(statusCode, message);
        this.key = key;
        this.username = username;
    }

    public String getKey() {
        return key;
    }

    public String getUsername() {
        return username;
    }

    @Override
    public String toString() {
        // Prints only the two fields declared here, not the inherited status code or message.
        return "ResetPasswordResponse{" +
                "key='" + key + '\'' +
                ", username='" + username + '\'' +
                '}';
    }
}
