/*
 * Reuses the parent's list building and keeps only the entries that are not system apps, the exact
 * complement of the parent's filter.
 */
package appcore.lock.module.ui.fragment;

import com.norlezo.totalsecuritypro.applock_model.CommLockInfo;

/**
 * The same list for the apps the user installed.
 */
public class UserAppFragment extends SysAppFragment {

    @Override
    public boolean isListed(CommLockInfo info) {
        return !info.isSysApp();
    }
}
