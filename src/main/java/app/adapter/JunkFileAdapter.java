/*
 * Shows junk-file entries with the owning app's name, icon and size. The name and icon are looked
 * up by package name through AppUtils on each bind. The list is sorted once, in the constructor,
 * into descending natural order.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norlezo.totalsecuritypro24.R;

import app.util.Helpers;

import app.model.JunkFile;
import app.util.AppUtils;

import java.util.Collections;
import java.util.List;

public class JunkFileAdapter extends RecyclerView.Adapter<JunkFileAdapter.JunkFileViewHolder> {

    public List<JunkFile> junkFiles;
    public Context context;


    public JunkFileAdapter(Context context, List<JunkFile> junkFiles) {
        this.context = context;
        this.junkFiles = junkFiles;
        // Sorts the caller's list in place, since the field holds the same reference, so the
        // caller sees the new order too; JunkFile must be Comparable or this throws
        // ClassCastException.
        Collections.sort(this.junkFiles, Collections.reverseOrder());
    }

    @Override
    public void onBindViewHolder(JunkFileAdapter.JunkFileViewHolder holder, int position) {
        JunkFile junkFile = junkFiles.get(position);
        TextView name = holder.nameView;
        Helpers.applyFont(context, name);
        // Name and icon are fetched anew on every bind, so scrolling back to a row repeats both
        // lookups.
        name.setText(AppUtils.getAppName(context, junkFile.packageName));
        TextView size = holder.sizeView;
        Helpers.applyFont(context, size);
        size.setText(junkFile.size / 1024 + "Kb");
        holder.iconView.setImageDrawable(AppUtils.getAppIcon(junkFile.packageName, context));
    }

    @Override
    public JunkFileAdapter.JunkFileViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_junk_files, parent, false);
        return new JunkFileViewHolder(view);
    }

    public static class JunkFileViewHolder extends RecyclerView.ViewHolder {

        public TextView nameView;
        public TextView sizeView;
        public ImageView iconView;

        public JunkFileViewHolder(View v) {
            super(v);

            nameView = v.findViewById(R.id.tv_app_name);
            sizeView = v.findViewById(R.id.tv_app_cache_size);
            iconView = v.findViewById(R.id.img_app_icon);
        }
    }

    @Override
    public int getItemCount() {
        return junkFiles.size();
    }
}
