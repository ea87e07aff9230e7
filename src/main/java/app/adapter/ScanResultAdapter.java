/*
 * Splits a list of scan problems into two sections, application problems at index 0 and system
 * problems at index 1, and renders them as headers plus rows. The section index chooses the list
 * in every lookup: x gives each section's row count, B sets the header text, and C fills a row and
 * attaches its click handler. removeItem deletes from the matching list and passes the section
 * index and the removed row's former index to A. clickListener is read at click time, so it may be
 * set after rows are bound.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.norlezo.totalsecuritypro24.R;

import app.util.Helpers;

import s.c.a.b;

import app.scan.ProblemClickListener;
import app.scan.ScanProblem;
import app.model.AppInfoItem;
import app.model.AppProblem;
import app.util.AppUtils;

import java.util.ArrayList;

public class ScanResultAdapter extends b {

    public Context context;
    public ArrayList<ScanProblem> appProblems;
    public ArrayList<ScanProblem> systemProblems;
    public ProblemClickListener clickListener = null;
    public ProblemWrapper currentWrapper;

    public ScanResultAdapter(Context context, ArrayList<ScanProblem> problems) {
        this.context = context;

        appProblems = new ArrayList<>();
        systemProblems = new ArrayList<>();
        // Only the system-problem list is built by the loop below; the application list's contents
        // come from copyAppProblems.
        Helpers.copyAppProblems(problems, appProblems);
        for (ScanProblem problem : problems) {
            if (problem.getType() == ScanProblem.IssueType.SystemProblem) {
                systemProblems.add(problem);
            }
        }
    }


    public class ScanItemViewHolder extends e_2 {
        public ImageView iconView;
        public TextView titleView;
        public TextView detailView;
        public LinearLayout layoutView;

        public ScanItemViewHolder(View itemView_) {
            super(itemView_);
            iconView = itemView_.findViewById(R.id.iv_item_icon_app);
            titleView = itemView_.findViewById(R.id.tv_item_result_title);
            detailView = itemView_.findViewById(R.id.tv_item_result_detail);
            layoutView = itemView_.findViewById(R.id.rl_item_view);

            Helpers.applyFont(context, titleView);
            Helpers.applyFont(context, detailView);
            Helpers.applyFont(context, detailView);
        }
    }

    public void removeItem(final ScanProblem problem) {

        if (problem.getType() == ScanProblem.IssueType.AppProblem) {
            // The index must be taken before the remove call, because afterwards the object is
            // gone from the list; if the problem is absent, indexOf gives -1 and that value is
            // passed on.
            int index = appProblems.indexOf(problem);
            appProblems.remove(problem);
            A(0, index);
        }
        if (problem.getType() == ScanProblem.IssueType.SystemProblem) {
            int index = systemProblems.indexOf(problem);
            systemProblems.remove(problem);
            A(1, index);
        }
    }

    public class HeaderViewHolder extends d {
        public TextView headerView;

        public HeaderViewHolder(View itemView_) {
            super(itemView_);
            headerView = itemView_.findViewById(R.id.tv_header);
            Helpers.applyFont(context, headerView);
        }
    }

    @Override
    public boolean v(int section) {
        return false;
    }

    @Override
    public int y() {
        // Two sections, matching the indexes 0 and 1 that x, B and C switch on; adding a section
        // needs a new case in each.
        return 2;
    }

    @Override
    public d D(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_header, parent, false);
        return new HeaderViewHolder(view);
    }

    @Override
    public e_2 E(ViewGroup parent, int child) {
        // Every child row uses item_scan_result, whatever the viewType argument.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_scan_result, parent, false);
        return new ScanItemViewHolder(view);
    }

    @Override
    public int x(int section) {
        // Any index beyond 1 counts as zero rows, so an extra section would show no rows.
        int size = 0;
        switch (section) {
            case 0:
                size = appProblems.size();
                break;
            case 1:
                size = systemProblems.size();
                break;
            default:
                size = 0;
                break;
        }
        return size;
    }

    @Override
    public void B(d holder, int section, int position) {
        // The cast relies on D creating every header holder; the text depends only on the section,
        // not on the position.
        HeaderViewHolder appHolder = (HeaderViewHolder) holder;
        switch (section) {
            case 0:
                appHolder.headerView.setText(context.getString(R.string.application));
                break;
            case 1:
                appHolder.headerView.setText(context.getString(R.string.system));
                break;
            default:
                break;
        }
    }

    @Override
    public void C(e_2 holder, int section, int relativePosition, int absolutePosition) {
        ScanItemViewHolder itemHolder = (ScanItemViewHolder) holder;
        switch (section) {
            case 0:
                // A new wrapper replaces currentWrapper on every bind, so the field holds
                // whichever app problem was bound last, not the one on screen or clicked.
                currentWrapper = new ProblemWrapper(appProblems.get(relativePosition));
                if (AppProblem.class.isAssignableFrom(currentWrapper.problem.getClass())) {
                    final AppProblem appProblem = (AppProblem) currentWrapper.problem;
                    itemHolder.titleView.setText(AppUtils.getAppName(context, appProblem.packageName));
                    itemHolder.iconView.setImageDrawable(AppUtils.getAppIcon(appProblem.packageName, context));
                    // Risk sets both text and color: high risk uses HighRiskColor and high_risk,
                    // and everything else gets the medium pair.
                    if (appProblem.isHighRisk()) {
                        itemHolder.detailView.setTextColor(ContextCompat.getColor(context, R.color.HighRiskColor));
                        itemHolder.detailView.setText(R.string.high_risk);
                    } else {
                        itemHolder.detailView.setTextColor(ContextCompat.getColor(context, R.color.MediumRiskColor));
                        itemHolder.detailView.setText(R.string.medium_risk);
                    }
                    // The lambda captures this row's problem, so a tap reports that problem even
                    // if currentWrapper has changed since.
                    itemHolder.layoutView.setOnClickListener(v ->
                    {
                        if (clickListener != null) {
                            clickListener.onProblemClick(appProblem, itemHolder.iconView, context);
                        }
                    });

                } else {
                    // An app-section entry that is not an AppProblem stops binding with
                    // ClassCastException instead of showing a wrong row.
                    throw new ClassCastException();
                }
                break;
            case 1:
                // System entries must be AppInfoItem; the same check-then-throw pattern as in the
                // app section guards the cast.
                if (AppInfoItem.class.isAssignableFrom(systemProblems.get(relativePosition).getClass())) {
                    final AppInfoItem appInfoItem = (AppInfoItem) systemProblems.get(relativePosition);
                    itemHolder.titleView.setText(appInfoItem.getTitle(context));
                    itemHolder.iconView.setImageDrawable(appInfoItem.getIcon(context));
                    if (appInfoItem.isHighRisk()) {
                        itemHolder.detailView.setTextColor(ContextCompat.getColor(context, R.color.HighRiskColor));
                        itemHolder.detailView.setText(R.string.high_risk);
                    } else {
                        itemHolder.detailView.setTextColor(ContextCompat.getColor(context, R.color.MediumRiskColor));
                        itemHolder.detailView.setText(R.string.medium_risk);
                    }
                    itemHolder.layoutView.setOnClickListener(v ->
                    {
                        if (clickListener != null) {
                            clickListener.onProblemClick(appInfoItem, itemHolder.iconView, context);
                        }
                    });
                } else {
                    throw new ClassCastException();
                }
                break;
            default:
                break;
        }

    }
}
