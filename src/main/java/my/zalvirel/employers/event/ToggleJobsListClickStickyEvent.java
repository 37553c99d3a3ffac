/*
 * Immutable event carrying one sticky flag, set at construction and read through getSticky.
 */
package my.zalvirel.employers.event;

public class ToggleJobsListClickStickyEvent {

    private final boolean sticky;

    public ToggleJobsListClickStickyEvent(boolean sticky) {
        this.sticky = sticky;
    }

    public boolean getSticky() {
        return sticky;
    }
}
