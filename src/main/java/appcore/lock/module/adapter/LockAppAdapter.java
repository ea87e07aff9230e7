/*
 * Shows each CommLockInfo's name, icon and lock state in item_lock_app rows. Toggling a row's
 * switch writes the new state both into the shared info object and through SpUtil.
 */
package appcore.lock.module.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import appcore.lock.module.util.SpUtil;

import com.norlezo.totalsecuritypro.applock_model.CommLockInfo;
import com.norlezo.totalsecuritypro24.R;

import app.util.AppUtils;

import java.util.List;

/**
 * App rows with a switch that locks or unlocks the app.
 */
public class LockAppAdapter extends RecyclerView.Adapter<LockAppAdapter.LockViewHolder> {
    /**
     * Kept by reference, so a caller's list, such as SearchDialog's results, shows its changes
     * once the caller notifies the adapter.
     */
    public List<CommLockInfo> infos;

    public LockAppAdapter(List<CommLockInfo> infos) {
        this.infos = infos;
    }

    @NonNull
    @Override
    public LockViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new LockViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_lock_app, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull LockViewHolder holder, int position) {
        CommLockInfo info = infos.get(position);
        holder.nameView.setText(info.appName);
        // The icon is fetched from the package manager on every bind, with the default icon for a
        // missing package.
        holder.iconView.setImageDrawable(AppUtils.getAppIcon(info.packageName, holder.itemView.getContext()));
        // A recycled holder still carries the previous row's listener. Clearing it first stops
        // setChecked from writing this row's value into that other app's lock state.
        holder.lockSwitch.setOnCheckedChangeListener(null);
        holder.lockSwitch.setChecked(info.isLocked);
        holder.lockSwitch.setOnCheckedChangeListener((button, checked) -> {
            // Updating info keeps the list in memory in step with the stored state, so a rebind
            // shows the new value.
            info.isLocked = checked;
            SpUtil.getInstance().setLocked(info.packageName, checked);
        });
    }

    @Override
    public int getItemCount() {
        return infos.size();
    }

    public static class LockViewHolder extends RecyclerView.ViewHolder {
        public ImageView iconView;
        public TextView nameView;
        public CompoundButton lockSwitch;

        public LockViewHolder(View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.img_app_icon);
            nameView = itemView.findViewById(R.id.tv_app_name);
            lockSwitch = itemView.findViewById(R.id.switch_lock);
        }
    }
}
