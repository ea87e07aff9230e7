/*
 * Holds one package's scan findings. The scan fills in permissions and activities, and IgnoreStore
 * saves and restores them. Equality by package name lets lists keep one entry per app.
 */
package app.model;

import app.scan.ScanProblem;
import app.scan.model.ActivityRisk;
import app.security.model.PermissionInfo;

import java.util.ArrayList;

/**
 * An installed app with flagged permissions, black-listed activities or an untrusted installer.
 * Two problems of the same package are equal.
 */
public class AppProblem extends ScanProblem {
    public String packageName;
    public ArrayList<PermissionInfo> permissions = new ArrayList<>();
    public ArrayList<ActivityRisk> activities = new ArrayList<>();
    /**
     * Installed by Google Play.
     */
    public boolean trustedInstaller;

    public AppProblem(String packageName) {
        this.packageName = packageName;
    }

    @Override
    public IssueType getType() {
        return IssueType.AppProblem;
    }

    /**
     * A permission linked to malware or a black-listed activity makes the risk high.
     */
    public boolean isHighRisk() {
        for (PermissionInfo permission : permissions) {
            // Type 3 marks a malware-linked permission, and one is enough, so the loop returns at
            // the first it finds.
            if (permission.type == 3) return true;
        }
        // Otherwise any black-listed activity makes the risk high; with neither, the result is
        // false.
        return activities.size() > 0;
    }

    @Override
    public boolean equals(Object o) {
        // packageName must not be null, since equals and hashCode both call methods on it.
        return o instanceof AppProblem && ((AppProblem) o).packageName.equals(packageName);
    }

    @Override
    public int hashCode() {
        return packageName.hashCode();
    }
}
