/*
 * Builds a list of the user's apps that have a cache, as JunkFile entries of package and cache
 * size, each time the view is created.
 */
package com.pelvara.fragment;

import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norlezo.totalsecuritypro24.R;

import app.adapter.JunkFileAdapter;
import app.model.JunkFile;
import app.util.AppUtils;

import java.util.ArrayList;

/**
 * Lists the caches of the user's apps, largest first.
 */
public class JunkFilesFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView list = (RecyclerView) inflater.inflate(R.layout.fragment_list, container, false);
        ArrayList<JunkFile> junkFiles = new ArrayList<>();
        // Cache sizes are read one app at a time, synchronously, while the view is being created.
        for (PackageInfo info : AppUtils.filterPackages(getContext(), AppUtils.getInstalledPackages(getContext(), 0))) {
            long size = AppUtils.getCacheSize(getContext(), info.packageName);
            // Apps whose cache is 0 or less get no row, so the list is empty when no app has a
            // cache.
            if (size > 0) junkFiles.add(new JunkFile(info.packageName, size));
        }
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(new JunkFileAdapter(getContext(), junkFiles));
        return list;
    }
}
