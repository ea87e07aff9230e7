/*
 * Binds JunkItem rows to the item_junk layout for a RecyclerView. The holder finds its icon and
 * path views once, and each bind copies one item's drawable and text into them.
 */
package app.junk.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norlezo.totalsecuritypro24.R;

import java.util.List;

/**
 * Shows each junk row's icon and path.
 */
public class JunkAdapter extends RecyclerView.Adapter<JunkAdapter.JunkViewHolder> {
    /**
     * The caller's list is kept by reference, so changes to it show only after the caller notifies
     * the adapter.
     */
    public List<JunkItem> items;

    public JunkAdapter(List<JunkItem> items) {
        this.items = items;
    }

    @NonNull
    @Override
    public JunkViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself; the parent is passed
        // so the layout params from the row's XML apply.
        return new JunkViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_junk, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull JunkViewHolder holder, int position) {
        JunkItem item = items.get(position);
        holder.iconView.setImageDrawable(item.icon);
        holder.pathView.setText(item.path);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class JunkViewHolder extends RecyclerView.ViewHolder {
        public ImageView iconView;
        public TextView pathView;

        public JunkViewHolder(View itemView) {
            super(itemView);
            // The views are looked up once per holder here, not on every bind.
            iconView = itemView.findViewById(R.id.img_junk_icon);
            pathView = itemView.findViewById(R.id.tv_junk_path);
        }
    }
}
