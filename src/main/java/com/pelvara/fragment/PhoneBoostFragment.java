/*
 * Loads the running apps again each time the view is created and shows them with AppListAdapter.
 * The adapter reports row clicks through a static listener, which this fragment sets to itself.
 */
package com.pelvara.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norlezo.totalsecuritypro24.R;
import com.pelvara.service.MonitorShieldService;

import app.adapter.AppListAdapter;
import app.model.ApkEntry;

import java.util.List;

/**
 * Lists the running apps with their memory; a checkbox click toggles the app's selection.
 */
public class PhoneBoostFragment extends Fragment implements AppListAdapter.ItemClickListener {
    public List<ApkEntry> apps;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView list = (RecyclerView) inflater.inflate(R.layout.fragment_list, container, false);
        // A new list each time, and loadRunningApps starts every entry as selected.
        apps = MonitorShieldService.loadRunningApps(getContext());
        // The listener is static, so clicks reach the fragment whose view was created last.
        AppListAdapter.itemListener = this;
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(new AppListAdapter(getContext(), apps));
        return list;
    }

    @Override
    public void onItemClick(View view, int position) {
        // This flips the flag in the same list the adapter was given, so position must be an index
        // into apps.
        apps.get(position).selected = !apps.get(position).selected;
    }
}
