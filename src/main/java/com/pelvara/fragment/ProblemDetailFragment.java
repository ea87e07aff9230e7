package com.pelvara.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norlezo.totalsecuritypro24.R;
import com.pelvara.activities.ScanningResultActivity;

import app.adapter.PermissionWarningAdapter;

/**
 * Lists the warnings of the problem last tapped on the result screen.
 */
public class ProblemDetailFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ScanningResultActivity activity = (ScanningResultActivity) getActivity();
        RecyclerView list = (RecyclerView) inflater.inflate(R.layout.fragment_list, container, false);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new PermissionWarningAdapter(activity, activity.scanProblem));
        return list;
    }
}
