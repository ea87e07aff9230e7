/*
 * Runs the app-lock main screen. initData asks for battery-optimisation exemption, starts
 * LockService when it is not running and updates services. initViews has LockMainPresenter load
 * lock info on a thread pool, and onLockInfoLoaded counts system and user apps and shows two
 * fragments in a tabbed ViewPager. onCreate wires a billing object whose callbacks set
 * billingReady, offer a two-step subscription dialog, log a trial event and hide purchaseLayout.
 * onStart repeats the subscription check. Closing the search dialog makes the presenter reload the
 * list, and the menu opens the lock settings screen.
 */
package com.norlezo.totalsecuritypro.applock_activities.main;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import appcore.lock.module.dialog.SearchDialog;
import appcore.lock.module.mvp.contract.LockMainView;
import appcore.lock.module.mvp.presenter.LockMainPresenter;
import appcore.lock.module.service.ServiceManager;
import appcore.lock.module.ui.fragment.SysAppFragment;
import appcore.lock.module.ui.fragment.UserAppFragment;

import com.appsflyer.AFInAppEventParameterName;
import com.appsflyer.AppsFlyerLib;
import com.norlezo.totalsecuritypro.applock_activities.setting.LockSettingPreferenceActivity;
import com.norlezo.totalsecuritypro.applock_base.BaseActivity;
import com.norlezo.totalsecuritypro.applock_model.CommLockInfo;
import com.norlezo.totalsecuritypro.applock_services.LockService;
import com.norlezo.totalsecuritypro24.R;
import com.google.android.material.tabs.TabLayout;

import app.util.Helpers;

import h.b.a.k_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

// Vue (MVP) : reçoit du presenter la liste des applis chargée et met à jour l'UI
public class AppLock_MainActivity extends BaseActivity implements LockMainView, View.OnClickListener {
    // RelativeLayout — conteneur pour la bannière d'abonnement
    public RelativeLayout purchaseLayout;

    // TabLayout — les onglets "Apps système" / "Apps utilisateur"
    public TabLayout tabLayout;

    // ViewPager — contient les 2 fragments permettant de swiper entre les deux listes
    public ViewPager viewPager;

    // EditText de recherche — cliquer dessus ouvre la boîte de dialogue de recherche
    public TextView searchEdit;

    // ImageButton — bouton VIP qui lance l'achat de l'abonnement
    public ImageButton vipUnblockButton;

    /**
     * Created in initData and dereferenced by initListeners when it adds the dismiss listener, so
     * it must already be set by then or that call throws a NullPointerException.
     */
    public SearchDialog searchDialog;

    /**
     * Built in initViews with this activity as both context and view; the dismiss listener from
     * initListeners calls loadAppInfo on it.
     */
    public LockMainPresenter presenter;

    // Gestion de la facturation : r() lance l'achat de l'abonnement,
    // k(Context) vérifie si le service de facturation est disponible
    public i.c.a.a.a.c billingClient;

    /**
     * Holds two entries, the system fragment then the user fragment, in the same order as
     * tabTitles, because the adapter pairs them by index.
     */
    public List<Fragment> fragments;

    /**
     * Index 0 is the system-apps title and index 1 the user-apps title, each followed by its count
     * in brackets.
     */
    public List<String> tabTitles;

    /**
     * Replaced by a new adapter each time onLockInfoLoaded runs.
     */
    public AppListPagerAdapter pagerAdapter;

    // Flag indiquant que la facturation est prête à traiter les achats
    // Mis à true dans c()
    public boolean billingReady = false;

    /**
     * Each ServiceManager call is preceded by assigning the application context rather than this
     * activity, so the services are not tied to this screen's lifetime.
     */
    @Override
    public void initData() {
        this.searchDialog = new SearchDialog(this);

        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // isIgnoringBatteryOptimizations needs API 23, so older devices skip the prompt; a null
        // PowerManager or an app already exempt also skips it, so the system screen is not
        // reopened on every launch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && pm != null
                && !pm.isIgnoringBatteryOptimizations("com.norlezo.totalsecuritypro24")) {
            // Demander à ignorer l'optimisation de la batterie
            Intent intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
            // The request intent needs a package: URI naming this app so the system prompt targets
            // it.
            Uri uri = Uri.parse("package:com.norlezo.totalsecuritypro24");

            intent.setData(uri);
            // startActivity returns at once, so the service steps below run while the prompt is
            // still on screen.
            startActivity(intent);
        }

        // ─── Lancement du service de surveillance des apps ────────────────────
        // Si le service n'est PAS encore en cours d'exécution, on le démarre
        ServiceManager checkManager = ServiceManager.getInstance();
        checkManager.context = getApplicationContext();
        // Starting only when isServiceRunning reports false avoids a second start request for a
        // running LockService.
        if (!checkManager.isServiceRunning(LockService.class)) {
            ServiceManager startManager = ServiceManager.getInstance();
            startManager.context = getApplicationContext();
            startManager.startService(LockService.class);
        }

        ServiceManager updateManager = ServiceManager.getInstance();
        updateManager.context = getApplicationContext();
        // Runs whether or not LockService was just started.
        updateManager.updateServices();
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        this.searchEdit = (TextView) findViewById(R.id.edit_search);
        this.tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        this.viewPager = (ViewPager) findViewById(R.id.view_pager);

        // ─── MVP Pattern ──────────────────────────────────────────────────────
        // Le presenter reçoit la référence à cette View
        presenter = new LockMainPresenter(this, this);

        // Déclencher le chargement asynchrone des infos de verrouillage
        (presenter.loadTask = presenter.new LoadAppInfoTask(null))
                .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
    }

    // adaptation des résultats au viewpager
    // Cette méthode est appelée quand le presenter a fini de charger
    // Elle initialise la TabLayout, la ViewPager et les 2 fragments
    @Override
    public void onLockInfoLoaded(List<CommLockInfo> commLockInfoList) {
        // titres des onglets avec le nombre d'applis système et utilisateur
        int myAppCount = 0,systemAppCount = 0;

        // Counts by isSysApp; for example 3 system entries and 5 others give counts 3 and 5, while
        // an empty list gives (0) on both tabs.
        for (CommLockInfo l : commLockInfoList) {
            if (l.isSysApp()) {
                systemAppCount++;
            } else {
                myAppCount++;
            }
        }

        this.tabTitles = new ArrayList<>();
        // The count is appended after a space in brackets, so a count of 3 adds " (3)" to the
        // resource text.
        this.tabTitles.add(getResources().getString(R.string.system_apps) + " " + "(" + systemAppCount+")");
        this.tabTitles.add(getResources().getString(R.string.user_apps) + " " + "("+ myAppCount+")"
        );

        // fragments avec les données
        SysAppFragment fragment_SysApp = new SysAppFragment();
        Bundle args = new Bundle();
        // Both fragments receive the same full list under the key data; the cast only succeeds if
        // the presenter delivers an ArrayList.
        args.putParcelableArrayList("data", (ArrayList<CommLockInfo>) commLockInfoList);
        fragment_SysApp.setArguments(args);
        // Fragment des apps utilisateur
        UserAppFragment fragment_MyApp = new UserAppFragment();
        Bundle args2 = new Bundle();
        args2.putParcelableArrayList("data", (ArrayList<CommLockInfo>) commLockInfoList);
        fragment_MyApp.setArguments(args2);

        // This order must match tabTitles, since getItem and getPageTitle use the same position.
        this.fragments = new ArrayList<>();
        this.fragments.add(fragment_SysApp);
        this.fragments.add(fragment_MyApp);

        // Créer l'adaptateur et l'associer à la ViewPager
        this.pagerAdapter = new AppListPagerAdapter(getSupportFragmentManager(), fragments,this.tabTitles);
        // setupWithViewPager creates the tabs from this adapter's pages and getPageTitle, so the
        // adapter is set first.
        this.viewPager.setAdapter(pagerAdapter);

        // Lier la TabLayout à la ViewPager (synchronise les onglets avec le défilement)
        this.tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.purchaseLayout =  findViewById(R.id.purchase_layout);
        this.vipUnblockButton = findViewById(R.id.vip_unblock);
        // The lambda reads billingClient at click time, not at registration, so it can be set up
        // before the field is assigned below.
        this.vipUnblockButton.setOnClickListener(v ->
                billingClient.r(
                        AppLock_MainActivity.this,
                        AppLock_MainActivity.this.billingSubscriptionId));

        // When the static check k returns false the activity finishes before any billing object
        // exists, so billingClient stays null.
        if (!i.c.a.a.a.c.k(this)) {
            finish();
            return;
        }
        // The listener's callbacks c, d, a and b, plus buildSubscriptionDialog, share
        // billingReady, billingClient and purchaseLayout with the activity.
        this.billingClient = new i.c.a.a.a.c(this, BILLING_KEY, SHA_KEY, new i.c.a.a.a.c.c_2() {
            @Override
            public void c() {
                // Set first, so the purchase handler built in buildSubscriptionDialog sees true
                // once c has run.
                billingReady = true;
                // Proposer l'abonnement s'il n'a pas encore été acheté
                if (billingClient.m() &&
                        billingClient.i(billingSubscriptionId, billingClient.f_4) == null) {
                    // Le bouton de confirmation dépend de la disponibilité de l'essai gratuit
                    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                    // Defaults to true, so until d writes the flag the second screen offers the
                    // free-trial label.
                    boolean freeTrialAvailable = prefs.getBoolean(FREE_TRIAL_KEY, true);

                    k_2 subscriptionDlg = new k_2(AppLock_MainActivity.this, 3);
                    subscriptionDlg.j(R.string.dlg_title_subscription);
                    subscriptionDlg.i(getResources().getString(R.string.dlg_content_subscription));
                    subscriptionDlg.h(getResources().getString(R.string.dlg_confirm_continue));
                    // The lambda captures freeTrialAvailable as read here, so a later preference
                    // change does not alter this dialog.
                    subscriptionDlg.S = _dlg -> buildSubscriptionDialog(freeTrialAvailable, _dlg);
                    subscriptionDlg.show();
                }
            }

            @Override
            public void d(String productId, i.c.a.a.a.g_2 details) {
                // Logs af_start_trial with zero revenue in EUR only while the flag is still true,
                // then stores false so later calls here do not log again.
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

                if (prefs.getBoolean(FREE_TRIAL_KEY, true)) {
                    HashMap<String, Object> eventValues = new HashMap<String, Object>();
                    eventValues.put(AFInAppEventParameterName.REVENUE, 0);
                    eventValues.put(AFInAppEventParameterName.CURRENCY, "EUR");
                    AppsFlyerLib.getInstance().trackEvent(getApplicationContext(), "af_start_trial", eventValues);
                    // apply writes to disk in the background, but the in-memory preference reads
                    // false immediately for later checks.
                    prefs.edit().putBoolean(FREE_TRIAL_KEY, false).apply();
                }

                // Hide subscription layout view
                AppLock_MainActivity.this.purchaseLayout.setVisibility(View.GONE);
            }

            @Override
            public void a() {
                // Log trial event
                if (PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getBoolean(FREE_TRIAL_KEY, true)) {
                    // Same event as in d, but FREE_TRIAL_KEY is left unchanged here.
                    HashMap<String, Object> eventValues = new HashMap<String, Object>();
                    eventValues.put(AFInAppEventParameterName.REVENUE, 0);
                    eventValues.put(AFInAppEventParameterName.CURRENCY, "EUR");
                    AppsFlyerLib.getInstance().trackEvent(getApplicationContext(), "af_start_trial", eventValues);
                }

                // Hide subscription layout view
                AppLock_MainActivity.this.purchaseLayout.setVisibility(View.GONE);
            }

            @Override
            public void b(int responseCode, Throwable error) {
                // Shows the same billing_error snackbar anchored on purchaseLayout whatever
                // responseCode and error hold.
                Helpers.showSnackbar(AppLock_MainActivity.this.purchaseLayout,
                        AppLock_MainActivity.this.getResources().getString(R.string.billing_error));
            }

            // Second écran de la boîte de dialogue d'abonnement
            public void buildSubscriptionDialog(boolean freeTrial, k_2 _dlg) {
                // Reuses the dialog passed in, giving it the _2 title and content strings;
                // freeTrial picks the confirm text, true giving dlg_confirm_free_trial and false
                // dlg_confirm_subscribe.
                _dlg.j(R.string.dlg_title_subscription_2);
                _dlg.i(getResources().getString(R.string.dlg_content_subscription_2));
                _dlg.h(
                        freeTrial ?
                                getResources().getString(R.string.dlg_confirm_free_trial) :
                                getResources().getString(R.string.dlg_confirm_subscribe)
                );
                _dlg.g(getResources().getString(R.string.dlg_cancel_no_thanks));
                _dlg.R = null;
                // billingReady is checked when the button is pressed; when false,
                // purchase_not_ready is shown instead of calling r, and either way the dialog is
                // dismissed.
                _dlg.S = _dlg1 -> {
                    if (billingReady) {
                        billingClient.r(
                                AppLock_MainActivity.this,
                                AppLock_MainActivity.this.billingSubscriptionId);
                    } else {
                        Helpers.showSnackbar(AppLock_MainActivity.this.purchaseLayout,
                                AppLock_MainActivity.this.getResources().getString(R.string.purchase_not_ready));
                    }

                    _dlg1.dismiss();
                };
            }
        });

        // Initialiser la facturation
        this.billingClient.g();
    }

    @Override
    public void onStart() {
        super.onStart();

        // Check subscription
        i.c.a.a.a.b subscriptionData = this.billingClient.f_4;
        // j() is called on the object held in f_4 before its map b is searched for the
        // subscription id.
        subscriptionData.j();
        // When the id is present the trial event may be logged and the banner hidden; otherwise
        // purchaseLayout keeps its current visibility.
        if (subscriptionData.b.containsKey(this.billingSubscriptionId)) {
            // Log trial event while the free trial is still flagged as available
            if (PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getBoolean(FREE_TRIAL_KEY, true)) {
                HashMap<String, Object> eventValues = new HashMap<String, Object>();
                eventValues.put(AFInAppEventParameterName.REVENUE, 0);
                eventValues.put(AFInAppEventParameterName.CURRENCY, "EUR");
                AppsFlyerLib.getInstance().trackEvent(getApplicationContext(), "af_start_trial", eventValues);
            }
            // Hide subscription layout view
            this.purchaseLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.applock_activity_main;
    }

    // La fermeture de la boîte de dialogue de recherche recharge la liste des applis
    @Override
    public void initListeners() {
        // Clicks on the search field reach onClick, which opens searchDialog.
        this.searchEdit.setOnClickListener(this);
        // Every dismissal, however the dialog is closed, triggers presenter.loadAppInfo.
        this.searchDialog.setOnDismissListener(
                __ ->
                presenter.loadAppInfo()
                );
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * getCount uses the size of titles while getItem indexes fragments, so both lists must have
     * the same length or getItem goes out of range.
     */
    public static class AppListPagerAdapter extends FragmentPagerAdapter {

        public List<Fragment> fragments;
        public List<String> titles;
        public AppListPagerAdapter(FragmentManager fm,
                 List<Fragment> fragments,
                 List<String> titles) {
            super(fm);
            this.fragments = fragments;
            this.titles = titles;
        }
        @Override public int getCount() {
            return  this.titles.size();
        }

        @Override public CharSequence getPageTitle(int position) {
            return this.titles.get(position);
        }

        @Override public Fragment getItem(int position) {
            return this.fragments.get(position);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the search field is handled; clicks from any other view return without action.
        int id = v.getId();
        if (id != R.id.edit_search) {
            return;
        }
        this.searchDialog.show();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.app_lock_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The settings item opens LockSettingPreferenceActivity and returns true to consume the
        // event; other items fall through to the default handling.
        if (id == R.id.menu_app_lock_settings) {
            Intent intent = new Intent(this, LockSettingPreferenceActivity.class);
            startActivity(intent);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Product id passed to r when buying and looked up in c and onStart to check the subscription.
     */
    private final String billingSubscriptionId = "norlezo_unlock.features_total.security.subscription01";

    /**
     * Passed to the billing constructor together with SHA_KEY.
     */
    static final String BILLING_KEY = "YOUR_LICENSE_KEY";

    static final String SHA_KEY = "YOUR_MERCHANT_ID";

    /**
     * Preference key read with default true; only d writes it, storing false after logging the
     * trial event.
     */
    private static final String FREE_TRIAL_KEY = "free_trial_is_available";
}
