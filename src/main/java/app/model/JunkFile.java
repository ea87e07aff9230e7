/*
 * Pairs a package with its cache size. compareTo sorts by ascending size and uses Long.compare, so
 * large values cannot overflow a subtraction.
 */
package app.model;

/**
 * An app's cache, in bytes; ordered by size.
 */
public class JunkFile implements Comparable<JunkFile> {
    public String packageName;
    public long size;

    public JunkFile(String packageName, long size) {
        this.packageName = packageName;
        this.size = size;
    }

    @Override
    public int compareTo(JunkFile other) {
        return Long.compare(size, other.size);
    }
}
