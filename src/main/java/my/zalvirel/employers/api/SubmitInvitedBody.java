/*
 * Immutable JSON body that names the inviter by email and lists invitee entries under the invitee
 * key. The list is stored and serialized as given.
 */
package my.zalvirel.employers.api;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SubmitInvitedBody {
    @SerializedName("inviter_email")
    private final String inviter;
    @SerializedName("invitee")
    private final List<String> invitationIds;

    public SubmitInvitedBody(String inviter, List<String> invitationIds) {
        this.inviter = inviter;
        this.invitationIds = invitationIds;
    }

    public String getInviter() {
        return inviter;
    }

    public List<String> getInvitationIds() {
        return invitationIds;
    }
}
