/*
 * Base type whose getType lets callers such as Helpers.copyAppProblems sort problems without
 * instanceof.
 */
package app.scan;

/**
 * A problem found by a scan: an installed app (AppProblem) or a system setting (AppInfoItem).
 */
public abstract class ScanProblem {

    public enum IssueType {AppProblem, SystemProblem}

    public abstract IssueType getType();
}
