/*
 * Copies the CommLockInfo entries from the "data" parcelable list in the fragment arguments, keeps
 * those for which isListed returns true, and shows them in a vertical RecyclerView through
 * LockAppAdapter. Subclasses override only isListed to pick a different subset of the same
 * arguments.
 */
package appcore.lock.module.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import appcore.lock.module.adapter.LockAppAdapter;

import com.norlezo.totalsecuritypro.applock_model.CommLockInfo;
import com.norlezo.totalsecuritypro24.R;

import java.util.ArrayList;

/**
 * Lists, from the "data" argument, the apps this tab is for (here the system apps), each with its
 * lock switch.
 */
public class SysAppFragment extends Fragment {

    public boolean isListed(CommLockInfo info) {
        return info.isSysApp();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ArrayList<CommLockInfo> listed = new ArrayList<>();
        // The arguments must carry a "data" list; only a filtered copy is built, so the argument
        // list itself is only read.
        for (CommLockInfo info : getArguments().<CommLockInfo>getParcelableArrayList("data")) {
            if (isListed(info)) listed.add(info);
        }
        // The inflated root is cast to RecyclerView, so fragment_list must have one at its root.
        RecyclerView list = (RecyclerView) inflater.inflate(R.layout.fragment_list, container, false);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(new LockAppAdapter(listed));
        return list;
    }
}
