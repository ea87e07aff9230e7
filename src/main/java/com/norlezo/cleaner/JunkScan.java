/*
 * Runs a scripted scan screen that lasts about eight seconds. A rotating icon switches six loading
 * indicators on and off, while a timer shows the source path of each installed app every 80 ms.
 * Handler callbacks add four rows built from randomly chosen installed apps and then remove them
 * one per second. At 8000 ms it starts a ripple, swaps icons and hides the progress bar. It then
 * writes the "junk" extra as a megabyte count and starts a flip animation whose listener gets the
 * activity, the bundle and the ripple view. All view updates happen on the main thread, through
 * fields shared by these callbacks.
 */
package com.norlezo.cleaner;

import android.animation.AnimatorInflater;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norlezo.totalsecuritypro24.R;
import com.skyfishjy.library.RippleBackground;
import com.wang.avi.AVLoadingIndicatorView;

import app.junk.ui.JunkAdapter;
import app.junk.ui.JunkItem;
import app.junk.ui.JunkScanAnimatorListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import jp.wasabeef.recyclerview.animators.SlideInLeftAnimator;
import jp.wasabeef.recyclerview.animators.SlideInUpAnimator;

import p.a.a.a;

/**
 * Fields are public and shared between onCreate and the callbacks it posts; scanIndex and
 * animationCount only ever increase.
 */
public class JunkScan extends Activity {

    public JunkAdapter junkAdapter;
    public AVLoadingIndicatorView indicator1, indicator2, indicator3, indicator4, indicator5, indicator6;
    public TextView fileNameView,scanningText;
    public ImageView frontIcon,backButton;
    public int animationCount = 0;
    public List<JunkItem> junkItems;
    public RecyclerView recyclerView;
    public Timer timer;
    public PackageManager packageManager;
    public List<ApplicationInfo> installedApps;
    public int scanIndex = 0;
    @Override
    public void onBackPressed() {
        // Disable back  button
    }
    /**
     * Draws one divider below each visible child, spanning the parent's width minus its left and
     * right padding.
     */
    public class DividerDecoration extends RecyclerView.ItemDecoration {


        public Drawable divider;

        public DividerDecoration(Context context) {
            // The getDrawable overload that takes a Theme exists from API 21, so older versions
            // fall back to the single-argument call.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
                divider = context.getResources().getDrawable(R.drawable.line_divvide,context.getTheme());
            }else {
                divider = context.getResources().getDrawable(R.drawable.line_divvide);
            }


        }

        @Override
        public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
            int left = parent.getPaddingLeft();
            int right = parent.getWidth() - parent.getPaddingRight();

            int childCount = parent.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View child = parent.getChildAt(i);

                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

                // The line starts below the child's bottom margin, so a child ending at 120 with a
                // 4 px margin and a 2 px divider gets a line from 124 to 126.
                int top = child.getBottom() + params.bottomMargin;
                int bottom = top + divider.getIntrinsicHeight();

                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }
        }
    }

    /**
     * Builds a row from one randomly chosen installed app, using its icon and data directory, and
     * appends it to junkItems.
     */
    public void addJunkItem(int insertIndex){
        int Low = 0;
        int High = installedApps.size()-1;
        // Picks an index uniformly from 0 to size - 1; with 50 apps, Math.random() * 50 truncates
        // to 0..49. An empty installedApps list makes High -1, R 0, and the get call below throws.
        int R = (int) (Math.random() * (High - Low + 1)) + Low;

        JunkItem junkRow = new JunkItem();
        String s = installedApps.get(R).packageName;
        // If the package lookup fails, the row keeps no icon, but its path is still set below from
        // the list entry.
        try {
            String name = (String) packageManager.getApplicationLabel(packageManager.getApplicationInfo(s, PackageManager.GET_META_DATA));
            ApplicationInfo appInfo = packageManager.getApplicationInfo(s, PackageManager.GET_META_DATA);
            Drawable appIcon = getPackageManager().getApplicationIcon(installedApps.get(R).packageName);
            junkRow.icon = appIcon;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        junkRow.path = installedApps.get(R).dataDir;
        junkItems.add(junkRow);
        // The row is always appended at the end, so insertIndex must equal the list size before
        // the add; the callers pass 0, 1, 2, 3 in that order.
        junkAdapter.notifyItemRangeInserted(insertIndex, 1); // notify adapter
    }

    /**
     * The adapter is notified before the item leaves the list; callers always pass 0, so rows
     * leave oldest first.
     */
    public void removeJunkItem(int removeIndex){
        junkAdapter.notifyItemRangeRemoved(removeIndex, 1);
        junkItems.remove(removeIndex);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        final Bundle bundle = intent.getExtras();
        setContentView(R.layout.scanning_junk);
        indicator1 = findViewById(R.id.scan1);
        indicator2 = findViewById(R.id.scan2);
        indicator3 = findViewById(R.id.scan3);
        indicator4 = findViewById(R.id.scan4);
        indicator5 = findViewById(R.id.scan5);
        indicator6 = findViewById(R.id.scan6);
        fileNameView = findViewById(R.id.files);
        backButton = findViewById(R.id.back);
        scanningText = findViewById(R.id.scanning);
        junkItems = new ArrayList<>();
        new a(this);


        RotateAnimation rotate = null;
        {
            rotate = new RotateAnimation(0, 360,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);

            rotate.setDuration(1500);
            // A repeat count of 4 gives five passes of 1500 ms, 7500 ms in total, with four
            // onAnimationRepeat calls in between.
            rotate.setRepeatCount(4);
            rotate.setInterpolator(new LinearInterpolator());
            rotate.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // At 7500 ms this stops the path ticker even if it has not reached the end of
                    // the app list, and blanks the file name.
                    timer.cancel();
                    timer.purge();
                    indicator1.hide();indicator2.hide();indicator3.hide();
                    indicator4.hide();indicator5.hide();indicator6.hide();
                    fileNameView.setText("");
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                    // Counts 1 to 4 give odd indicators, even indicators, all six, and then all
                    // six again, since indicator4 stays shown from the third pass.
                    animationCount++;
                    if (animationCount == 1) {
                        indicator1.show();indicator3.show();indicator5.show();
                        indicator2.hide();indicator4.hide();indicator6.hide();
                    } else if (animationCount == 2) {
                        indicator2.show();indicator4.show();indicator6.show();
                        indicator1.hide();indicator3.hide();indicator5.hide();
                    } else if (animationCount == 3) {
                        indicator2.show();indicator4.show();indicator6.show();
                        indicator1.show();indicator3.show();indicator5.show();
                    }
                    else if (animationCount == 4) {
                        indicator2.show();indicator3.show();indicator5.show();
                        indicator1.show();indicator2.show();indicator6.show();
                    }
                }
            });

        }
        frontIcon = findViewById(R.id.front);
        frontIcon.startAnimation(rotate);

        packageManager = getPackageManager();
        // This list feeds both the path ticker and the random picks in addJunkItem, which needs it
        // to be non-empty.
        installedApps = packageManager.getInstalledApplications(0);

        ActivityManager mActivityManager = (ActivityManager)getSystemService(ACTIVITY_SERVICE);

        // The timer is created later in onCreate than startAnimation, but before any animation
        // callback can run, so onAnimationEnd always finds it non-null.
        timer = new Timer();
        // TimerTask runs on the timer's own thread every 80 ms, so it hands the view update to the
        // UI thread. With 60 apps the last path appears at about 4800 ms; with more than about 93
        // apps, the animation end at 7500 ms cancels the timer first.
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    public void run() {

                            if (scanIndex < installedApps.size()) {
                                fileNameView.setText("" + installedApps.get(scanIndex).sourceDir);
                                scanIndex++;
                            } else {
                                timer.cancel();
                                timer.purge();
                            }
                        }});
            }
        }, 80, 80);

        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setItemAnimator(new SlideInLeftAnimator());
        recyclerView.addItemDecoration(new DividerDecoration(this));
        junkAdapter = new JunkAdapter(junkItems);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);

        recyclerView.setLayoutManager(mLayoutManager);
        SlideInUpAnimator animator = new SlideInUpAnimator(new OvershootInterpolator(1f));
        // This replaces the SlideInLeftAnimator set above, so rows slide up with a mild overshoot.
        recyclerView.setItemAnimator(animator);
        recyclerView.computeHorizontalScrollExtent();
        recyclerView.setAdapter(junkAdapter);
        junkAdapter.notifyDataSetChanged();
        recyclerView.addItemDecoration(new DividerDecoration(this));
        // Each Handler is bound to the main looper of onCreate. Rows are added at 1, 2, 3 and 4 s,
        // with indexes matching the list size, and removed from the front at 5, 6, 7 and 8 s,
        // leaving the list empty.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                addJunkItem(0);
            }
        }, 1000);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                addJunkItem(1);
            }
        }, 2000);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                addJunkItem(2);
            }
        }, 3000);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                addJunkItem(3);
            }
        }, 4000);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                removeJunkItem(0);
            }
        }, 5000);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                removeJunkItem(0);
            }
        }, 6000);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                removeJunkItem(0);
            }
        }, 7000);

        // Runs 500 ms after the rotation ends, removes the last row and switches the screen to its
        // finished state.
        new Handler().postDelayed(() -> {
            removeJunkItem(0);
            RippleBackground rippleBackground = findViewById(R.id.content);
            ImageView imageView = findViewById(R.id.centerImage);
            rippleBackground.startRippleAnimation();

            frontIcon.setImageResource(R.drawable.task_complete);
            backButton.setImageResource(R.drawable.ic_junk_green_border_round);
            ProgressBar progressBar = findViewById(R.id.spin_kit);
            i.h.a.a.a.g.m_2 indeterminateDrawable = new i.h.a.a.a.g.m_2();
            progressBar.setIndeterminateDrawable(indeterminateDrawable);
            progressBar.setVisibility(View.GONE);

            scanningText.setPadding(20,0,0,0);

            // The setTextAppearance(int) overload exists only from API 23, so earlier versions use
            // the one that takes a Context.
            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.M) {
                scanningText.setTextAppearance(getApplicationContext(), android.R.style.TextAppearance_Medium);

                // The starting intent must carry extras, or bundle is null and this throws; if the
                // "junk" key is missing, the text reads "null MB...".
                scanningText.setText("" + bundle.getString("junk") + " MB of Junk Files Are Cleared");
            }
            else{
                scanningText.setTextAppearance(android.R.style.TextAppearance_Medium);

                scanningText.setText("" + bundle.getString("junk") + " MB of Junk Files Are Cleared");
            }
            ObjectAnimator anim = (ObjectAnimator) AnimatorInflater.loadAnimator(getApplicationContext(),R.animator.flipping);
            anim.setTarget(frontIcon);
            anim.setDuration(3000);
            anim.start();
            // The listener is added after start(); it receives the three-second flip together with
            // the activity, bundle and ripple view.
            anim.addListener(new JunkScanAnimatorListener(JunkScan.this, bundle, rippleBackground));

            fileNameView.setText("");
        }, 8000);
    }
}
