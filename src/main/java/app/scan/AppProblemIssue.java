package app.scan;

/**
 * What PackageEventReceiver holds while the monitor service runs; it is always the service's
 * ServiceBinder.
 */
public interface AppProblemIssue {
}
