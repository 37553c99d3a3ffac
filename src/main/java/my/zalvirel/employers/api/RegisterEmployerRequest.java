/*
 * Gson serializes this into an object with the keys email and company_name; with default settings
 * a null value is left out of the output.
 */
package my.zalvirel.employers.api;

import com.google.gson.annotations.SerializedName;

/**
 * Gson request body for the employer sign-up.
 */
public class RegisterEmployerRequest {

    @SerializedName("email")
    private final String email;

    @SerializedName("company_name")
    private final String companyName;

    public RegisterEmployerRequest(String email, String companyName) {
        this.email = email;
        this.companyName = companyName;
    }
}
