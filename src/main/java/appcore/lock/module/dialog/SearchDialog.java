/*
 * Filters LoadAppListService.lockInfos by the typed text into a results list that the dialog's
 * LockAppAdapter shows. Each text change reruns search. Toggling a switch changes the same
 * CommLockInfo objects the service's list holds.
 */
package appcore.lock.module.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import appcore.lock.module.adapter.LockAppAdapter;

import com.norlezo.totalsecuritypro.applock_model.CommLockInfo;
import com.norlezo.totalsecuritypro.applock_services.LoadAppListService;
import com.norlezo.totalsecuritypro24.R;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Lists the loaded apps whose name holds the typed text, each with its lock switch.
 */
public class SearchDialog extends Dialog {
    /**
     * Owned by the dialog and shared with the adapter, so search must change it in place rather
     * than replace it.
     */
    public final ArrayList<CommLockInfo> results = new ArrayList<>();
    public final LockAppAdapter adapter = new LockAppAdapter(results);

    public SearchDialog(Context context) {
        super(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_search);
        RecyclerView list = findViewById(R.id.list);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(adapter);
        EditText searchText = findViewById(R.id.et_search);
        searchText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every change, deletions included, so the list always follows the full
                // current text.
                search(s.toString());
            }
        });
    }

    public void search(String text) {
        results.clear();
        // Empty text, or a list not loaded yet, leaves the results empty.
        if (!text.isEmpty() && LoadAppListService.lockInfos != null) {
            for (CommLockInfo info : LoadAppListService.lockInfos) {
                // A case-insensitive substring match using Locale.ROOT, so the result does not
                // vary with the device language; for example "cam" matches "Camera".
                if (info.appName.toLowerCase(Locale.ROOT).contains(text.toLowerCase(Locale.ROOT))) results.add(info);
            }
        }
        // Always notifies, so an emptied result also clears the rows on screen.
        adapter.notifyDataSetChanged();
    }
}
