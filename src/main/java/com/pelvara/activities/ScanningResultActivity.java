/*
 * Shows the result of a device scan as cards for app lock, applications with issues, phone boost
 * and junk files, and opens a detail fragment when one of them is tapped. Each onResume binds
 * MonitorShieldService. When the service connects, ScanStatsTask reads the service's component
 * entries, issues and running apps in the background, then shows or hides each card in three
 * ordered progress steps. AppIconLoadTask fills four icon slots with icons of randomly picked
 * installed packages. The activity also runs a subscription flow through billingProcessor and
 * loads a banner and an interstitial ad. finishOrStartScan either moves on to SafeActivity or
 * reruns the statistics task.
 */
package com.pelvara.activities;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.preference.PreferenceManager;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.pelvara.base.BaseToolbarActivity;
import com.pelvara.fragment.ApplicationFragment;
import com.pelvara.fragment.JunkFilesFragment;
import com.pelvara.fragment.PhoneBoostFragment;
import com.pelvara.fragment.ProblemDetailFragment;
import app.model.ApkEntry;
import app.scan.model.ComponentEntry;
import app.scan.ScanProblem;
import com.pelvara.service.MonitorShieldService;
import app.util.AppUtils;
import com.appsflyer.AppsFlyerLib;
import com.norlezo.totalsecuritypro24.R;
import com.google.android.gms.ads.NativeExpressAdView;

import app.util.Helpers;

import h.b.a.k_2;

import i.c.a.a.a.c;
import i.c.a.a.a.g_2;
import i.i.b.b.a.m_2;
import i.i.b.b.c.q.f_2;
import i.i.b.b.f.a.ch2;
import i.i.b.b.f.a.ek2;
import i.i.b.b.f.a.gi2;
import i.i.b.b.f.a.lj2;
import i.i.b.b.f.a.ma;
import i.i.b.b.f.a.mj2;
import i.i.b.b.f.a.nj2;
import i.i.b.b.f.a.oj2;
import i.i.b.b.f.a.ra;
import i.i.b.b.f.a.v;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Implements View.OnClickListener so that the three clickable result cards share one onClick,
 * which routes them to showFragment.
 */
public class ScanningResultActivity extends BaseToolbarActivity implements View.OnClickListener {

    /**
     * ButterKnife fills these views from the layout ids. onCreate uses them right after
     * super.onCreate, so they must be bound by then.
     */
    @BindView(R.id.img_application_3)
    public ImageView img_application_3;

    @BindView(R.id.img_application_2)
    public ImageView img_application_2;

    @BindView(R.id.img_application_1)
    public ImageView img_application_1;

    @BindView(R.id.img_application)
    public ImageView img_application;

    @BindView(R.id.img_app_lock_3)
    public ImageView img_app_lock_3;

    @BindView(R.id.img_app_lock_2)
    public ImageView img_app_lock_2;

    @BindView(R.id.img_app_lock_1)
    public ImageView img_app_lock_1;

    @BindView(R.id.img_app_lock)
    public ImageView img_app_lock;

    @BindView(R.id.result_junk_files)
    public View result_junk_files;

    @BindView(R.id.result_booster)
    public View result_booster;

    @BindView(R.id.result_application)
    public View result_application;

    @BindView(R.id.result_app_lock)
    public View result_app_lock;

    @BindView(R.id.result_layout)
    public View result_layout;

    @BindView(R.id.scanning_result_layout)
    public View scanning_result_layout;

    @BindView(R.id.tv_title_junk_files)
    public TextView tv_title_junk_files;

    @BindView(R.id.tv_mb_junk_files)
    public TextView tv_mb_junk_files;

    @BindView(R.id.tv_junk_files_size)
    public TextView tv_junk_files_size;

    @BindView(R.id.tv_junk_found)
    public TextView tv_junk_found;

    @BindView(R.id.tv_title_phone_boost)
    public TextView tv_title_phone_boost;

    @BindView(R.id.tv_title_application)
    public TextView tv_title_application;

    @BindView(R.id.tv_mb_phone_boost)
    public TextView tv_mb_phone_boost;

    @BindView(R.id.tv_phone_boost)
    public TextView tv_phone_boost;

    @BindView(R.id.tv_freeable_memory)
    public TextView tv_freeable_memory;

    @BindView(R.id.tv_num_of_issues)
    public TextView tv_num_of_issues;

    @BindView(R.id.tv_app_lock)
    public TextView tv_app_lock;

    @BindView(R.id.card_view_recommend_app)
    public CardView card_view_recommend_app;

    /**
     * Read only by the interstitial load callback in onCreate.
     */
    public boolean shouldShowAd = true;
    /**
     * Set when the service connects and cleared when it disconnects. finishOrStartScan and
     * ScanStatsTask dereference it without a null check, so they may run only while it is
     * connected.
     */
    public MonitorShieldService monitorService;
    /**
     * When true, pending issues count as resolved in finishOrStartScan, and step 2 of
     * ScanStatsTask hides the application card.
     */
    public boolean skipScanChecks;
    /**
     * Guards onDestroy so that unbindService is called only for a live binding.
     */
    public boolean serviceBound;
    public ScanProblem scanProblem;

    /**
     * onResume binds with this connection, so every successful connection starts a fresh
     * ScanStatsTask that refreshes the cards.
     */
    public ServiceConnection serviceConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName className, IBinder binder) {
            serviceBound = true;
            // The cast assumes the service returns its LocalBinder from onBind.
            monitorService = ((MonitorShieldService.LocalBinder) binder).getService();
            new ScanStatsTask(ScanningResultActivity.this).execute();
        }

        @Override
        public void onServiceDisconnected(ComponentName arg0) {
            serviceBound = false;
            monitorService = null;
        }
    };

    /**
     * Assigned in onCreate only after the c.k check passes, and released in onDestroy when it is
     * non-null.
     */
    public c billingProcessor;

    /**
     * Stays false until the first callback c() runs. The purchase lambda in the offer dialog
     * checks it before calling billingProcessor.r.
     */
    public boolean billingReady = false;

    /**
     * The anchor for billing snackbars. It is hidden once the subscription product is found or
     * purchased.
     */
    public RelativeLayout purchaseLayout;
    public ImageButton vipUnblockButton;

    @Override
    public int getLayoutResource() {
        return R.layout.activity_scanning_result;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        purchaseLayout = findViewById(R.id.purchase_layout);
        vipUnblockButton = findViewById(R.id.vip_unblock);
        // The lambda reads billingProcessor when it is clicked, not when it is registered, so it
        // sees the instance assigned further down.
        vipUnblockButton.setOnClickListener(view -> billingProcessor.r(this, "norlezo_unlock.features_total.security.subscription01"));

        // When c.k(this) returns false, a snackbar is shown and the activity finishes. The
        // billing, ad, listener and icon setup below is then skipped.
        if (!c.k(this)) {
            Helpers.showSnackbar(purchaseLayout, getResources().getString(R.string.msg_iap_unavailable));
            finish();
            return;
        }

        billingProcessor =
                new c(this, "YOUR_LICENSE_KEY", "YOUR_MERCHANT_ID", new c.c_2() {
                    // Marks billing ready. When m() is true and i() returns null for the
                    // subscription id, it opens a two-stage dialog. The free-trial flag is read
                    // first and defaults to true when the key has never been written.
                    @Override
                    public void c() {
                        billingReady = true;
                        if (billingProcessor.m()) {
                            if (billingProcessor.i("norlezo_unlock.features_total.security.subscription01", billingProcessor.f_4) == null) {
                                final SharedPreferences prefs =
                                        PreferenceManager.getDefaultSharedPreferences(
                                                ScanningResultActivity.this.getApplicationContext());
                                final boolean trialAvailable =
                                        prefs.getBoolean("free_trial_is_available", true);

                                k_2 dialog =
                                        new k_2(ScanningResultActivity.this, 3);
                                dialog.j(R.string.dlg_title_subscription);
                                dialog.i(getResources().getString(R.string.dlg_content_subscription));
                                dialog.h(getResources().getString(R.string.dlg_confirm_continue));
                                // The first-stage lambda does not close the dialog. It rewrites
                                // the same dialog into the offer stage through
                                // showSubscriptionOffer.
                                dialog.S = dlg -> showSubscriptionOffer(trialAvailable, dlg);
                                dialog.show();
                            }
                        }
                    }

                    // Reuses the open dialog for the second stage. The confirm label reads "free
                    // trial" while trialAvailable is true and "subscribe" otherwise. R is cleared,
                    // and S is replaced so that invoking it requests the subscription when
                    // billingReady is set, or shows a snackbar otherwise. The dialog is dismissed
                    // in either case.
                    public void showSubscriptionOffer(final boolean trialAvailable, k_2 dialog) {
                        dialog.j(R.string.dlg_title_subscription_2);

                        dialog.i(getResources().getString(
                                R.string.dlg_content_subscription_2));

                        dialog.h(trialAvailable ? getResources().getString(
                                R.string.dlg_confirm_free_trial) : getResources().getString(
                                R.string.dlg_confirm_subscribe));
                        dialog.g(getResources().getString(
                                R.string.dlg_cancel_no_thanks));
                        dialog.R = null;
                        dialog.S =
                                dlg -> {
                                    if (billingReady) {
                                        billingProcessor.r(ScanningResultActivity.this, "norlezo_unlock.features_total.security.subscription01");
                                    } else {
                                        Helpers.showSnackbar(purchaseLayout, getResources().getString(
                                                R.string.purchase_not_ready));
                                    }
                                    dlg.dismiss();
                                };
                    }

                    @Override
                    public void a() {
                        // not used by this activity
                    }

                    // Logs af_start_trial with revenue 0 in EUR only while free_trial_is_available
                    // is still true, then clears the flag so later purchases don't log it again.
                    // purchaseLayout is hidden on every call.
                    @Override
                    public void d(String productId, g_2 details) {
                        final SharedPreferences prefs =
                                PreferenceManager.getDefaultSharedPreferences(
                                        ScanningResultActivity.this.getApplicationContext());
                        if (prefs.getBoolean("free_trial_is_available", true)) {
                            final HashMap<String, Object> eventValue = new HashMap<>();
                            eventValue.put("af_revenue", 0);
                            eventValue.put("af_currency", "EUR");
                            AppsFlyerLib.getInstance().trackEvent(ScanningResultActivity.this.getApplicationContext(),
                                    "af_start_trial", eventValue);
                            prefs.edit().putBoolean("free_trial_is_available", false).apply();
                        }
                        purchaseLayout.setVisibility(View.GONE);
                    }

                    // Every error code and throwable ends in the same generic billing_error
                    // snackbar.
                    @Override
                    public void b(int errorCode, Throwable error) {
                        Helpers.showSnackbar(purchaseLayout, getResources().getString(R.string.billing_error));
                    }
                });
        billingProcessor.g();

        NativeExpressAdView mAdView = findViewById(R.id.adView);
        // This one request object is also passed to the interstitial below, so both ads share the
        // same request settings.
        i.i.b.b.a.d adRequest =
                new i.i.b.b.a.d.a()
                .a();
        mAdView.a(adRequest);

        // show the result layout only when no fragment is on the back stack
        FragmentManager fragmentManager = getSupportFragmentManager();
        // result_layout is shown only when the back stack is empty. Fragments pushed by
        // showFragment therefore cover it, and it returns once the last entry is popped.
        FragmentManager.OnBackStackChangedListener backStackListener = () -> {
            if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
                result_layout.setVisibility(View.VISIBLE);
            } else {
                result_layout.setVisibility(View.GONE);
            }
        };
        fragmentManager.addOnBackStackChangedListener(backStackListener);

        Helpers.applyFont(this, tv_title_application);
        Helpers.applyFont(this, tv_title_phone_boost);
        Helpers.applyFont(this, tv_phone_boost);
        Helpers.applyFont(this, tv_mb_phone_boost);
        Helpers.applyFont(this, tv_freeable_memory);
        Helpers.applyFont(this, tv_title_junk_files);
        Helpers.applyFont(this, tv_junk_found);
        Helpers.applyFont(this, tv_junk_files_size);
        Helpers.applyFont(this, tv_mb_junk_files);
        Helpers.applyFont(this, tv_num_of_issues);

        // Runs after the views are bound, because its onPreExecute writes placeholder icons into
        // them right away.
        new AppIconLoadTask(this).execute();

        // result_app_lock gets no listener, so onClick only ever sees these three ids.
        result_application.setOnClickListener(this);
        result_booster.setOnClickListener(this);
        result_junk_files.setOnClickListener(this);

        // Initialize the Mobile Ads SDK.
        String appId = getString(R.string.admob_app_id);
        lj2 settingManager = lj2.c();
        // Runs under settingManager.a's lock and only while settingManager.c is false. c is set to
        // true before the remote calls that can throw, so a RemoteException caught below is logged
        // and the block is not retried on a later onCreate.
        synchronized (settingManager.a) {
            if (!settingManager.c) {
                try {
                    // The ma instance is created lazily once and then shared through the static
                    // field ma.b.
                    if (ma.b == null) {
                        ma.b = new ma();
                    }
                    ma.b.b(this, appId);
                    settingManager.b(this);
                    settingManager.c = true;
                    settingManager.b.c5(new ra());
                    settingManager.b.X();
                    gi2 adsClient = settingManager.b;
                    nj2 initListener = new nj2(settingManager, this);
                    adsClient.a8(appId, new i.i.b.b.d.b<>(initListener));
                    // The stored request configuration is sent only when at least one of e.a and
                    // e.b differs from -1. A failure there is logged and does not abort the rest
                    // of the setup.
                    if (settingManager.e.a != -1 || settingManager.e.b != -1) {
                        m_2 requestConfiguration = settingManager.e;
                        try {
                            settingManager.b.Y3(new ek2(requestConfiguration));
                        } catch (RemoteException e) {
                            f_2.u2("Unable to set request configuration parcel.", e);
                        }
                    }
                    v.a(this);
                    i.i.b.b.f.a.i_2<Boolean> initFlag = v.r2;
                    // When the flag read from ch2.j.f is false and settingManager.a() does not end
                    // in "0", the message is logged and f_4 is replaced with a new oj2.
                    if (!ch2.j.f.a(initFlag).booleanValue() && !settingManager.a().endsWith("0")) {
                        f_2.Q2("Google Mobile Ads SDK initialization functionality unavailable for this session. Ad requests can be made at any time.");
                        settingManager.f_4 = new oj2(settingManager);
                    }
                } catch (RemoteException e) {
                    f_2.A2("MobileAdsSettingManager initialization failed", e);
                }
            }
        }

        // The interstitial uses the string resource inter as its id and the banner's adRequest.
        final i.i.b.b.a.i_2 interstitial = new i.i.b.b.a.i_2(this);
        interstitial.c(getString(R.string.inter));
        interstitial.a(adRequest);
        interstitial.b(new i.i.b.b.a.b() {
            @Override
            public void e() {
                // The recommend-app card is revealed on this callback whether or not the loaded
                // check below succeeds.
                ScanningResultActivity.this.card_view_recommend_app.setVisibility(View.VISIBLE);
                boolean loaded = false;
                mj2 adManager = interstitial.a;
                try {
                    if (adManager.e != null) {
                        // A RemoteException from this query is logged, and loaded stays false.
                        loaded = adManager.e.A0();
                    }
                } catch (RemoteException e) {
                    f_2.G2("#008 Must be called on the main UI thread.", e);
                }
                if (loaded && ScanningResultActivity.this.shouldShowAd) {
                    // the loaded interstitial is not shown here
                }
            }
        });
    }

    /**
     * Releases billingProcessor before super.onDestroy. It stays null when onCreate finished
     * early.
     */
    @Override
    public void onDestroy() {
        if (billingProcessor != null) {
            billingProcessor.o();
        }

        super.onDestroy();
        // serviceBound is reset after unbinding so that the same binding is never unbound twice.
        if (serviceBound && monitorService != null) {
            unbindService(serviceConnection);
            serviceBound = false;
        }
    }

    /**
     * Refreshes billingProcessor.f_4 with j(), then looks the subscription id up in its map b.
     * When it is present, purchaseLayout is hidden.
     */
    @Override
    public void onResume() {
        super.onResume();

        final i.c.a.a.a.b bp = billingProcessor.f_4;

        bp.j();
        if (bp.b.containsKey("norlezo_unlock.features_total.security.subscription01")) {
            final SharedPreferences prefs =
                    PreferenceManager.getDefaultSharedPreferences(
                            getApplicationContext());
            // This path only reads free_trial_is_available and leaves it unchanged. Only the
            // purchase callback d clears it.
            if (prefs.getBoolean("free_trial_is_available", true)) {
                final HashMap<String, Object> eventValue = new HashMap<>();

                eventValue.put("af_revenue", 0);
                eventValue.put("af_currency", "EUR");

                AppsFlyerLib.getInstance().trackEvent(getApplicationContext(), "af_start_trial",
                        eventValue);
            }
            purchaseLayout.setVisibility(View.GONE);
        }

        // Bind to the monitor service
        Intent intent = new Intent(this, MonitorShieldService.class);
        // BIND_AUTO_CREATE creates the service if it is not running. The resulting
        // onServiceConnected starts ScanStatsTask, so the cards are recomputed on every resume.
        bindService(intent, serviceConnection, BIND_AUTO_CREATE);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onBackPressed() {
        // Going through the dispatcher pops a fragment added by showFragment before it finishes
        // the activity.
        getOnBackPressedDispatcher().onBackPressed();
    }

    /*
    handle title bar menu item clicks
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home behaves like the back key. The method returns true for every item, so no item falls
        // through to the superclass.
        int i = item.getItemId();
        if (i == android.R.id.home) {
            // app icon in action bar clicked; go home
            onBackPressed();
        }
        return true;
    }

    /**
     * Returns null before the service connects and after it disconnects.
     */
    public MonitorShieldService getMonitorService() {
        return monitorService;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View view) {
        String fragmentKey;
        // The application, booster and junk cards open a fragment; any other id returns without
        // doing anything.
        switch (view.getId()) {
            case R.id.result_application:
                fragmentKey = "APPLICATION";
                break;
            case R.id.result_booster:
                fragmentKey = "PHONEBOOST";
                break;
            case R.id.result_junk_files:
                fragmentKey = "JUNKS";
                break;
            default:
                return;
        }
        showFragment(fragmentKey);
    }

    /**
     * Show a fragment
     *
     * @param key Fragment key
     * @return Fragment instance
     */
    public Fragment showFragment(String key) {
        final Fragment candidate = getSupportFragmentManager().findFragmentByTag(key);
        final boolean alreadyAdded =
                candidate != null
                        && candidate.isAdded()
                        && !candidate.isHidden()
                        && candidate.getView() != null
                        && candidate.getView().getWindowToken() != null
                        && candidate.getView().getVisibility() == View.VISIBLE;

        if (alreadyAdded) {
            return null; // quit, we are adding fragmet that is already added
        }
        Fragment fragment = null;

        // begin the transaction with animation
        final FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // The same slide pair is used for entering, exiting and both pop animations, so going back
        // mirrors going forward.
        fragmentTransaction.setCustomAnimations(android.R.anim.slide_in_left,
                android.R.anim.slide_out_right,
                android.R.anim.slide_in_left,
                android.R.anim.slide_out_right);

        switch (key) {
            case "APPLICATION":
                fragment = (ApplicationFragment) getSupportFragmentManager().findFragmentByTag(key);
                if (fragment == null) {
                    fragment = new ApplicationFragment();
                }
                break;
            case "JUNKS":
                fragment = (JunkFilesFragment) getSupportFragmentManager().findFragmentByTag(key);
                if (fragment == null) {
                    fragment = new JunkFilesFragment();
                }
                break;
            case "PHONEBOOST":
                fragment = (PhoneBoostFragment) getSupportFragmentManager().findFragmentByTag(key);
                if (fragment == null) {
                    fragment = new PhoneBoostFragment();
                }
                break;
            case "PROBLEM_DETAIL":
                fragment = (ProblemDetailFragment) getSupportFragmentManager().findFragmentByTag(key);
                if (fragment == null) {
                    fragment = new ProblemDetailFragment();
                }
                break;
        }

        // replace the fragment in the container with the fragment
        fragmentTransaction.replace(R.id.container_fragment, fragment, key);
        // add to the back stack
        fragmentTransaction.addToBackStack(key);
        fragmentTransaction.commit();
        return fragment;
    }

    /**
     * Treats the device as safe only when there are no issues (or skipScanChecks is set), no
     * running apps and no flagged component entries. For example, zero issues and no running apps
     * but two flagged entries fail the check and start a new ScanStatsTask instead.
     */
    public void finishOrStartScan() {
        boolean recommendedIssuesOK = (monitorService.issues.count() == 0) || skipScanChecks;

        boolean appsOK = (monitorService.runningApps.size() == 0);

        int runningProcessesCount = 0;
        for (final ComponentEntry item : monitorService.componentEntries) {
            if (item.flagged) {
                runningProcessesCount++;
            }
        }

        // show safe
        if (recommendedIssuesOK && appsOK && (runningProcessesCount == 0)) {
            final SharedPreferences prefs =
                    this.getSharedPreferences("Settings", MODE_PRIVATE);
            // The rate setting is written to 1 only on the first safe result, when it is still 0.
            // A value that is already non-zero is left unchanged.
            final int version = prefs.getInt("rate", 0);
            if (version == 0) {
                final SharedPreferences.Editor editor =
                        getSharedPreferences("Settings", MODE_PRIVATE).edit();
                editor.putInt("rate", 1).apply();
            }

            Intent mainIntent = new Intent(this, SafeActivity.class);
            startActivity(mainIntent);
            // Finishing removes this result screen from the stack, so going back from SafeActivity
            // does not return to it.
            finish();
        } else {
            new ScanStatsTask(this).execute();
        }
    }

    /**
     * Static, and holds the activity through a WeakReference so that the background work does not
     * keep a strong reference to the activity.
     */
    public static class AppIconLoadTask extends AsyncTask<Void, Drawable, Void> {

        public final WeakReference<ScanningResultActivity> activityRef;

        /**
         * The icon slot that the next published icon goes into. It runs from 0 to 3.
         */
        public int progressIndex;

        public AppIconLoadTask(ScanningResultActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            activityRef.get().img_app_lock.setImageResource(R.mipmap.ic_launcherr);
            activityRef.get().img_app_lock_1.setImageResource(R.mipmap.ic_launcherr);
            activityRef.get().img_app_lock_2.setImageResource(R.mipmap.ic_launcherr);
            activityRef.get().img_app_lock_3.setImageResource(R.mipmap.ic_launcherr);
            activityRef.get().img_application.setImageResource(R.mipmap.ic_launcherr);
            activityRef.get().img_application_1.setImageResource(R.mipmap.ic_launcherr);
            activityRef.get().img_application_2.setImageResource(R.mipmap.ic_launcherr);
            activityRef.get().img_application_3.setImageResource(R.mipmap.ic_launcherr);
        }

        /*
        Load 4 random application icons
         */
        @Override
        public Void doInBackground(Void... params) {
            final ArrayList<PackageInfo> apps =
                    (ArrayList<PackageInfo>) AppUtils.filterPackages(activityRef.get(), AppUtils.getInstalledPackages(activityRef.get(),
                            PackageManager.GET_ACTIVITIES | PackageManager.GET_PERMISSIONS));
            final int appCount = apps.size();

            if (appCount != 0) {
                publishProgress(AppUtils.getAppIcon(apps.get((int) (Math.random() * appCount)).packageName, activityRef.get()));
                publishProgress(AppUtils.getAppIcon(apps.get((int) (Math.random() * appCount)).packageName, activityRef.get()));
                publishProgress(AppUtils.getAppIcon(apps.get((int) (Math.random() * appCount)).packageName, activityRef.get()));
                publishProgress(AppUtils.getAppIcon(apps.get((int) (Math.random() * appCount)).packageName, activityRef.get()));
            }
            return null;
        }

        @Override
        public void onProgressUpdate(Drawable... icons) {
            super.onProgressUpdate(icons);
            switch (progressIndex) {
                case 0:
                    activityRef.get().img_application.setImageDrawable(icons[0]);
                    break;
                case 1:
                    activityRef.get().img_application_1.setImageDrawable(icons[0]);
                    break;
                case 2:
                    activityRef.get().img_application_2.setImageDrawable(icons[0]);
                    break;
                case 3:
                    activityRef.get().img_application_3.setImageDrawable(icons[0]);
                    return;
                default:
                    return;
            }
            progressIndex++;
        }
    }

    /*
    Load scanning statistics async
     */
    public static class ScanStatsTask extends AsyncTask<Void, Integer, Void> {

        public final WeakReference<ScanningResultActivity> activityRef;
        public int progressStep;

        public ScanStatsTask(ScanningResultActivity activity) {
            activityRef = new WeakReference<>(activity);
            // Starts at 1 so that the first publish lands in case 1.
            progressStep = 1;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            activityRef.get().tv_num_of_issues.setText("");
            activityRef.get().result_app_lock.setVisibility(View.GONE);
            activityRef.get().result_application.setVisibility(View.GONE);
            activityRef.get().result_booster.setVisibility(View.GONE);
            activityRef.get().result_junk_files.setVisibility(View.GONE);
        }

        @Override
        public Void doInBackground(Void... params) {
            /*
            Update App Lock info
             */
            int runningProcessesCount = 0;
            // Counts flagged component entries, the same count that finishOrStartScan checks. A
            // non-zero count makes step 1 show the app-lock card.
            for (final ComponentEntry item : activityRef.get().monitorService.componentEntries) {
                if (item.flagged) {
                    runningProcessesCount++;
                }
            }

            publishProgress(runningProcessesCount);

            /*
            Update recommended issues
             */
            publishProgress(activityRef.get().monitorService.issues.count());

            /*
            Update Phone Boost and App Caches info
             */
            int freeableMemory = 0;
            for (final ApkEntry entry : activityRef.get().monitorService.runningApps) {
                // Each entry size is divided by 1024 before it is added, so every entry's
                // remainder is dropped. For example, sizes of 1500 and 3000 add 1 + 2 = 3.
                freeableMemory += entry.size / 1024;
            }

            final long cacheSize = AppUtils.getJunkSize(activityRef.get());

            // The caches are published in whole MB.
            publishProgress(freeableMemory, (int) (cacheSize / (1024 * 1024)));
            return null;
        }

        @Override
        public void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
            switch (progressStep) {
                case 1:

                    // update running processes count
                    if (values[0] == 0) {
                        activityRef.get().result_app_lock.setVisibility(View.GONE);
                    } else {
                        // The count is embedded in HTML so that the number is rendered in red
                        // between the two string resources.
                        activityRef.get().tv_app_lock.setText(Html.fromHtml(
                                activityRef.get().getResources().getString(R.string.more_than)
                                        + " <font color='#cc0000'>" + values[0] + "</font> "
                                        + activityRef.get().getResources().getString(
                                        R.string.apps_with_privacy_issues) + "."));
                        activityRef.get().result_app_lock.setVisibility(View.VISIBLE);
                    }

                    break;
                case 2:

                    // update applications
                    if (values[0] == 0 || activityRef.get().skipScanChecks) {
                        activityRef.get().result_application.setVisibility(View.GONE); // no issues
                    } else {
                        activityRef.get().result_application.setVisibility(View.VISIBLE); // issues
                    }

                    break;
                case 3:

                    // update booster
                    if (values[0] == 0) {
                        activityRef.get().result_booster.setVisibility(View.GONE);
                    } else {
                        activityRef.get().result_booster.setVisibility(View.VISIBLE);
                        // Only the number is written here. The labels around it are separate views
                        // styled in onCreate.
                        activityRef.get().tv_phone_boost.setText(String.valueOf(values[0]));
                    }
                    // update cache size
                    if (values[1] == 0) {
                        activityRef.get().result_junk_files.setVisibility(View.GONE);
                    } else {
                        activityRef.get().result_junk_files.setVisibility(View.VISIBLE);
                        activityRef.get().tv_junk_files_size.setText(String.valueOf(values[1]));
                    }

                    break;
                default:
                    return;
            }
            progressStep++;
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            // update number of recommended settings
            activityRef.get().tv_num_of_issues.setText(
                    activityRef.get().getResources().getString(R.string.found) + " "
                            + activityRef.get().monitorService.issues.count() + " "
                            + activityRef.get().getResources().getString(R.string.issues));
        }
    }
}
