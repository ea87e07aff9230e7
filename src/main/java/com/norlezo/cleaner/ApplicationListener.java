/*
 * Reacts to a broadcast whose data URI names a package, looks up that package's display label and
 * shows a long custom toast with the label and a fixed message. One hard-coded package name is
 * skipped. If the package cannot be found, the exception is printed and no toast appears.
 */
package com.norlezo.cleaner;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.norlezo.totalsecuritypro24.R;

public class ApplicationListener extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        Uri data = intent.getData();
        // For a URI such as "package:com.android.chrome" the scheme-specific part is
        // "com.android.chrome", the bare package name.
        String packageName = data.getEncodedSchemeSpecificPart();
        // The empty branch means broadcasts for this one package produce no toast at all.
        if (packageName.equals("fast.ic_cleaner.battery.saver")) {
        } else {

            PackageManager packageManager = context.getApplicationContext().getPackageManager();
            String name = null;
            String packageN = packageName; //something like "com.android.chrome", you get the actual package name from intent.getData

            try {
                // Throws NameNotFoundException when the package is not installed, for example
                // after removal; the catch below then skips the whole toast.
                ApplicationInfo applicationInformation = packageManager.getApplicationInfo(packageN, PackageManager.GET_META_DATA);
                final CharSequence appName = packageManager.getApplicationLabel(applicationInformation);
                name = appName.toString();

                LayoutInflater layoutInflater = LayoutInflater.from(context);
                // Inflated with no parent because the view becomes the toast's own content rather
                // than part of an existing hierarchy.
                View toastView = layoutInflater.inflate(R.layout.row_toast, null);
                ImageView img = (ImageView) toastView.findViewById(R.id.image);
                TextView textView = (TextView) toastView.findViewById(R.id.textView1);
                textView.setText(name + " Is Optimized by Fast Cleaner & Battery Saver.");

                Toast toast = new Toast(context);
                // Centred vertically, then shifted 120 pixels down from the centre.
                toast.setGravity(Gravity.CENTER_VERTICAL, 0, 120);
                toast.setDuration(Toast.LENGTH_LONG);
                toast.setView(toastView);
                toast.show();

            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
    }
}
