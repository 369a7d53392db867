/*
 * Hooks that an image load reports to: start, progress as counts, and completion.
 */
package unnamed;

public interface LoadListener {
    void onStart();

    void onComplete();

    void onProgress(int current, int total);
}
