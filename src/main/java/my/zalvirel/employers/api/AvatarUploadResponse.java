/*
 * Gson-mapped reply of an avatar upload; the JSON key user_avatar fills avatar, and the field is
 * fixed after construction.
 */
package my.zalvirel.employers.api;

import com.google.gson.annotations.SerializedName;

/**
 * Reply to an avatar upload: the URL at which the stored avatar is served.
 */
public class AvatarUploadResponse {

    @SerializedName("user_avatar")
    private final String avatar;

    public AvatarUploadResponse(String avatar) {
        this.avatar = avatar;
    }

    public String getAvatar() {
        return avatar;
    }
}
