package app.page;

/**
 * Holds the task to run once a page's result is in.
 */
public final class ResultListener {
    public interface Task {
        void execute();
    }

    /**
     * The work to run when the page's result arrives; it is fixed at construction.
     */
    public final Task task;

    public ResultListener(Task task) {
        this.task = task;
    }
}
