/*
 * Logs an exception under the tag "H5" through base.Utils.logError.
 */
package app.report;

public final class ExceptionReporter {
    public static void report(Exception e) {
        base.Utils.logError("H5", "Exception", e);
    }
}
