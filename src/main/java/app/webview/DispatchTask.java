/*
 * Runs one deferred action chosen by kind, casting target to the type that action needs.
 */
package app.webview;

import app.plugin.PluginLoader;
import app.page.PageController;
import app.page.ResultListener;
import app.report.ExceptionReporter;

public final class DispatchTask implements Runnable {
  public final int kind;
  public final Object target;

  public DispatchTask(Object target, int kind) {
    this.kind = kind;
    this.target = target;
  }

  public final void run() {
    // Kind 0 finishes a NavigableWebContainer's activity, 1 loads a PluginLoader and reports any
    // exception, 2 shows a PageController, and any other value executes a ResultListener's task; a
    // target of the wrong type throws ClassCastException.
    switch (kind) {
      case 0:
        ((NavigableWebContainer) target).activity.finish();
        return;
      case 1:
        try {
          PluginLoader.load((PluginLoader) target);
          return;
        } catch (Exception e) {
          ExceptionReporter.report(e);
          return;
        }
      case 2:
        PageController controller = (PageController) target;
        controller.show();
        return;
      default:
        ((ResultListener) target).task.execute();
        return;
    }
  }

}
