/*
 * Lists installed apps for uninstalling and keeps their selection in step with static state on
 * UninstallerActivity. Checking or unchecking a row goes through setItemChecked, which updates the
 * item, the activity's selectedPackages and selectedCount, and the row's text colors together.
 * Tapping the card starts the system uninstall screen for that package. Holders are built with
 * recycling turned off. defaultTextColors is taken from each new holder's name view, and unchecked
 * rows are reset to it.
 */
package app.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvara.activities.UninstallerActivity;
import com.norlezo.totalsecuritypro24.R;

import java.util.ArrayList;

public class UninstallAdapter extends RecyclerView.Adapter<UninstallAdapter.UninstallViewHolder> {
    public ArrayList<UninstallItem> items;
    public Activity activity;
    /**
     * Shared by all holders and overwritten by each new one; it is read before any blue is
     * applied, so it keeps the layout's original name color.
     */
    public ColorStateList defaultTextColors;
    /**
     * When true, each new holder starts checked and blue, but onBindViewHolder then sets both from
     * the item's own flag.
     */
    public boolean showChecked;

    public class UninstallViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView nameView, sizeView, versionView;
        public ImageView iconView;
        public CheckBox checkBox;
        public CardView cardView;
        public Context context;

        public UninstallViewHolder(@NonNull View itemView) {
            super(itemView);
            context = itemView.getContext();
            iconView = itemView.findViewById(R.id.imageView);
            nameView = itemView.findViewById(R.id.title);
            sizeView = itemView.findViewById(R.id.size);
            versionView = itemView.findViewById(R.id.version);
            checkBox = itemView.findViewById(R.id.checkbox);
            cardView = itemView.findViewById(R.id.card_view);
            // Only the card gets this listener, so onClick sees card taps; the checkbox gets its
            // own listener in onBindViewHolder.
            cardView.setOnClickListener(this);

            defaultTextColors = nameView.getTextColors();
            if(showChecked)
            {
                checkBox.setChecked(true);
                nameView.setTextColor(context.getResources().getColor(R.color.blueBright));
                sizeView.setTextColor(context.getResources().getColor(R.color.blueBright));
                versionView.setTextColor(context.getResources().getColor(R.color.blueBright));
            }
            // Each holder is kept out of the recycle pool, so RecyclerView inflates a fresh row
            // instead of reusing one.
            setIsRecyclable(false);

        }



        public void onClick(View view) {
            // The position is read at tap time; the package goes into the static
            // uninstallingPackage before the ACTION_DELETE intent with a package: URI is started.
            UninstallItem myListData = items.get(getAdapterPosition());

            if (R.id.card_view == view.getId()) {
                UninstallerActivity.uninstallingPackage = myListData.packageName;
                Intent intent = new Intent("android.intent.action.DELETE");
                intent.setData(Uri.parse("package:" + myListData.packageName));
                activity.startActivity(intent);
            }
        }
    }
    public UninstallAdapter(Activity activity, ArrayList<UninstallItem> items,boolean b) {
        this.items = items;
        this.activity = activity;
        showChecked = b;
    }

    @NonNull
    @Override
    public UninstallViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;

        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.uninstall_list_item, parent, false);
        UninstallViewHolder viewHolder = new UninstallViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull UninstallViewHolder holder, int position) {
        final UninstallItem myListData = items.get(position);
        holder.iconView.setImageDrawable(myListData.icon);
        // Names of 24 characters or more are cut to their first 24; for example, a 30-character
        // name keeps characters 0 to 23.
        holder.nameView.setText(myListData.name.length() < 24 ? myListData.name : myListData.name.substring(0,24));
        holder.sizeView.setText(Formatter.formatShortFileSize(activity, myListData.size));
        holder.versionView.setText(myListData.version);
        // The old listener is detached first so that the setChecked below, which only restores
        // stored state, does not run setItemChecked and change the selection count.
        holder.checkBox.setOnCheckedChangeListener(null);

        Boolean aBoolean = Boolean.valueOf(myListData.checked);
        // The box and colors show the item's own state, whatever the holder showed before.
        holder.checkBox.setChecked(aBoolean);
        if(aBoolean)
        {
            holder.nameView.setTextColor(holder.context.getResources().getColor(R.color.blueBright));
            holder.sizeView.setTextColor(holder.context.getResources().getColor(R.color.blueBright));
            holder.versionView.setTextColor(holder.context.getResources().getColor(R.color.blueBright));

        }
        else {
            holder.nameView.setTextColor(defaultTextColors);
            holder.sizeView.setTextColor(defaultTextColors);
            holder.versionView.setTextColor(defaultTextColors);
        }
        // Attached after setChecked, so only user changes reach setItemChecked.
        holder.checkBox.setOnCheckedChangeListener( (buttonView, isChecked) -> setItemChecked(myListData, holder, buttonView, isChecked));

    }

    /**
     * Each call moves selectedCount by one in the direction of the change and pushes the new value
     * to the activity. Checking adds the package to selectedPackages and unchecking removes it, so
     * the count and the set stay in step only while every toggle flips a real state.
     */
    public void setItemChecked(UninstallItem myListData, UninstallViewHolder holder, CompoundButton buttonView, boolean isChecked)
    {
        if(isChecked)
        {
            myListData.setChecked(true);
            UninstallerActivity.selectedPackages.add(myListData.packageName);
            UninstallerActivity.selectedCount++;
            UninstallerActivity.updateSelectedCount(UninstallerActivity.selectedCount);
            holder.nameView.setTextColor(holder.context.getResources().getColor(R.color.blueBright));
            holder.sizeView.setTextColor(holder.context.getResources().getColor(R.color.blueBright));
            holder.versionView.setTextColor(holder.context.getResources().getColor(R.color.blueBright));
        }
        else {
            myListData.setChecked(false);
            UninstallerActivity.selectedPackages.remove(myListData.packageName);
            UninstallerActivity.selectedCount--;
            UninstallerActivity.updateSelectedCount(UninstallerActivity.selectedCount);
            holder.nameView.setTextColor(defaultTextColors);
            holder.sizeView.setTextColor(defaultTextColors);
            holder.versionView.setTextColor(defaultTextColors);
        }
    }


    @Override
    public int getItemCount() {
        return items.size();
    }
}
