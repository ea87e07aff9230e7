/*
 * Runs LoadAppInfoTask on AsyncTask's thread pool. The background step reuses the list cached by
 * LoadAppListService or loads it, and the result goes to the view on the main thread.
 */
package appcore.lock.module.mvp.presenter;

import android.content.Context;
import android.os.AsyncTask;

import appcore.lock.module.mvp.contract.LockMainView;

import com.norlezo.totalsecuritypro.applock_model.CommLockInfo;
import com.norlezo.totalsecuritypro.applock_services.LoadAppListService;

import java.util.ArrayList;

/**
 * Loads the app list off the main thread and hands it to the view.
 */
public class LockMainPresenter {
    public LockMainView view;
    public Context context;
    /**
     * Holds the latest task; each loadAppInfo call replaces it without stopping the earlier one.
     */
    public LoadAppInfoTask loadTask;

    public LockMainPresenter(LockMainView view, Context context) {
        this.view = view;
        this.context = context;
    }

    /**
     * THREAD_POOL_EXECUTOR runs this in parallel with other AsyncTasks instead of queuing it on
     * the serial default executor.
     */
    public void loadAppInfo() {
        (loadTask = new LoadAppInfoTask(null)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Takes the list LoadAppListService loaded, or loads it when there is none yet. The
     * constructor's argument is unused; callers pass null.
     */
    public class LoadAppInfoTask extends AsyncTask<Void, Void, ArrayList<CommLockInfo>> {

        public LoadAppInfoTask(Void unused) {
        }

        @Override
        public ArrayList<CommLockInfo> doInBackground(Void... params) {
            ArrayList<CommLockInfo> infos = LoadAppListService.lockInfos;
            // The cached list object itself is returned, not a copy, so the view and the service
            // share it.
            return infos != null ? infos : LoadAppListService.loadAppInfos(context);
        }

        @Override
        public void onPostExecute(ArrayList<CommLockInfo> infos) {
            view.onLockInfoLoaded(infos);
        }
    }
}
