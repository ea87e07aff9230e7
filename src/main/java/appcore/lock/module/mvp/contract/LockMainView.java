/*
 * Callback the presenter calls on the main thread once the app list is ready.
 */
package appcore.lock.module.mvp.contract;

import com.norlezo.totalsecuritypro.applock_model.CommLockInfo;

import java.util.List;

/**
 * The app lock's main screen, told when the app list is loaded.
 */
public interface LockMainView {
    void onLockInfoLoaded(List<CommLockInfo> commLockInfoList);
}
