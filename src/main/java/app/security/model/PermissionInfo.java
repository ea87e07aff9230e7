/*
 * A name and type pair. addFlaggedPermissions copies a matching rule's type into it, and
 * AppProblem.isHighRisk checks for type 3.
 */
package app.security.model;

/**
 * A permission rule, or a permission an app was flagged for: type 2 is a flagged permission,
 * type 3 one linked to malware.
 */
public class PermissionInfo {
    public String name;
    public int type;

    public PermissionInfo(String name, int type) {
        this.name = name;
        this.type = type;
    }
}
