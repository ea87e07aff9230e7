/*
 * Callback that a results list calls with the tapped problem, its icon view and a context.
 */
package app.scan;

import android.content.Context;
import android.widget.ImageView;

/**
 * Told when a row of the scan results is tapped.
 */
public interface ProblemClickListener {
    void onProblemClick(ScanProblem problem, ImageView iconView, Context context);
}
