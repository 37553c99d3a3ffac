/*
 * Gson target for the employer registration reply. It carries either the created login, read from
 * the JSON key email, and the password, or an error id and message.
 */
package my.zalvirel.employers.api;

import com.google.gson.annotations.SerializedName;

public class RegisterEmployerResponse {

    @SerializedName("email")
    private final String username;
    @SerializedName("password")
    private final String password;
    @SerializedName("error_id")
    private final String errorId;

    @SerializedName("error_msg")
    private final String errorMessage;

    /**
     * The parameter order is errorId, errorMessage, username, password, which differs from the
     * field declaration order. Callers must pass values in this order.
     */
    public RegisterEmployerResponse(String errorId, String errorMessage, String username, String password) {
        this.errorId = errorId;
        this.errorMessage = errorMessage;
        this.username = username;
        this.password = password;
    }

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }

    public String getErrorId() {
        return errorId;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
