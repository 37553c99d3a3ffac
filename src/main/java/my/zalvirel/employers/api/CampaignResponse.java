/*
 * Gson model of a campaign reply: eight string fields, each mapped by @SerializedName to its JSON
 * key, so header_bg fills headerBg. Every field is a String, repeat included, and Gson's string
 * adapter also accepts JSON numbers and booleans, turning them into text. Status, title, content,
 * header background, action and action label can be changed after construction; message and repeat
 * have getters only.
 */
package my.zalvirel.employers.api;

import com.google.gson.annotations.SerializedName;

public class CampaignResponse {

    @SerializedName("status")
    private String status;

    @SerializedName("title")
    private String title;

    @SerializedName("content")
    private String content;

    @SerializedName("header_bg")
    private String headerBg;

    @SerializedName("action")
    private String action;

    @SerializedName("action_label")
    private String actionLabel;

    @SerializedName("message")
    private String message;

    @SerializedName("repeat")
    private String repeat;

    /**
     * Values are stored exactly as given; nothing is checked for null or empty. With default
     * settings Gson leaves any null field out of the JSON it writes.
     */
    public CampaignResponse(String status,
                           String title,
                           String content,
                           String headerBg,
                           String action,
                           String actionLabel,
                           String message,
                           String repeat) {
        // Gson does not call this constructor when reading JSON: since the class has no
        // no-argument constructor, Gson allocates the object directly and fills the fields by
        // reflection.
        this.status = status;
        this.title = title;
        this.content = content;
        this.headerBg = headerBg;
        this.action = action;
        this.actionLabel = actionLabel;
        this.message = message;
        this.repeat = repeat;
    }

    public String getMessage() {
        return message;
    }

    public String getRepeat() {
        return repeat;
    }

    public String getHeaderBg() {
        return headerBg;
    }

    public void setHeaderBg(String headerBg) {
        this.headerBg = headerBg;
    }

    public String getActionLabel() {
        return actionLabel;
    }

    public void setActionLabel(String actionLabel) {
        this.actionLabel = actionLabel;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
