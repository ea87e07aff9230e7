/*
 * Shows the warnings of the problem stored on ScanningResultActivity. The ignore button persists
 * the move of that problem from problemStore to ignoredStore. It then removes the row from the
 * ApplicationFragment adapter kept on the back stack, pops back and lets the activity choose what
 * comes next.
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
import com.pelvara.activities.ScanningResultActivity;
import com.pelvara.service.MonitorShieldService;

import app.adapter.PermissionWarningAdapter;
import app.scan.ScanProblem;

/**
 * Lists the warnings of the problem last tapped on the result screen. Ignoring it moves it from
 * the problems to the ignored ones, takes its row out of the results and goes back to them, or to
 * the safe screen when nothing is left.
 */
public class ProblemDetailFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ScanningResultActivity activity = (ScanningResultActivity) getActivity();
        // Set by ApplicationFragment.onProblemClick just before this fragment is shown.
        ScanProblem problem = activity.scanProblem;
        View view = inflater.inflate(R.layout.fragment_problem_detail, container, false);
        RecyclerView list = view.findViewById(R.id.list);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new PermissionWarningAdapter(activity, problem));
        view.findViewById(R.id.btn_ignore).setOnClickListener(v -> {
            MonitorShieldService service = activity.getMonitorService();
            // Both stores are saved at once, so the move is kept even if the screen closes right
            // after.
            service.ignoredStore.addProblem(problem);
            service.ignoredStore.save();
            service.problemStore.removeProblem(problem);
            service.problemStore.save();
            ((ApplicationFragment) activity.getSupportFragmentManager().findFragmentByTag("APPLICATION")).adapter.removeItem(problem);
            activity.getSupportFragmentManager().popBackStack();
            activity.finishOrStartScan();
        });
        return view;
    }
}
