/*
 * Confirms and carries out moving a scan problem off the ignored list. showRemoveDialog builds an
 * alert whose message depends on the problem type. On accept, it adds the problem to the service's
 * problemStore, removes it from ignoredStore, saves both, drops it from the adapter's list and
 * refreshes the ignored count. It reaches the adapter's rows through manager and is called by
 * IgnoredAppListAdapter when set as that class's static clickListener.
 */
package app.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.pelvara.activities.IgnoredListActivity;
import com.pelvara.service.MonitorShieldService;
import com.norlezo.totalsecuritypro24.R;

import app.adapter.IgnoredAppListAdapter;
import app.scan.ScanProblem;
import app.model.AppInfoItem;
import app.model.AppProblem;
import app.model.IgnoredCounter;
import app.model.IgnoreStore;
import app.util.AppUtils;

import java.util.List;

public class IgnoredAppDialog implements IgnoredAppListAdapter.IgnoredAppClickListener{

    public final IgnoredListActivity activity;
    public final List items;
    public final TextView statusView;
    public final IgnoredAppListAdapter manager;

    public IgnoredAppDialog(IgnoredListActivity activity, List items, IgnoredAppListAdapter manager, TextView status) {

     this.activity = activity;
     this.items = items;
     this.manager = manager;
     this.statusView = status;
    }

    public void showRemoveDialog(View view, int position) {
        // The message reads from items while the accept action reads from manager.apps; both are
        // indexed by the same tapped position.
        ScanProblem problem = (ScanProblem) items.get(position);

        AlertDialog.Builder builder =
                new AlertDialog.Builder(activity, R.style.MyAlertDialogStyle);
        builder.setTitle(activity.getString(R.string.warning))
                .setPositiveButton(activity.getString(R.string.accept),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                // The entry is looked up again when Accept is pressed, using the
                                // position captured at tap time.
                                ScanProblem removed = manager.apps.get(position);
                                MonitorShieldService service = manager.service;
                                IgnoreStore ignoredStore = service.ignoredStore;
                                IgnoreStore problemStore = service.problemStore;
                                problemStore.addProblem(removed);
                                problemStore.save();
                                ignoredStore.removeProblem(removed);
                                ignoredStore.save();
                                manager.apps.remove(removed);
                                // Removing by object and then notifying with the tapped position
                                // keeps the row animation on the entry that was removed.
                                manager.notifyItemRemoved(position);
                                // A fresh IgnoredCounter is made on each accept, and its count is
                                // shown followed by the apps_ignored text.
                                statusView.setText(((new IgnoredCounter(activity)).getCount() + " ")
                                        + activity.getResources().getString(R.string.apps_ignored));
                            }
                        })
                .setNegativeButton(
                        activity.getString(R.string.cancel),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                //Canceled.
                            }
                        });
        // Any problem that is not an AppProblem is treated as an AppInfoItem, which supplies its
        // own full message; app problems get the fixed text plus the app's name.
        if (problem.getType() == ScanProblem.IssueType.AppProblem) {
            AppProblem appProblem = (AppProblem) problem;
            builder.setMessage(
                    activity.getString(R.string.remove_ignored_app_message)
                            + " "
                            + AppUtils.getAppName(activity, appProblem.packageName));
        } else {
            AppInfoItem appInfo = (AppInfoItem) problem;
            builder.setMessage(appInfo.getIgnoredMessage(activity));
        }
        builder.show();
    }
}
