/*
 * Samples CPU usage on a timer and posts the update to the activity's handler, so the views change
 * on that handler's thread; a usage of 0.437 shows "43%" and fills the bar to 0.43.
 */
package app.ui;

import com.pelvara.activities.PhoneInfoActivity;

import java.util.TimerTask;

public class CpuUsageTask extends TimerTask {
    public final PhoneInfoActivity activity;

    @Override
    public void run() {
        activity.handler.post(() -> {
            int cpuUsagePercent = (int) (PhoneInfoActivity.getCpuUsage(activity) * 100);
            activity.tvInfoCPU.setText(cpuUsagePercent + "%");
            activity.pb_cpu.setSmoothPercent((float) (cpuUsagePercent / 100.0));
        });
    }

    public CpuUsageTask(PhoneInfoActivity activity) {
        this.activity = activity;
    }
}
