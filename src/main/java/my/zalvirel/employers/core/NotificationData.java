package my.zalvirel.employers.core;

/**
 * Immutable holder for one notification's id, tag and message, together with the
 * NewApplicantsNotifierIntentService it was built with.
 */
public class NotificationData {
    private final int notificationId;
    private final String tag;
    private final String message;

    public NotificationData(NewApplicantsNotifierIntentService service, int notificationId, String tag, String message) {
        this.service = service;
        this.notificationId = notificationId;
        this.tag = tag;
        this.message = message;
    }

    final NewApplicantsNotifierIntentService service;

    public int getNotificationId() {
        return notificationId;
    }

    public String getTag() {
        return tag;
    }

    public String getMessage() {
        return message;
    }
}
