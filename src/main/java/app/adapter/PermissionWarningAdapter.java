/*
 * Turns one scan result into a fixed list of rows for a RecyclerView, each row an icon, a title
 * and a summary. All row contents are built once in the constructor and stored in items.
 * onCreateViewHolder inflates a row view and caches its three child views in a holder,
 * onBindViewHolder copies one stored entry into a holder, and getItemCount reports the list size.
 * For an app problem, each permission becomes a row whose icon, title and summary come from three
 * separate substring lookups on the permission name, and one informational row is added when the
 * installer flag is false. Any other problem becomes a single row built by the AppInfoItem's own
 * getters.
 */
package app.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.norlezo.totalsecuritypro24.R;

import app.util.Helpers;

import app.scan.ScanProblem;
import app.model.AppInfoItem;
import app.model.AppProblem;
import app.security.model.PermissionInfo;
import app.security.model.WarningEntry;

import java.util.ArrayList;

/**
 * Keeps no selection or click state. The only mutable data is the items list, which is complete
 * once the constructor returns, so the adapter never needs to call any notify method.
 */
public class PermissionWarningAdapter extends RecyclerView.Adapter<PermissionWarningAdapter.WarningViewHolder> {

    /**
     * Used both while building entries in the constructor and by every WarningViewHolder, which
     * reads it through the enclosing adapter instance to apply fonts.
     */
    public Context context;
    /**
     * List order is display order: permission rows in the order of appProblem.permissions, then
     * the installer row if there is one. Nothing outside the constructor adds to it here.
     */
    public ArrayList<WarningEntry> items = new ArrayList<>();


    /**
     * The problem must be non-null, because getType is called on it at once. The type check also
     * decides the cast. IssueType.AppProblem must mean the object really is an AppProblem, and
     * every other type must be an AppInfoItem, or the matching cast throws ClassCastException.
     */
    public PermissionWarningAdapter(Context context, ScanProblem problem) {
        this.context = context;
        if (problem.getType() == ScanProblem.IssueType.AppProblem) {
            AppProblem appProblem = (AppProblem) problem;


            // Each permission adds exactly one row. An empty permission list with a trusted
            // installer gives an adapter with zero rows.
            for (PermissionInfo info : appProblem.permissions) {
                WarningEntry entry = new WarningEntry();

                /*
                 * Set Icon
                 */

                int drawableId;
                // Only type 2 looks at the name. Type 3 and any other type value get the platform
                // warning icon without reading the name.
                if (info.type == 3)
                    drawableId = android.R.drawable.stat_sys_warning;
                else if (info.type == 2) {
                    // For type 2 the name must be non-null, because contains is called on it. The
                    // match is case-sensitive and uses substrings, so a lowercase name or one not
                    // listed below falls through to the warning icon.
                    String permName = info.name;
                    // The first matching clause wins, so order decides the result when a name
                    // holds more than one key. For example,
                    // "com.android.launcher.permission.UNINSTALL_SHORTCUT" contains
                    // "INSTALL_SHORTCUT", and "android.permission.REAL_GET_TASKS" contains
                    // "GET_TASKS", so both get the app-info icons of those clauses. Several
                    // permissions share one drawable, such as the three SMS names.
                    if (permName.contains("INTERNET") || permName.contains("ACCESS_NETWORK_STATE"))
                        drawableId = R.drawable.perm_group_network;

                    else if (permName.contains("WRITE_EXTERNAL_STORAGE"))
                        drawableId = R.drawable.perm_group_storage;

                    else if (permName.contains("RECEIVE_BOOT_COMPLETED"))
                        drawableId = R.drawable.ic_perm_group_system_tools;

                    else if (permName.contains("WRITE_SETTINGS"))
                        drawableId = R.drawable.perm_group_app_info;

                    else if (permName.contains("WAKE_LOCK"))
                        drawableId = R.drawable.perm_group_system_clock;

                    else if (permName.contains("ACCESS_WIFI_STATE"))
                        drawableId = R.drawable.ic_perm_group_network;

                    else if (permName.contains("READ_CONTACTS"))
                        drawableId = R.drawable.perm_group_contacts;

                    else if (permName.contains("RECEIVE_SMS"))
                        drawableId = R.drawable.perm_group_sms;

                    else if (permName.contains("READ_EXTERNAL_STORAGE"))
                        drawableId = R.drawable.perm_group_storage;

                    else if (permName.contains("READ_SETTINGS"))
                        drawableId = R.drawable.perm_group_app_info;

                    else if (permName.contains("VIBRATE"))
                        drawableId = R.drawable.perm_group_display;

                    else if (permName.contains("GET_TASKS"))
                        drawableId = R.drawable.ic_perm_group_app_info;

                    else if (permName.contains("CHANGE_WIFI_STATE"))
                        drawableId = R.drawable.ic_perm_group_network;

                    else if (permName.contains("ACCESS_COARSE_LOCATION"))
                        drawableId = R.drawable.perm_group_location;

                    else if (permName.contains("SYSTEM_ALERT_WINDOW"))
                        drawableId = R.drawable.perm_group_app_info;

                    else if (permName.contains("GET_ACCOUNTS"))
                        drawableId = R.drawable.ic_perm_group_social_info;

                    else if (permName.contains("INSTALL_SHORTCUT"))
                        drawableId = R.drawable.perm_group_app_info;

                    else if (permName.contains("SET_WALLPAPER"))
                        drawableId = R.drawable.perm_group_wallpaper;

                    else if (permName.contains("READ_CALL_LOG"))
                        drawableId = R.drawable.perm_group_call_log;

                    else if (permName.contains("CHANGE_NETWORK_STATE"))
                        drawableId = R.drawable.perm_group_shortrange_network;

                    else if (permName.contains("RECEIVE_WAP_PUSH"))
                        drawableId = R.drawable.ic_perm_group_messages;

                    else if (permName.contains("WRITE_APN_SETTINGS"))
                        drawableId = R.drawable.perm_group_app_info;

                    else if (permName.contains("MOUNT_UNMOUNT_FILESYSTEMS"))
                        drawableId = R.drawable.perm_group_storage;

                    else if (permName.contains("RECEIVE_MMS"))
                        drawableId = R.drawable.ic_perm_group_messages;

                    else if (permName.contains("READ_PHONE_STATE"))
                        drawableId = R.drawable.perm_group_phone_calls;

                    else if (permName.contains("ACCESS_FINE_LOCATION"))
                        drawableId = R.drawable.perm_group_location;

                    else if (permName.contains("READ_SMS")
                            || permName.contains("WRITE_SMS")
                            || permName.contains("SEND_SMS"))
                        drawableId = R.drawable.perm_group_sms;

                    else if (permName.contains("READ_HISTORY_BOOKMARKS")
                            || permName.contains("WRITE_HISTORY_BOOKMARKS"))
                        drawableId = R.drawable.perm_group_bookmarks;

                    else if (permName.contains("CALL_PHONE")
                            || permName.contains("PROCESS_OUTGOING_CALLS"))
                        drawableId = R.drawable.perm_group_phone_calls;

                    else if (permName.contains("RECORD_AUDIO"))
                        drawableId = R.drawable.perm_group_microphone;

                    else if (permName.contains("CAMERA"))
                        drawableId = R.drawable.perm_group_camera;

                    else
                        drawableId = android.R.drawable.stat_sys_warning;
                } else
                    drawableId = android.R.drawable.stat_sys_warning;

                // The icon is resolved once, here, and stored in the entry. Binding only hands
                // this stored drawable to the ImageView and never looks up resources again.
                entry.icon = ContextCompat.getDrawable(context, drawableId);

                /*
                 * Set Title
                 */
                String title = info.name;

                {
                    // The title chain is independent of the icon chain above and the summary chain
                    // below. Supporting a new permission fully means adding a clause to all three,
                    // or it will show a generic icon, its raw name or an unrelated text.
                    Resources r = this.context.getResources();

                    // For type 3 every row gets the same fixed title whatever the name is. For any
                    // type other than 2 or 3 the title ends up empty, while the icon still falls
                    // back to the warning drawable.
                    if (info.type == 3)
                        title = r.getString(R.string.malware_perm_title);
                    else if (info.type == 2) {
                        // an unmatched permission keeps its raw name
                        if (title.contains("INTERNET"))
                            title = r.getString(R.string.perm_internet_title);

                        else if (title.contains("ACCESS_NETWORK_STATE"))
                            title = r.getString(R.string.perm_access_network_title);

                        else if (title.contains("WRITE_EXTERNAL_STORAGE"))
                            title = r.getString(R.string.perm_write_external_title);

                        else if (title.contains("RECEIVE_BOOT_COMPLETED"))
                            title = r.getString(R.string.perm_receive_bootcomp_title);

                        else if (title.contains("WRITE_SETTINGS"))
                            title = r.getString(R.string.perm_write_settings_title);

                        else if (title.contains("WAKE_LOCK"))
                            title = r.getString(R.string.perm_wake_lock_title);

                        else if (title.contains("ACCESS_WIFI_STATE"))
                            title = r.getString(R.string.perm_access_wifi_title);

                        else if (title.contains("READ_CONTACTS"))
                            title = r.getString(R.string.perm_read_contacts_title);

                        else if (title.contains("RECEIVE_SMS"))
                            title = r.getString(R.string.perm_receive_sms_title);

                        else if (title.contains("READ_EXTERNAL_STORAGE"))
                            title = r.getString(R.string.perm_read_external_title);

                        else if (title.contains("READ_SETTINGS"))
                            title = r.getString(R.string.perm_read_settings_title);

                        else if (title.contains("VIBRATE"))
                            title = r.getString(R.string.perm_vibrate_title);

                        else if (title.contains("GET_TASKS"))
                            title = r.getString(R.string.perm_get_tasks_title);

                        else if (title.contains("CHANGE_WIFI_STATE"))
                            title = r.getString(R.string.perm_change_wifi_title);

                        else if (title.contains("ACCESS_COARSE_LOCATION"))
                            title = r.getString(R.string.perm_access_coarse_title);

                        else if (title.contains("SYSTEM_ALERT_WINDOW"))
                            title = r.getString(R.string.perm_system_alert_title);

                        else if (title.contains("GET_ACCOUNTS"))
                            title = r.getString(R.string.perm_get_accounts_title);

                        else if (title.contains("INSTALL_SHORTCUT"))
                            title = r.getString(R.string.perm_install_shortcut_title);

                        else if (title.contains("SET_WALLPAPER"))
                            title = r.getString(R.string.perm_set_wallpaper_title);

                        else if (title.contains("READ_CALL_LOG"))
                            title = r.getString(R.string.perm_read_calllog_title);

                        else if (title.contains("CHANGE_NETWORK_STATE"))
                            title = r.getString(R.string.perm_change_network_title);

                        else if (title.contains("RECEIVE_WAP_PUSH"))
                            title = r.getString(R.string.perm_receive_wap_title);

                        else if (title.contains("WRITE_APN_SETTINGS"))
                            title = r.getString(R.string.perm_write_apn_title);

                        else if (title.contains("MOUNT_UNMOUNT_FILESYSTEMS"))
                            title = r.getString(R.string.perm_mount_fs_title);

                        else if (title.contains("RECEIVE_MMS"))
                            title = r.getString(R.string.perm_receive_mms_title);

                        else if (title.contains("READ_PHONE_STATE"))
                            title = r.getString(R.string.phone_data_shared);

                        else if (title.contains("ACCESS_FINE_LOCATION"))
                            title = r.getString(R.string.location_shared);

                        else if (title.contains("READ_SMS"))
                            title = r.getString(R.string.read_your_sms);

                        else if (title.contains("WRITE_SMS"))
                            title = r.getString(R.string.write_sms_title);

                        else if (title.contains("SEND_SMS"))
                            title = r.getString(R.string.send_sms_title);

                        else if (title.contains("READ_HISTORY_BOOKMARKS"))
                            title = r.getString(R.string.read_history_bookmark_title);

                        else if (title.contains("WRITE_HISTORY_BOOKMARKS"))
                            title = r.getString(R.string.write_history_bookmark_title);

                        else if (title.contains("CALL_PHONE"))
                            title = r.getString(R.string.can_make_call_title);

                        else if (title.contains("PROCESS_OUTGOING_CALLS"))
                            title = r.getString(R.string.outgoing_calls_title);

                        else if (title.contains("RECORD_AUDIO"))
                            title = r.getString(R.string.record_audio_title);

                        else if (title.contains("CAMERA"))
                            title = r.getString(R.string.access_camera_title);
                    } else
                        title = "";
                }
                // After the chain, title holds one of three things: a localized string, the
                // original permission name when type 2 matched nothing, or an empty string.
                entry.title = title;

                /*
                 * Set Summary
                 */
                String summary = info.name;
                {
                    // Resources are fetched again here, with the same context as the title block,
                    // so both blocks resolve strings against the same configuration.
                    Resources r = this.context.getResources();
                    // For type 3 the raw permission name is passed as a format argument to
                    // getString(id, args), so the name appears inside the localized sentence.
                    // Example: a type 3 permission "X" yields the malicious_perm text with "X"
                    // placed at its placeholder. The type 2 branch uses plain strings with no
                    // arguments.
                    if (info.type == 3)
                        summary = r.getString(R.string.malicious_perm, summary);
                    else if (info.type == 2) {
                        // an unmatched permission keeps its raw name
                        if (summary.contains("INTERNET"))
                            summary = r.getString(R.string.perm_internet_summary);

                        else if (summary.contains("ACCESS_NETWORK_STATE"))
                            summary = r.getString(R.string.perm_access_network_summary);

                        else if (summary.contains("WRITE_EXTERNAL_STORAGE"))
                            summary = r.getString(R.string.perm_write_external_summary);

                        else if (summary.contains("READ_PHONE_STATE"))
                            summary = r.getString(R.string.read_phone_message);

                        else if (summary.contains("RECEIVE_BOOT_COMPLETED"))
                            summary = r.getString(R.string.perm_receive_bootcomp_summary);

                        else if (summary.contains("WRITE_SETTINGS"))
                            summary = r.getString(R.string.perm_write_settings_summary);

                        else if (summary.contains("WAKE_LOCK"))
                            summary = r.getString(R.string.perm_wake_lock_summary);

                        else if (summary.contains("ACCESS_WIFI_STATE"))
                            summary = r.getString(R.string.perm_access_wifi_summary);

                        else if (summary.contains("READ_CONTACTS"))
                            summary = r.getString(R.string.perm_read_contacts_summary);

                        else if (summary.contains("RECEIVE_SMS"))
                            summary = r.getString(R.string.perm_receive_sms_summary);

                        else if (summary.contains("READ_EXTERNAL_STORAGE"))
                            summary = r.getString(R.string.perm_read_external_summary);

                        else if (summary.contains("READ_SETTINGS"))
                            summary = r.getString(R.string.perm_read_settings_summary);

                        else if (summary.contains("VIBRATE"))
                            summary = r.getString(R.string.perm_vibrate_summary);

                        else if (summary.contains("GET_TASKS"))
                            summary = r.getString(R.string.perm_get_tasks_summary);

                        else if (summary.contains("CHANGE_WIFI_STATE"))
                            summary = r.getString(R.string.perm_change_wifi_summary);

                        else if (summary.contains("ACCESS_COARSE_LOCATION"))
                            summary = r.getString(R.string.perm_access_coarse_summary);

                        else if (summary.contains("ACCESS_FINE_LOCATION"))
                            summary = r.getString(R.string.access_fine_message);

                        else if (summary.contains("SYSTEM_ALERT_WINDOW"))
                            summary = r.getString(R.string.perm_system_alert_summary);

                        else if (summary.contains("GET_ACCOUNTS"))
                            summary = r.getString(R.string.perm_get_accounts_summary);

                        else if (summary.contains("INSTALL_SHORTCUT"))
                            summary = r.getString(R.string.perm_install_shortcut_summary);

                        else if (summary.contains("SET_WALLPAPER"))
                            summary = r.getString(R.string.perm_set_wallpaper_summary);

                        else if (summary.contains("READ_CALL_LOG"))
                            summary = r.getString(R.string.perm_read_calllog_summary);

                        else if (summary.contains("CHANGE_NETWORK_STATE"))
                            summary = r.getString(R.string.perm_change_network_summary);

                        else if (summary.contains("RECEIVE_WAP_PUSH"))
                            summary = r.getString(R.string.perm_receive_wap_summary);

                        else if (summary.contains("WRITE_APN_SETTINGS"))
                            summary = r.getString(R.string.perm_write_apn_summary);

                        else if (summary.contains("MOUNT_UNMOUNT_FILESYSTEMS"))
                            summary = r.getString(R.string.perm_mount_fs_summary);

                        else if (summary.contains("RECEIVE_MMS"))
                            summary = r.getString(R.string.perm_receive_mms_summary);

                        else if (summary.contains("READ_SMS"))
                            summary = r.getString(R.string.read_sms_message);

                        else if (summary.contains("WRITE_SMS"))
                            summary = r.getString(R.string.write_sms_message);

                        else if (summary.contains("SEND_SMS"))
                            summary = r.getString(R.string.send_sms_message);

                        else if (summary.contains("READ_HISTORY_BOOKMARKS"))
                            summary = r.getString(R.string.read_history_message);

                        else if (summary.contains("WRITE_HISTORY_BOOKMARKS"))
                            summary = r.getString(R.string.write_history_message);

                        else if (summary.contains("CALL_PHONE"))
                            summary = r.getString(R.string.call_phone_message);

                        else if (summary.contains("PROCESS_OUTGOING_CALLS"))
                            summary = r.getString(R.string.outgoing_phone_message);

                        else if (summary.contains("RECORD_AUDIO"))
                            summary = r.getString(R.string.record_audio_message);

                        else if (summary.contains("CAMERA"))
                            summary = r.getString(R.string.camera_message);
                    } else
                        summary = "";
                }

                // The icon, title and summary are all set before the entry is added, so a bound
                // row never sees a half-filled entry.
                entry.summary = summary;

                // Rows are appended in loop order, so the permission rows keep the order of the
                // source list.
                items.add(entry);
            }

            // Added at most once and always after every permission row, so it is the last row. It
            // is driven only by the installer flag, not by any permission, and it also appears
            // when the permission list is empty.
            if (!appProblem.trustedInstaller) {
                WarningEntry entry = new WarningEntry();
                // This row takes its icon from the mipmap resources and its text from two fixed
                // strings, without looking at any permission name.
                entry.icon = ContextCompat.getDrawable(context, R.mipmap.information);

                entry.title = context.getResources().getString(R.string.title_installedGPlay);
                entry.summary = context.getResources().getString(R.string.installedGPlay_message);

                items.add(entry);
            }
        } else { //it is AppInfoItem
            // This branch always gives exactly one row. The icon, title and summary are computed
            // by the AppInfoItem from the same context and frozen into the entry here. Later
            // changes to that object are not reflected until a new adapter is built.
            AppInfoItem appInfo = (AppInfoItem) problem;
            WarningEntry entry = new WarningEntry();
            entry.icon = appInfo.getIcon(context);
            entry.title = appInfo.getTitle(context);
            entry.summary = appInfo.getSummary(context);

            items.add(entry);
        }
    }

    /**
     * position indexes items directly. RecyclerView only asks for positions below getItemCount, so
     * it stays in range. Binding just copies stored values into views and does no lookup or
     * formatting, which keeps scrolling cheap.
     */
    @Override
    public void onBindViewHolder(WarningViewHolder holder, int position) {
        WarningEntry entry = items.get(position);
        holder.iconView.setImageDrawable(entry.icon);
        holder.titleView.setText(entry.title);
        // Every field is set on each bind, including empty strings. A recycled holder therefore
        // never shows text left over from its previous row.
        holder.summaryView.setText(entry.summary);
    }

    /**
     * The row is inflated with the parent so that the layout parameters from item_warning apply.
     * attachToRoot is false because RecyclerView attaches the view itself, and attaching it here
     * would break that. viewType is ignored because every row uses the same layout.
     */
    @Override
    public WarningViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_warning, parent, false);
        return new WarningViewHolder(v);
    }

    /**
     * Non-static inner class, so each holder keeps a reference to its adapter and can read the
     * adapter's context field for fonts.
     */
    public class WarningViewHolder extends RecyclerView.ViewHolder {

        public ImageView iconView;
        public TextView titleView;
        public TextView summaryView;

        public WarningViewHolder(View itemView) {
            super(itemView);

            // The three child views are looked up once per holder, not once per bind. The layout
            // must contain these ids, because onBindViewHolder uses the cached views without
            // checking them.
            iconView = (ImageView) itemView.findViewById(R.id.iv_warning_icon);
            titleView = (TextView) itemView.findViewById(R.id.tv_warning_title);
            summaryView = (TextView) itemView.findViewById(R.id.tv_warning_detail);

            // Fonts are applied when the holder is created, not on bind. A recycled holder reuses
            // the same TextViews, so the font carries over to every row it later shows.
            Helpers.applyFont(context, titleView);
            Helpers.applyFont(context, summaryView);
        }
    }

    @Override
    public int getItemCount() {
        // Equals the number of entries the constructor built: the permission count plus one if the
        // installer row was added, or exactly one for an AppInfoItem.
        return items.size();
    }

}
