/*
 * Activity that starts a rotating cleanup animation as soon as it is created, swaps in a done icon
 * when the rotation ends, and three seconds later finishes and shows whatever interstitial the
 * interstitialAd field holds. onCreate sets a default interstitial and builds the billing object
 * of class c. onResume replaces the default with an ad from a second unit when a given key is
 * present in that object's map, and callback d makes the same replacement. Since the field is
 * shared, the last assignment before the timer fires decides which ad is shown. The banner appears
 * only after it loads.
 */
package com.norlezo.cleaner;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norlezo.totalsecuritypro24.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import app.util.Helpers;

import i.c.a.a.a.b;
import i.c.a.a.a.c;
import i.c.a.a.a.g_2;
import app.junk.ui.BaseActivity;

public class CleanerAnimation extends BaseActivity {

    @BindView(R.id.bottom_lin)
    public LinearLayout bottom_lin;
    @BindView(R.id.clear_button)
    public Button clearButton;
    @BindView(R.id.clean_up_tv_done)
    public TextView doneBtn;
    @BindView(R.id.clean_up_rocket)
    public ImageView doneImg;
    @BindView(R.id.clean_done_iv_done)
    public ImageView imageRush;
    @BindView(R.id.clean_done_iv_bg)
    public ImageView doneRocket;
    @BindView(R.id.header)
    public RelativeLayout header;
    @BindView(R.id.layout_container)
    public RelativeLayout layoutContainer1;
    @BindView(R.id.layout_container2)
    public RelativeLayout layoutContainer2;
    /**
     * Banner that stays hidden until its listener reports a loaded ad.
     */
    public AdView adView;

    /**
     * Shared by onCreate, onResume and callback d, each of which may replace it; it is read only
     * when the delay after the animation ends.
     */
    public InterstitialAd interstitialAd;
    public AdRequest adRequest;
    public c billingProcessor;
    /**
     * Set to true only by billing callback c.
     */
    public boolean billingReady;

    @Override
    public void onResume() {
        super.onResume();

        // onResume always follows onCreate, so billingProcessor is already built here; j is called
        // on cache before its map b is checked for the key.
        b cache = billingProcessor.f_4;
        cache.j();
        if (cache.b.containsKey("norlezo_unlock.features_total.security.subscription01")) {

            // Replacing the field drops the interstitial created in onCreate; the new one begins
            // loading at once.
            interstitialAd = new InterstitialAd(this);
            // Defined in res/values/strings.xml
            interstitialAd.setAdUnitId(getString(R.string.removeintersititiel));
            interstitialAd.loadAd(new AdRequest.Builder().build());

            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                }
            });
        }
    }

    @OnClick(R.id.clear_button)
    public void onClickClear() {
        // Hides the action bar and swaps the first container for the second, so only the animation
        // layout remains.
        getActionBar().hide();
        layoutContainer1.setVisibility(View.GONE);
        layoutContainer2.setVisibility(View.VISIBLE);
        Animation rotAnimation = AnimationUtils.loadAnimation(context, R.anim.rote_anim);
        rotAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // When the rotation ends, both rocket images are hidden and doneImg switches to
                // the done icon.
                doneRocket.setVisibility(View.GONE);
                imageRush.setVisibility(View.GONE);
                doneImg.setImageResource(R.drawable.ic_done_white_128dp_2x);
                // After 3000 ms the activity finishes first and then shows the interstitial
                // current at that moment.
                new Handler().postDelayed(() -> {
                    finish();
                    getInterstitialAd(CleanerAnimation.this).show();
                }, 3000);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // setAnimation schedules the animation, which starts when the view is next drawn.
        doneRocket.setAnimation(rotAnimation);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.animation_cleaner);
        // When c.k(this) is false, finish is requested but the rest of onCreate still runs.
        if (!c.k(this)) {
            finish();
        }

        billingProcessor = new c(this, "YOUR_LICENSE_KEY", "YOUR_MERCHANT_ID", new c.c_2() {
            // billing is ready
            @Override
            public void c() {
                billingReady = true;
            }

            @Override
            public void d(String productId, g_2 details) {
                SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                // The flag defaults to true, so the first run of callback d sets it to false and
                // later runs leave it unchanged.
                if (pref.getBoolean("free_trial_is_available", true)) {
                    pref.edit().putBoolean("free_trial_is_available", false).apply();
                }
                interstitialAd = new InterstitialAd(CleanerAnimation.this);
                // Defined in res/values/strings.xml
                interstitialAd.setAdUnitId(getString(R.string.removeintersititiel));
                interstitialAd.loadAd(new AdRequest.Builder().build());

                interstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                    }
                });
            }

            @Override
            public void a() {

            }

            // billing error
            @Override
            public void b(int errorCode, Throwable error) {
                // Billing errors appear as a snackbar anchored on the first container.
                Helpers.showSnackbar(layoutContainer1, getResources().getString(R.string.billing_error));
            }
        });

        // This request is used only by the banner; each interstitial builds its own request.
        adRequest = new AdRequest.Builder().build();

        // Default interstitial, shown at the end unless onResume or callback d replaces it first.
        interstitialAd = new InterstitialAd(this);
        // Defined in res/values/strings.xml
        interstitialAd.setAdUnitId(getString(R.string.Admob_intertesial_id));
        interstitialAd.loadAd(new AdRequest.Builder().build());

        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
            }
        });
        adView = findViewById(R.id.adsView);
        adView.loadAd(adRequest);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                adView.setVisibility(View.VISIBLE);

            }
        });
        // Called directly, so the animation runs without waiting for a tap on clearButton.
        onClickClear();
    }

    /**
     * Reads the field when called, so the delayed runnable gets whichever interstitial was
     * assigned last.
     */
    public static InterstitialAd getInterstitialAd(CleanerAnimation cleanerAnimation) {
        return cleanerAnimation.interstitialAd;
    }
}
