/*
 * Shows a list of ApkEntry records in a RecyclerView. onCreateViewHolder inflates item_application
 * rows, AppViewHolder looks up their four views once, and onBindViewHolder fills them from the
 * entry at the given position. A click on a row's checkbox goes through a CheckBoxClickListener to
 * the static itemListener. That listener is shared by every adapter instance and must be set from
 * outside before clicks reach anyone. The list is held by reference, so the caller's changes
 * appear after a notify call.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norlezo.totalsecuritypro24.R;

import app.util.Helpers;

import app.model.ApkEntry;

import java.util.List;

public class AppListAdapter extends RecyclerView.Adapter<AppListAdapter.AppViewHolder> {
    public Context context;

    public List<ApkEntry> apps;


    public AppListAdapter(Context context, List<ApkEntry> apps) {
        this.context = context;
        this.apps = apps;
    }

    @Override
    public void onBindViewHolder(@NonNull AppViewHolder holder, int position) {
        ApkEntry app = apps.get(position);

        TextView name_app = holder.nameView;
        ImageView img_icon = holder.iconView;
        TextView total_cache_size = holder.sizeView;
        CheckBox checkBox_app = holder.checkBox;

        Helpers.applyFont(context, name_app);
        Helpers.applyFont(context, total_cache_size);

        name_app.setText(app.name);
        img_icon.setImageDrawable(app.icon);
        // Integer division by 1024 happens before the cast: a size of 2048 shows as "2MB", and any
        // size under 1024 shows as "0MB".
        total_cache_size.setText((int) (app.size / 1024L) + "MB");
        // Selection state lives in the entry, so a reused row shows the state of the entry now
        // bound to it.
        checkBox_app.setChecked(apps.get(position).selected);
        // A new listener is made on each bind and replaces the previous one, carrying this row's
        // position at bind time.
        checkBox_app.setOnClickListener(new CheckBoxClickListener(this, checkBox_app, position));
    }

    @NonNull
    @Override
    public AppViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_application, parent, false);
        return new AppViewHolder(view);
    }

    public static class AppViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public ImageView iconView;
        public TextView sizeView;
        public CheckBox checkBox;

        public AppViewHolder(final View itemView_) {
            super(itemView_);

            nameView = itemView_.findViewById(R.id.tv_application_name);
            iconView = itemView_.findViewById(R.id.img_icon_app);
            sizeView = itemView_.findViewById(R.id.tv_size_application);
            checkBox = itemView_.findViewById(R.id.checkbox_application);
        }
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }

    public static ItemClickListener itemListener;

    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }
}
