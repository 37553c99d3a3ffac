/*
 * Gson writes the single field under the key user_login, so the Java name email never appears in
 * the JSON.
 */
package my.zalvirel.employers.api;

import com.google.gson.annotations.SerializedName;

/**
 * Gson request body for a password reset: the login, which is the email address.
 */
public class ResetPasswordRequest {

    @SerializedName("user_login")
    private final String email;

    public ResetPasswordRequest(String email) {
        this.email = email;
    }
}
