/*
 * Shows a splash image picked by the "target" intent extra, fades it in over 1.7 seconds, and then
 * opens the matching feature screen. Booster, junk cleaner and cooler go through
 * FragmentWrapperActivity with a code extra, and uninstaller opens its own activity. Wifi security
 * first needs storage and phone-state permissions, and the permission result loops back into
 * requestPermissionsOrProceed. A missing or unknown target keeps the default image, and nothing
 * happens when the fade ends.
 */
package com.pelvara.wifisec.ui;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.pelvara.activities.UninstallerActivity;
import com.pelvara.cooler.FragmentWrapperActivity;
import com.norlezo.totalsecuritypro24.R;

import common.data.storage.task.StorageTask;

import java.util.ArrayList;
import java.util.List;

public class CommonSplashActivity extends AppCompatActivity {

    /**
     * Set from the intent in onCreate and read again when the fade ends. If the extra is absent it
     * becomes null, which matches no branch because equalsIgnoreCase(null) returns false.
     */
    public String target = "";
    /**
     * Kept as a field so finish can detach its listeners.
     */
    public ObjectAnimator fadeAnimator;

    /**
     * Static so the anonymous listener can call it with the outer activity. It finishes the splash
     * so Back does not return to it, then replaces the default transition with a fade.
     */
    public static void launchActivityWithCode(CommonSplashActivity activity, String code) {
        Intent intent = new Intent(activity.getApplicationContext(), FragmentWrapperActivity.class);
        intent.putExtra("CODE_ACTIVITY", code);
        activity.startActivity(intent);
        activity.finish();
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * Opens WifiSecurityActivity only when both permissions are held; otherwise it asks for the
     * missing ones, and the result callback calls this again once they are granted.
     */
    public final void requestPermissionsOrProceed() {
        if (getMissingPermissions().size() == 0) {
            startActivity(new Intent(this, WifiSecurityActivity.class));
            finish();
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            return;
        }
        List<String> missingPermissions = getMissingPermissions();
        if (missingPermissions.size() > 0) {
            // Request code 0 is not checked in onRequestPermissionsResult, which treats any result
            // the same way.
            ActivityCompat.requestPermissions(this, missingPermissions.toArray(new String[missingPermissions.size()]), 0);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_common_splash);
        ImageView imageView = (ImageView) findViewById(R.id.img_splash);
        Intent intent = getIntent();
        if (intent != null) {
            this.target = intent.getStringExtra("target");
        }
        if ("booster".equalsIgnoreCase(this.target)) {
            imageView.setBackgroundResource(R.mipmap.tsp_booster);
        } else if ("junk_cleaner".equalsIgnoreCase(this.target)) {
            imageView.setBackgroundResource(R.mipmap.tsp_cleaner);
        } else if ("cpu_cooler".equalsIgnoreCase(this.target)) {
            imageView.setBackgroundResource(R.mipmap.tsp_cooldown);
        } else if ("uninstaller".equalsIgnoreCase(this.target)) {
            imageView.setBackgroundResource(R.mipmap.tsp_antivirus);
        } else if ("wifi_security".equalsIgnoreCase(this.target)) {
            imageView.setBackgroundResource(R.mipmap.tsp_wifi);
        }
        // Alpha runs from 0.2 to 1.0, so the image is faintly visible from the first frame.
        this.fadeAnimator = ObjectAnimator.ofFloat(imageView, "alpha", new float[]{0.2f, 1.0f});
        this.fadeAnimator.setDuration(1700);
        this.fadeAnimator.start();
        // The listener is attached right after start() but before any frame runs, so
        // onAnimationEnd still fires once the 1700 ms finish.
        this.fadeAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                super.onAnimationEnd(animator);
                if ("booster".equalsIgnoreCase(CommonSplashActivity.this.target)) {
                    CommonSplashActivity.launchActivityWithCode(CommonSplashActivity.this, "PHONEBOOSTER");
                } else if ("junk_cleaner".equalsIgnoreCase(CommonSplashActivity.this.target)) {
                    CommonSplashActivity.launchActivityWithCode(CommonSplashActivity.this, "JUNKCLEANER");
                } else if ("cpu_cooler".equalsIgnoreCase(CommonSplashActivity.this.target)) {
                    CommonSplashActivity.launchActivityWithCode(CommonSplashActivity.this, "COOLER");
                } else if ("uninstaller".equalsIgnoreCase(CommonSplashActivity.this.target)) {
                    startActivity(new Intent(CommonSplashActivity.this, UninstallerActivity.class));
                    finish();
                    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                } else if ("wifi_security".equalsIgnoreCase(CommonSplashActivity.this.target)) {
                    // Unlike the other targets, this may stay on the splash while the permission
                    // dialog is shown.
                    CommonSplashActivity.this.requestPermissionsOrProceed();
                }
            }
        });
    }

    /**
     * Collects the missing permissions in a fixed order, storage first and then phone state. An
     * empty list means both are granted.
     */
    public final List<String> getMissingPermissions() {
        List<String> missingPermissions = new ArrayList<>();
        if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            missingPermissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            missingPermissions.add(Manifest.permission.READ_PHONE_STATE);
        }
        return missingPermissions;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Scans the results for a storage grant and starts StorageTask at most once per result.
        // For example, permissions [WRITE_EXTERNAL_STORAGE, READ_PHONE_STATE] with grants
        // [GRANTED, DENIED] start the task at index 0 and stop there.
        int i = 0;
        while (true) {
            if (i >= permissions.length) {
                break;
            } else if (permissions[i].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE) && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                // Storage access was just granted; start the storage work.
                StorageTask.start();
                break;
            } else {
                i++;
            }
        }
        // Re-checks everything and proceeds if all are now granted; a refusal closes the splash
        // rather than asking again.
        if (getMissingPermissions().size() == 0) {
            requestPermissionsOrProceed();
        } else {
            finish();
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Removing the listeners means that finishing before the fade ends, for example on Back,
        // does not trigger navigation from a closed activity.
        ObjectAnimator objectAnimator = this.fadeAnimator;
        if (objectAnimator != null) {
            objectAnimator.removeAllListeners();
        }
    }
}
