/*
 * Mutable bean of four settings. Defaults are visible true, collapsed false and threshold 50,
 * while active starts false as the Java default for booleans. The setters store values as given,
 * with no range check on threshold.
 */
package talvator.WASP;

public class Settings {

    private boolean active;
    private boolean visible = true;
    private boolean collapsed = false;
    private int threshold = 50;

    public boolean getActive() {
        return active;
    }

    public int getThreshold() {
        return threshold;
    }

    public boolean getVisible() {
        return visible;
    }

    public boolean getCollapsed() { return collapsed; }

    public void setVisible(boolean visible) { this.visible = visible; }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setThreshold(int threshold) {
        this.threshold = threshold;
    }

    public void setCollapsed(boolean collapsed) { this.collapsed = collapsed;}

}
