/*
 * Keeps status as a String, so a success check compares the text "0", not a number as in
 * EmployerApiResponse.
 */
package my.zalvirel.employers.api;

import com.google.gson.annotations.SerializedName;

/**
 * Reply to an interview status change. Status "0" means it was carried out.
 */
public class CancelInterviewResponse {

    @SerializedName("status")
    private final String status;

    public CancelInterviewResponse(String status) {
        this.status = status;
    }

    public String getStatus() {
        return status;
    }
}
