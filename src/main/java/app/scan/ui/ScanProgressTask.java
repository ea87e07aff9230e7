/*
 * Runs a paced three-phase scan on a worker thread and mirrors its progress on the scanning
 * screen's views. onPreExecute refreshes the activity's scan data and sizes the phases at one step
 * per package, one per enabled component and one per kilobyte of APK size. doInBackground walks
 * the phases in order, publishing the running step count after each step. onProgressUpdate turns
 * that count into an arc percentage, and as phase moves on it closes each earlier phase's row.
 * Phases with issues are counted toward finishedPhases when their fly-to animation ends and empty
 * phases are counted at once; the third count notifies the listener.
 */
package app.scan.ui;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.AsyncTask;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvara.activities.ScanningActivity;
import com.pelvara.animation.ArcProgress;
import com.norlezo.totalsecuritypro24.R;

import app.animation.SlideAnimation;
import app.scan.ScanListener;
import app.scan.ScanProblem;
import app.model.AppProblem;
import app.model.ApkEntry;
import app.scan.model.ComponentEntry;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ScanProgressTask extends AsyncTask<Void, Integer, Void> {

    /**
     * Must be a ScanningActivity: the constructor takes one, and onPreExecute and onProgressUpdate
     * cast it back.
     */
    public Context context;
    public List<PackageInfo> packages;
    /**
     * Number of scanned packages whose name matches an AppProblem in threatApps; a package listed
     * twice in packages counts twice.
     */
    public int threatAppCount;
    public int privacyIssueCount;
    public int boosterIssueCount;
    public int totalSteps;
    /**
     * Sum over APK entries of size / 1024 with integer division per entry, so an entry of 1500
     * bytes adds 1 and one of 800 adds 0; it is also the step count of phase 3.
     */
    public int cacheSizeKb;
    /**
     * Number of enabled component entries, which is both the step count and the final issue count
     * of phase 2.
     */
    public int privacyCount;
    /**
     * Holds only problems whose type is AppProblem; other problem types given to the constructor
     * are dropped.
     */
    public Collection<AppProblem> threatApps;
    /**
     * While paused, the loops keep sleeping without advancing. When running is false or the task is
     * cancelled, every loop exits at its next check.
     */
    public boolean paused = false;
    public boolean running = true;
    /**
     * Written by the worker thread (1 to 3 while scanning, 4 when done) and read on the UI thread
     * to choose which rows to close.
     */
    public int phase = 1;
    public TextView issuesText;
    public ImageView threatIcon;
    public TextView threatText;
    public ImageView privacyIcon;
    public TextView privacyText;
    public ImageView boosterIcon;
    public TextView boosterText;
    public TextView stepText;
    public TextView privacyIssuesText;
    public TextView boosterIssuesText;
    /**
     * Shared with ScanAnimationListener: empty phases are counted in onProgressUpdate, the others
     * when their animation ends; reaching 3 reports the scan as finished.
     */
    public int finishedPhases;
    public ScanListener listener;
    public ArcProgress progressArc;

        public ScanProgressTask(ScanningActivity context, List<PackageInfo> packages, Collection<ScanProblem> problems) {
            this.context = context;
            this.packages = packages;
            threatAppCount = 0;
            privacyIssueCount = 0;
            boosterIssueCount = 0;
            threatApps = new ArrayList<>();
            for (ScanProblem problem : problems){
                if (problem.getType()== ScanProblem.IssueType.AppProblem) threatApps.add((AppProblem)problem);
            }

            issuesText = context.findViewById(R.id.bottomIssues);
            threatIcon = ((ImageView)context.findViewById(R.id.img_threat));
            threatText = ((TextView) context.findViewById(R.id.tv_threat));
            privacyIcon = ((ImageView)context.findViewById(R.id.img_privacy));
            privacyText = ((TextView) context.findViewById(R.id.tv_privacy));
            boosterIcon = ((ImageView)context.findViewById(R.id.img_booster));
            boosterText = ((TextView) context.findViewById(R.id.tv_booster));
            stepText = ((TextView) context.findViewById(R.id.tv_step));
            privacyIssuesText = (TextView) context.findViewById(R.id.bottomIssues_privacy);
            boosterIssuesText = (TextView) context.findViewById(R.id.bottomIssues_booster);
            progressArc = ((ArcProgress) context.findViewById(R.id.scan_progress));
        }

        @Override
        public Void doInBackground(Void... params) {
            try {
                    // Publishing 0 first puts the arc at 0% before the first sleep.
                    publishProgress(0);
                    int index = 0;
                    int finishedSteps = 0;
                    //Phase 1: Threats
                    while (running && !isCancelled() && index < packages.size()){
                        // Paces each step at 10 to 14 ms; the sleep also runs while paused, so a
                        // paused loop only waits.
                        Thread.sleep(10+(int)(5*Math.random()));
                        if (!paused) {
                            String pName = packages.get(index).packageName;
                            // Compares this package name against every entry of threatApps by
                            // exact match.
                            if (threatApps.stream().anyMatch(r -> r.packageName.equals(pName))) threatAppCount++;
                            finishedSteps++;
                            publishProgress(finishedSteps);
                            index++;
                        }
                    }
                    // Publishing after the phase change lets the UI close the previous phase even
                    // when the next phase has no steps.
                    phase = 2;
                    publishProgress(finishedSteps);
                    index = 0;
                    //Phase 2: Privacy
                    while (running && !isCancelled() && index < privacyCount){
                        Thread.sleep(10+(int)(5*Math.random()));
                        if (!paused) {
                            index++;
                            privacyIssueCount++;
                            finishedSteps++;
                            publishProgress(finishedSteps);
                        }
                    }
                phase = 3;
                publishProgress(finishedSteps);
                index = 0;
                //Phase 3: Cache
                while (running && !isCancelled() && index < cacheSizeKb){
                    Thread.sleep(10+(int)(5*Math.random()));
                    if (!paused) {
                        index++;
                        // Likewise each kilobyte counted in onPreExecute becomes one booster
                        // issue.
                        boosterIssueCount++;
                        finishedSteps++;
                        publishProgress(finishedSteps);
                    }
                }
                    phase = 4;
                    publishProgress(finishedSteps);
            } catch (InterruptedException e) {
                    Log.w("APP", "Scanning task was interrupted");
            }
            return null;
        }

        @Override
        public void onPreExecute() {
            ((ScanningActivity)context).scanData.refresh();
            for (ApkEntry apk: ((ScanningActivity)context).scanData.apkEntries) cacheSizeKb += apk.size / 1024;
            for (ComponentEntry c: ((ScanningActivity)context).scanData.componentEntries) if (c.enabled) privacyCount++;
            // For example 120 packages, 30 enabled components and 2000 KB of APKs give 2150 steps.
            totalSteps = packages.size() + privacyCount + cacheSizeKb;
        }

        @Override
        public void onPostExecute(Void result) {

        }

        @Override
        public void onProgressUpdate(Integer... progressHolder) {
            int progress = progressHolder[0];
            // Integer percentage, e.g. 1075 finished of 2150 steps gives 50.
            int percentageDone =progress * 100 / totalSteps;
            progressArc.setProgress(percentageDone);
            // Phases are nested, so every later update first closes the earlier phases. Hiding the
            // icon makes each closing block run only once. The worker moves to the next phase right
            // after publishing a phase's last step, so that step may be handled here as a later
            // phase: each closing block writes the phase's final count itself.
            if (phase == 1) {
                issuesText.setText(String.valueOf(threatAppCount));
            } else {
                // Only the first update after phase 1 gets past this check, because the block
                // hides the icon.
                if (threatIcon.getVisibility() == View.VISIBLE) {
                    threatIcon.setVisibility(View.GONE);
                    if (threatAppCount==0){
                        issuesText.setVisibility(View.GONE);
                        threatText.setText("0");
                        threatText.setVisibility(View.VISIBLE);
                        // No animation runs for an empty phase, so it is counted here instead of
                        // in ScanAnimationListener.
                        finishedPhases++;
                    }
                    else {
                        issuesText.setText(String.valueOf(threatAppCount));
                        flyTo(issuesText, threatText);
                        issuesText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
                    }
                    privacyIcon.setImageResource(R.mipmap.ic_privacy_ac);
                    stepText.setText(context.getResources().getString(R.string.scanning_for_privacy));
                }
                if (phase == 2) {
                    privacyIssuesText.setText(String.valueOf(privacyIssueCount));
                } else {
                    if (privacyIcon.getVisibility() == View.VISIBLE) {
                        privacyIcon.setVisibility(View.GONE);
                        if (privacyIssueCount==0){
                            privacyIssuesText.setVisibility(View.GONE);
                            privacyText.setText("0");
                            privacyText.setVisibility(View.VISIBLE);
                            finishedPhases++;
                        }
                        else {
                            privacyIssuesText.setText(String.valueOf(privacyIssueCount));
                            flyTo(privacyIssuesText, privacyText);
                            privacyIssuesText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
                        }
                        boosterIcon.setImageResource(R.mipmap.ic_phoneboost_ac);
                        stepText.setText(context.getResources().getString(R.string.freeable_memory));
                    }
                    if (phase == 3) {
                        boosterIssuesText.setText(String.valueOf(boosterIssueCount));
                    } else {
                        if (boosterIcon.getVisibility() == View.VISIBLE) {
                            boosterIcon.setVisibility(View.GONE);
                            if (boosterIssueCount==0){
                                boosterIssuesText.setVisibility(View.GONE);
                                boosterText.setText("0MB");
                                boosterText.setVisibility(View.VISIBLE);
                                finishedPhases++;
                                // The booster phase can be the last one counted, so completion is
                                // checked here as well; when it has issues the check happens in
                                // ScanAnimationListener.
                                if (finishedPhases==3 && listener!=null) listener.onScanFinished();
                            }
                            else {
                                boosterIssuesText.setText(boosterIssueCount + "MB");
                                flyTo(boosterIssuesText, boosterText);
                                boosterIssuesText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
                            }
                        }
                    }
                }
            }
        }

    public final void flyTo(View a, View b) {
        // Posting runs the code on the view's queue after pending layout, so the screen positions
        // read below are current.
        a.post(() -> {
            int[] locationA = new int[2];
            a.getLocationOnScreen(locationA);
            // Starts at the centre of a's bottom edge and ends at b's centre; e.g. a at (100, 500)
            // sized 40x20 and b at (300, 100) sized 60x30 give start (120, 520), end (330, 115)
            // and offsets 210 and -405.
            int startX = locationA[0] + (a.getWidth() / 2);
            int startY = locationA[1] + a.getHeight();
            int[] locationB = new int[2];
            b.getLocationOnScreen(locationB);
            int endX = locationB[0] + (b.getWidth() / 2);
            int endY = locationB[1] + (b.getHeight() / 2);
            TranslateAnimation animation1 = new SlideAnimation(0, endX - startX,
                    0, endY - startY, endX - startX, -200);
            // Keeps the view at its end position after the 800 ms run instead of snapping back.
            animation1.setFillAfter(true);
            animation1.setDuration(800);
            // The listener counts this phase as finished when the animation ends.
            animation1.setAnimationListener(new ScanAnimationListener(this));
            a.startAnimation(animation1);
        });
    }

    @Override
    public void onCancelled() {
        // Makes every loop exit at its next check, alongside the isCancelled test.
        running = false;
    }
}
