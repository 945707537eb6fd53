/*
 * Callbacks for progress counts during a running task, and for its cancellation.
 */
package app.remote.listener;

public interface ResultListener {
    void onProgress(int totalCount, int currentCount, int progress, int addrType);
    void onCancel();
}
