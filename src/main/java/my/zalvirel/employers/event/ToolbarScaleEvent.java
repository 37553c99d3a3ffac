/*
 * Immutable event carrying one scaled flag, fixed when the event is built.
 */
package my.zalvirel.employers.event;

public class ToolbarScaleEvent {
    private final boolean scaled;

    public ToolbarScaleEvent(boolean scaled) {
        this.scaled = scaled;
    }

    public boolean getScaled() {
        return scaled;
    }
}
