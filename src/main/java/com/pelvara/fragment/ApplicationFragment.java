/*
 * Shows the monitor service's current problems through a ScanResultAdapter built on the service's
 * problemStore. A tap stores the problem on ScanningResultActivity and asks it to show the detail
 * fragment. The adapter is kept across view recreation, so ProblemDetailFragment can remove an
 * ignored row from it.
 */
package com.pelvara.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norlezo.totalsecuritypro24.R;
import com.pelvara.activities.ScanningResultActivity;

import app.adapter.ScanResultAdapter;
import app.scan.ProblemClickListener;
import app.scan.ScanProblem;

/**
 * Lists the monitor's problems in their two sections; a tap opens the problem's detail.
 */
public class ApplicationFragment extends Fragment implements ProblemClickListener {
    public ScanResultAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ScanningResultActivity activity = (ScanningResultActivity) getActivity();
        RecyclerView list = (RecyclerView) inflater.inflate(R.layout.fragment_list, container, false);
        // Kept while the fragment waits on the back stack, so a problem ignored in the detail
        // leaves through removeItem
        if (adapter == null) {
            // The activity must already have its monitor service when this view is created; the
            // adapter works on the store's list directly.
            adapter = new ScanResultAdapter(activity, activity.getMonitorService().problemStore);
            adapter.clickListener = this;
        }
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        return list;
    }

    @Override
    public void onProblemClick(ScanProblem problem, ImageView iconView, Context context) {
        ScanningResultActivity activity = (ScanningResultActivity) getActivity();
        // The problem must be set before showFragment, because ProblemDetailFragment reads it from
        // the activity when its view is created.
        activity.scanProblem = problem;
        activity.showFragment("PROBLEM_DETAIL");
    }
}
