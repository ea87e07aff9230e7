/*
 * Lists scan problems marked as ignored, each row showing a name and an icon. onBindViewHolder
 * resolves these in one of two ways: app problems by their package name through AppUtils, and
 * other problems through the AppInfoItem's own title and icon. A row tap goes to the static
 * clickListener, which is shared by all instances and must be an IgnoredAppDialog. The dialog then
 * reads this adapter's apps list and service to move the entry back.
 */
package app.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvara.service.MonitorShieldService;
import com.norlezo.totalsecuritypro24.R;

import app.util.Helpers;

import app.ui.IgnoredAppDialog;
import app.scan.ScanProblem;
import app.model.AppInfoItem;
import app.model.AppProblem;
import app.util.AppUtils;

import java.util.List;

public class IgnoredAppListAdapter extends RecyclerView.Adapter<IgnoredAppListAdapter.IgnoredAppViewHolder> {

    public Context context;
    public List<ScanProblem> apps;
    public MonitorShieldService service;

    public IgnoredAppListAdapter(Context context, List<ScanProblem> apps, MonitorShieldService service) {
        this.apps = apps;
        this.context = context;
        this.service = service;
    }

    @NonNull
    @Override
    public IgnoredAppViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ignored_app, parent, false);
        return new IgnoredAppViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull IgnoredAppViewHolder holder, final int pos) {
        ScanProblem problem = apps.get(pos);
        Drawable icon;

        TextView appName = holder.nameView;
        ImageView iconImage = holder.iconView;
        Helpers.applyFont(context, appName);

        // Anything not typed AppProblem is cast to AppInfoItem, so a problem of any other class
        // throws ClassCastException here.
        if (problem.getType() == ScanProblem.IssueType.AppProblem) {
            AppProblem appProblem = (AppProblem) problem;
            appName.setText(AppUtils.getAppName(context, appProblem.packageName));
            icon = AppUtils.getAppIcon(appProblem.packageName, context);
        } else {
            AppInfoItem appInfoItem = (AppInfoItem) problem;
            appName.setText(appInfoItem.getTitle(context));
            icon = appInfoItem.getIcon(context);
        }
        iconImage.setImageDrawable(icon);
    }

    public static class IgnoredAppViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public ImageView iconView;


        public IgnoredAppViewHolder(final View itemView) {
            super(itemView);

            nameView = itemView.findViewById(R.id.tv_app_name);
            iconView = itemView.findViewById(R.id.img_icon_app);

            // The position is read when the row is tapped, not when it was bound, so rows shifted
            // by an earlier removal still map to their current list entry.
            itemView.setOnClickListener(v -> {
                // The interface declares no methods, so the listener is cast to IgnoredAppDialog
                // to call showRemoveDialog; any other implementation would throw
                // ClassCastException.
                if (clickListener != null) {
                    int position = getAdapterPosition();
                    ((IgnoredAppDialog) clickListener).showRemoveDialog(v, position);
                }
            });
        }
    }

    public static IgnoredAppClickListener clickListener;

    public interface IgnoredAppClickListener {
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }
}
