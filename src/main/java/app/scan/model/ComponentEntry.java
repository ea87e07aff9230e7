/*
 * Two flags set together by the constructor and then read or changed directly through the public
 * fields.
 */
package app.scan.model;

/**
 * A component that starts with the phone; flagged when its app is a found problem.
 */
public class ComponentEntry {
    public boolean enabled;
    public boolean flagged;

    public ComponentEntry(boolean enabled, boolean flagged) {
        this.enabled = enabled;
        this.flagged = flagged;
    }
}
