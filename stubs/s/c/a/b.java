/*
 * Stand-in for the sectioned RecyclerView adapter library's base adapter (shrunk name). It lays
 * the sections out one after another, each as a header row followed by its item rows; an empty
 * section shows nothing, unless v() says it keeps its header.
 */
package s.c.a;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public abstract class b extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;

    /** Holder of a section header row. */
    public abstract static class d extends RecyclerView.ViewHolder {
        public d(View itemView) {
            super(itemView);
        }
    }

    /** Holder of an item row. */
    public abstract static class e_2 extends RecyclerView.ViewHolder {
        public e_2(View itemView) {
            super(itemView);
        }
    }

    /** Number of sections. */
    public abstract int y();

    /** Number of items in the section. */
    public abstract int x(int section);

    /** Whether the section still shows its header when it has no items. */
    public abstract boolean v(int section);

    /** Creates a header holder. */
    public abstract d D(ViewGroup parent, int viewType);

    /** Creates an item holder. */
    public abstract e_2 E(ViewGroup parent, int viewType);

    /** Binds a section header at the given adapter position. */
    public abstract void B(d holder, int section, int position);

    /** Binds an item, given by its position in the section and in the adapter. */
    public abstract void C(e_2 holder, int section, int relativePosition, int absolutePosition);

    /**
     * Notifies that the item at relativePosition of the section was removed (the caller has
     * already removed it from its data). If that emptied a section that does not keep its header,
     * the header row is reported removed along with it.
     */
    public void A(int section, int relativePosition) {
        int headerPosition = 0;
        for (int k = 0; k < section; k++) {
            headerPosition += rowsOf(k);
        }
        if (x(section) == 0 && !v(section)) {
            notifyItemRangeRemoved(headerPosition, 2);
        } else {
            notifyItemRemoved(headerPosition + 1 + relativePosition);
        }
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (int k = 0; k < y(); k++) {
            count += rowsOf(k);
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        return locate(position)[1] < 0 ? TYPE_HEADER : TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return viewType == TYPE_HEADER ? D(parent, viewType) : E(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int[] place = locate(position);
        if (place[1] < 0) {
            B((d) holder, place[0], position);
        } else {
            C((e_2) holder, place[0], place[1], position);
        }
    }

    /** Rows the section takes: its header and items, or nothing when empty without a header. */
    private int rowsOf(int section) {
        int items = x(section);
        if (items == 0) {
            return v(section) ? 1 : 0;
        }
        return items + 1;
    }

    /** Returns {section, position in section} of an adapter position; -1 for the header row. */
    private int[] locate(int position) {
        int start = 0;
        for (int k = 0; k < y(); k++) {
            int rows = rowsOf(k);
            if (position < start + rows) {
                return new int[] {k, position - start - 1};
            }
            start += rows;
        }
        throw new IndexOutOfBoundsException("No row at position " + position);
    }
}
