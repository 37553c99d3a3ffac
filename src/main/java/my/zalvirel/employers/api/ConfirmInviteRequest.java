/*
 * Body for the invitation-track call. Gson writes the email under invitee_email and the invitation
 * id under invitee, so renaming the Java fields leaves the JSON keys unchanged.
 */
package my.zalvirel.employers.api;

import com.google.gson.annotations.SerializedName;

public class ConfirmInviteRequest {

    @SerializedName("invitee_email")
    private final String email;

    @SerializedName("invitee")
    private final String invitationId;

    public ConfirmInviteRequest(String email, String invitationId) {
        this.email = email;
        this.invitationId = invitationId;
    }

    public String getEmail() {
        return email;
    }

    public String getInvitationId() {
        return invitationId;
    }
}
