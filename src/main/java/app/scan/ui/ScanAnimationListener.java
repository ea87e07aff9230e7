/*
 * Counts each finished fly-to animation as a completed phase in the task's shared finishedPhases,
 * and tells the task's listener the scan is done once three phases are counted.
 */
package app.scan.ui;

import android.view.animation.Animation;

public class ScanAnimationListener implements Animation.AnimationListener {

    public final ScanProgressTask task;

    public ScanAnimationListener(ScanProgressTask task){
        this.task = task;
    }

    @Override
    public void onAnimationStart(Animation animation) {}

    @Override
    public void onAnimationEnd(Animation animation) {
            task.finishedPhases++;
            if (task.finishedPhases==3 && task.listener!=null) task.listener.onScanFinished();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {}
}
