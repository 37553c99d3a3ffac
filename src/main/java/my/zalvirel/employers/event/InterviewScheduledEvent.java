/*
 * Immutable event carrying an interview's display strings alongside its start and end as epoch
 * millis. Receivers can show the texts as they are and compute with the numbers.
 */
package my.zalvirel.employers.event;

/**
 * An interview was scheduled or loaded: the texts shown for it and its start and end in epoch
 * millis.
 */
public class InterviewScheduledEvent {
    private final String title;
    private final String date;
    private final String startTime;
    private final String endTime;
    private final String venue;
    private final String remarks;
    private final String status;
    private final long startMillis;
    private final long endMillis;

    /**
     * Seven String arguments come in a row (title, date, startTime, endTime, venue, remarks,
     * status), so a swapped pair still compiles. The two longs come last, start before end.
     * Nothing is validated: nulls and an end before the start are stored as given.
     */
    public InterviewScheduledEvent(String title, String date, String startTime, String endTime, String venue,
                                   String remarks, String status, long startMillis, long endMillis) {
        this.title = title;
        this.date = date;
        this.startTime = startTime;
        this.endTime = endTime;
        this.venue = venue;
        this.remarks = remarks;
        this.status = status;
        this.startMillis = startMillis;
        this.endMillis = endMillis;
    }

    public String getTitle() {
        return title;
    }

    public String getDate() {
        return date;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getVenue() {
        return venue;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getStatus() {
        return status;
    }

    public long getStartMillis() {
        return startMillis;
    }

    public long getEndMillis() {
        return endMillis;
    }
}
