/*
 * Single-method callback that a scan progress calls when it completes.
 */
package app.scan;

/**
 * Told when the scan progress has finished all three phases.
 */
public interface ScanListener {
    void onScanFinished();
}
