/*
 * Reads the total and available bytes of the shared storage on a new thread and publishes them in
 * static fields.
 */
package common.data.storage.task;

import android.os.Environment;
import android.os.StatFs;

/**
 * Measures the shared storage, once storage access is granted, on a background thread.
 */
public class StorageTask {
    /**
     * Volatile so other threads see the written values; both read 0 until the thread has finished.
     */
    public static volatile long totalBytes, freeBytes;

    public static void start() {
        new Thread(() -> {
            StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
            totalBytes = stat.getTotalBytes();
            freeBytes = stat.getAvailableBytes();
        }).start();
    }
}
