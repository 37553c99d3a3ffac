/*
 * Immutable event value: the times and the answer are fixed at construction, and a declined
 * request still carries the requested start and end.
 */
package my.zalvirel.employers.event;

/**
 * The employer answered a job seeker's request to reschedule an interview, with the requested
 * start and end in epoch millis.
 */
public class InterviewRescheduleEvent {
    private final long startMillis;
    private final long endMillis;
    private final boolean accepted;

    /**
     * Start and end are stored as given; nothing checks that the end comes after the start.
     */
    public InterviewRescheduleEvent(long startMillis, long endMillis, boolean accepted) {
        this.startMillis = startMillis;
        this.endMillis = endMillis;
        this.accepted = accepted;
    }

    public long getStartMillis() {
        return startMillis;
    }

    public long getEndMillis() {
        return endMillis;
    }

    public boolean isAccepted() {
        return accepted;
    }
}
