/*
 * Mutable holder for one enabled flag, set through the constructor and changed with the setter.
 */
package app.model;

/**
 * Toggle state model
 */
public class ToggleState {
    private boolean enabled;

    public ToggleState(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
