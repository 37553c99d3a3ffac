/*
 * Immutable JSON body that pairs a user's email (key useremail) with a device GCM registration id
 * (key gcmregid).
 */
package my.zalvirel.employers.api;

import com.google.gson.annotations.SerializedName;

public class UpdateGcmBody {

    @SerializedName("useremail")
    private final String username;
    @SerializedName("gcmregid")
    private final String gcmId;

    public UpdateGcmBody(String username, String gcmId) {
        this.username = username;
        this.gcmId = gcmId;
    }

    public String getUsername() {
        return username;
    }

    public String getGcmId() {
        return gcmId;
    }
}
