/*
 * Holds one pattern string that callers match with AppUtils.packageMatches, where a trailing "*"
 * means a prefix.
 */
package app.scan.model;

/**
 * One entry of a shipped list (trusted apps, activity black list): a name, or a prefix ending in
 * "*".
 */
public class ListedProblem {
    public String pattern;

    public ListedProblem(String pattern) {
        this.pattern = pattern;
    }
}
