/*
 * Forwards a checkbox click to the static AppListAdapter.itemListener, passing the checkbox and
 * the position captured when the row was bound; with no listener set, the click does nothing.
 */
package app.adapter;

import android.view.View;
import android.widget.CheckBox;

public class CheckBoxClickListener implements View.OnClickListener {
    public final CheckBox checkBox;
    public final int position;

    public CheckBoxClickListener(AppListAdapter appListAdapter, CheckBox checkBox_, final int position_) {
        checkBox = checkBox_;
        position = position_;
    }

    @Override
    public void onClick(View v) {
        if (AppListAdapter.itemListener != null) {
            AppListAdapter.itemListener.onItemClick(checkBox, position);
        }
    }
}
