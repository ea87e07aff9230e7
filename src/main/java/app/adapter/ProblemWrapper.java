/*
 * Holds a single ScanProblem; ScanResultAdapter builds a new one for each bound app-section row.
 */
package app.adapter;

import app.scan.ScanProblem;

public class ProblemWrapper {
    public ScanProblem problem = null;

    public ProblemWrapper(ScanProblem problem_) {
        problem = problem_;
    }
}
