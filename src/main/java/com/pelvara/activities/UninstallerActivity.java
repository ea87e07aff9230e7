/*
 * Lists the user's installed apps with their name, icon, version and APK size, and keeps the
 * uninstall selection in static fields that UninstallAdapter also changes. onCreate resets that
 * shared state and builds the rows. When the user comes back from the system uninstall prompt,
 * onResume checks whether the package named in uninstallingPackage still exists. If it is gone,
 * onResume drops its row and, when the row was checked, its selection.
 */
package com.pelvara.activities;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norlezo.totalsecuritypro24.R;

import app.adapter.UninstallAdapter;
import app.adapter.UninstallItem;
import app.util.AppUtils;

import java.io.File;
import java.util.ArrayList;

/**
 * Lists the apps the user installed; UninstallAdapter keeps the selection in the statics below
 * and starts the system's uninstall prompt.
 */
public class UninstallerActivity extends AppCompatActivity {
    /**
     * Package whose uninstall prompt was last started; onResume clears it to null, so each prompt
     * is handled only once.
     */
    public static String uninstallingPackage;
    public static ArrayList<String> selectedPackages = new ArrayList<>();
    public static int selectedCount;
    /**
     * The open screen's count text.
     */
    public static TextView selectedCountView;

    public ArrayList<UninstallItem> items = new ArrayList<>();
    public UninstallAdapter adapter;

    /**
     * Needs selectedCountView to be set first, which onCreate does before its first call.
     */
    public static void updateSelectedCount(int count) {
        selectedCountView.setText(selectedCountView.getContext().getString(R.string.selected_count, count));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_uninstaller);
        selectedCountView = findViewById(R.id.tv_selected_count);
        // The statics outlive any one screen, so a new screen starts with an empty selection and a
        // count of 0.
        selectedPackages.clear();
        selectedCount = 0;
        updateSelectedCount(selectedCount);
        PackageManager pm = getPackageManager();
        for (PackageInfo info : AppUtils.filterPackages(this, AppUtils.getInstalledPackages(this, 0))) {
            UninstallItem item = new UninstallItem();
            item.packageName = info.packageName;
            item.name = AppUtils.getAppName(this, info.packageName);
            item.icon = AppUtils.getAppIcon(info.packageName, this);
            item.version = info.versionName;
            // Size is the APK file's length in bytes, or 0 when the app has no source path.
            item.size = info.applicationInfo.sourceDir == null ? 0 : new File(info.applicationInfo.sourceDir).length();
            items.add(item);
        }
        adapter = new UninstallAdapter(this, items, false);
        RecyclerView list = findViewById(R.id.list);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
    }

    /**
     * Back from the uninstall prompt, the row of an app that is gone is taken out, and out of the
     * selection when it was checked. The holders are not recyclable, so the whole list is redrawn.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Null means no uninstall prompt was started since the last check.
        if (uninstallingPackage == null) return;
        try {
            // A found package means the prompt was cancelled; only NameNotFoundException leads to
            // the row's removal.
            getPackageManager().getPackageInfo(uninstallingPackage, 0);
        } catch (PackageManager.NameNotFoundException e) {
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).packageName.equals(uninstallingPackage)) {
                    if (items.remove(i).checked) {
                        selectedPackages.remove(uninstallingPackage);
                        // The count drops before it is shown; for example, 3 selected with this
                        // one checked shows 2.
                        updateSelectedCount(--selectedCount);
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        }
        uninstallingPackage = null;
    }
}
