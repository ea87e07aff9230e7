package com.norlezo.totalsecuritypro.applock_activities.main;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import appcore.lock.module.dialog.UsagePermissionDialog;
import appcore.lock.module.service.ServiceManager;
import appcore.lock.module.util.PermissionUtil;
import appcore.lock.module.util.SpUtil;

import com.norlezo.totalsecuritypro.applock_activities.lock.GestureSelfUnlockActivity;
import com.norlezo.totalsecuritypro.applock_activities.pwd.CreatePwdActivity;
import com.norlezo.totalsecuritypro.applock_base.BaseActivity;
import com.norlezo.totalsecuritypro.applock_services.LoadAppListService;
import com.norlezo.totalsecuritypro.applock_services.LockService;
import com.norlezo.totalsecuritypro24.R;

import app.util.Helpers;

import java.util.List;

// L'écran de splash s'affiche brièvement à l'ouverture de l'app
// Il gère les permissions requises AVANT de montrer l'écran principal :
public class Applock_SplashActivity extends BaseActivity {
    // ImageView contenant l'image de splash (R.id.img_splash)
    public ImageView splashImage;
    // Animation de fondu de l'image de splash
    public ObjectAnimator fadeAnimator;

    @Override
    public void initData() {
        // load the app list in the background while the splash shows
        ServiceManager loadListManager = ServiceManager.getInstance();
        // The app-list service starts on every launch, so the list loads while the splash is
        // showing.
        loadListManager.context = getApplicationContext();
        loadListManager.startService(LoadAppListService.class);

        // démarrer le service de verrouillage si le verrouillage est activé
        if (SpUtil.getInstance().preferences.getBoolean("app_lock_state", false)) {
            ServiceManager lockManager = ServiceManager.getInstance();
            lockManager.context = getApplicationContext();
            lockManager.startService(LockService.class);
        }
        // Animation de fondu de l'image de splash
        this.fadeAnimator = ObjectAnimator.ofFloat(this.splashImage, "alpha", new float[] {0.2f, 1f});
        this.fadeAnimator.setDuration(1700);
        this.fadeAnimator.start();
        // The listener is added after start(), but the end event arrives about 1700 ms later, so
        // it is still received.
        this.fadeAnimator.addListener(new AnimatorListenerAdapter() { // À la fin de l'animation, décider quel écran afficher
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // The key defaults to true when absent, which leads to the usage-access check.
                // When it is false, the gesture unlock screen opens for the app's own package.
                if (SpUtil.getInstance().preferences.getBoolean("is_lock", true)) {
                    checkUsageAccessAndStart(Applock_SplashActivity.this);
                }
                else {
                    Intent intent = new Intent(Applock_SplashActivity.this, GestureSelfUnlockActivity.class);
                    intent.putExtra("lock_package_name", "com.norlezo.totalsecuritypro24");
                    intent.putExtra("lock_from", "lock_from_lock_main_activity");
                    Applock_SplashActivity.this.startActivity(intent);
                    // The splash is finished so that Back does not return to it.
                    Applock_SplashActivity.this.finish();
                    Applock_SplashActivity.this.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                }
            }
        });
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        Window window = getWindow();
        WindowManager.LayoutParams winParams = window.getAttributes();

        //  rendre l'écran en plein écran
        winParams.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        window.setAttributes(winParams);
        window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

        this.splashImage = (ImageView) findViewById(R.id.img_splash);
    }

    @Override
    public int getLayoutId() {
        return R.layout.applock_activity_splash;
    }

    @Override
    public void initListeners() {
    }

    public static void checkUsageAccessAndStart(final Applock_SplashActivity ctx) {
        if (PermissionUtil.hasUsageStatsPermission(ctx)) {
            // Already granted!
            ctx.gotoCreatePwd();
            return;
        }

        // The usage-access settings screen exists only from Lollipop, and some devices have no
        // activity for it. In either case the flow moves straight on to password creation.
        boolean canResolveIntent = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
        if (canResolveIntent) {
            Intent i = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
            PackageManager pm = ctx.getPackageManager();
            List<ResolveInfo> list = pm.queryIntentActivities(i, PackageManager.MATCH_DEFAULT_ONLY);

            canResolveIntent = list.size() > 0;
        }
        if (canResolveIntent) {
            // Ask the user to grant usage access
            UsagePermissionDialog dialog = new UsagePermissionDialog(ctx);
            dialog.show();
            // The listener is only read when the user confirms, so setting it after show() still
            // works.
            dialog.onConfirmListener = () -> ctx.showUsageAccessSettings();
        } else {
            // continue if usage access settings not found
            ctx.gotoCreatePwd();
        }
    }
    public final void gotoCreatePwd() {
        startActivity(new Intent(Applock_SplashActivity.this, CreatePwdActivity.class));
        finish();

        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);

    }

    public void showUsageAccessSettings() {
        // Request code 1 must match the check in onActivityResult.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Need to open activity for result to check if granted by user
            this.startActivityForResult(
                    new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS),
                    1);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Access is checked again on return, because the result code does not say whether it was
        // granted. A refusal closes the splash.
        if (requestCode == 1) {
            if (PermissionUtil.hasUsageStatsPermission(this)) {
                // Already granted by user!
                this.gotoCreatePwd();
            } else {
                // Usage access refused
                Helpers.showSnackbar(this.splashImage, "Permission denied");
                // Finish app
                this.finish();
            }
        }
        // Request code 3 goes to password creation whatever the result code.
        if (requestCode == 3) {
            this.gotoCreatePwd();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Without its listener, a fade cut short opens no screen on the closed splash.
        this.fadeAnimator.removeAllListeners();
        this.fadeAnimator.cancel();
        this.fadeAnimator = null;
    }


}
