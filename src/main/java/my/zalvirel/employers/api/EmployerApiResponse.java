/*
 * Gson model whose status is an int, unlike the String status of the interview replies; message is
 * stored but has no getter, so only status can be read.
 */
package my.zalvirel.employers.api;

import com.google.gson.annotations.SerializedName;

/**
 * Base reply of the employer API: a status code and a message. Status 1 means the request was
 * carried out.
 */
public class EmployerApiResponse {

    @SerializedName("status")
    private final int status;

    @SerializedName("message")
    private final String message;

    public EmployerApiResponse(int status, String message) {
        this.status = status;
        this.message = message;
    }

    public int getStatus() {
        return status;
    }
}
