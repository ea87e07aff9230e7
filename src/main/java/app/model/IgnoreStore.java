/*
 * Keeps a named list of scan problems as a JSON array in the private "Stores" preferences. The
 * constructor parses it, addProblem and removeProblem change only the list in memory, and save
 * writes the whole list back. Any other problem is saved as an empty object and read back as an
 * AppInfoItem.
 */
package app.model;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.scan.ScanProblem;
import app.scan.model.ActivityRisk;
import app.security.model.PermissionInfo;

import java.util.ArrayList;

/**
 * A list of scan problems kept in the "Stores" preferences under its name, as JSON; loaded when
 * made, written by save().
 */
public class IgnoreStore extends ArrayList<ScanProblem> {
    /**
     * Name of the store for problems the user chose to ignore; IgnoredCounter reads it too.
     */
    public static final String IGNORED = "ignored";

    public final SharedPreferences persisted;
    public final String name;

    public IgnoreStore(Context context, String name) {
        this.name = name;
        persisted = context.getSharedPreferences("Stores", Context.MODE_PRIVATE);
        try {
            // A missing key parses as an empty array, which gives an empty store.
            JSONArray items = new JSONArray(persisted.getString(name, "[]"));
            for (int i = 0; i < items.length(); i++) {
                JSONObject item = items.getJSONObject(i);
                // Entries without "package" are the empty objects that save writes for system
                // problems.
                if (!item.has("package")) {
                    add(new AppInfoItem());
                    continue;
                }
                AppProblem problem = new AppProblem(item.getString("package"));
                // getBoolean, getJSONArray and the reads below throw when a key is missing or has
                // the wrong type, and control goes to the catch.
                problem.trustedInstaller = item.getBoolean("trusted");
                JSONArray permissions = item.getJSONArray("permissions");
                for (int p = 0; p < permissions.length(); p++) {
                    JSONObject permission = permissions.getJSONObject(p);
                    problem.permissions.add(new PermissionInfo(permission.getString("name"), permission.getInt("type")));
                }
                JSONArray activities = item.getJSONArray("activities");
                for (int a = 0; a < activities.length(); a++) {
                    problem.activities.add(new ActivityRisk(activities.getString(a)));
                }
                add(problem);
            }
        } catch (JSONException e) {
            // One malformed entry discards everything loaded so far, so the store holds either the
            // full saved list or nothing.
            clear();
        }
    }

    /**
     * Adds the problem unless an equal one is already kept.
     */
    public void addProblem(ScanProblem problem) {
        // contains uses equals, so an AppProblem for a package already kept is skipped even when
        // its findings differ, and a second AppInfoItem is never added.
        if (!contains(problem)) add(problem);
    }

    public void removeProblem(ScanProblem problem) {
        // Removes only the first equal element, which is enough because addProblem keeps at most
        // one per equality.
        remove(problem);
    }

    public int count() {
        return size();
    }

    public void save() {
        JSONArray items = new JSONArray();
        try {
            for (ScanProblem problem : this) {
                JSONObject item = new JSONObject();
                if (problem instanceof AppProblem) {
                    AppProblem appProblem = (AppProblem) problem;
                    item.put("package", appProblem.packageName);
                    item.put("trusted", appProblem.trustedInstaller);
                    JSONArray permissions = new JSONArray();
                    for (PermissionInfo permission : appProblem.permissions) {
                        permissions.put(new JSONObject().put("name", permission.name).put("type", permission.type));
                    }
                    item.put("permissions", permissions);
                    JSONArray activities = new JSONArray();
                    for (ActivityRisk activity : appProblem.activities) activities.put(activity.packageName);
                    item.put("activities", activities);
                }
                items.put(item);
            }
        } catch (JSONException e) {
            // Rethrown unchecked, so callers of save need no catch.
            throw new IllegalStateException(e);
        }
        // apply writes in the background and replaces the earlier JSON stored under this name.
        persisted.edit().putString(name, items.toString()).apply();
    }
}
