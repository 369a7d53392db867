/*
 * UI-thread runnable that DisplayTask posts after a load failure; running it calls the request
 * listener's onComplete.
 */
package unnamed;

final class ErrorNotifyTask implements Runnable {
    private DisplayTask task;
    private final LoadError errorType;

    ErrorNotifyTask(DisplayTask task, LoadError errorType) {
        this.task = task;
        this.errorType = errorType;
    }

    @Override
    public final void run() {
        task.request.listener.onComplete();
    }
}
