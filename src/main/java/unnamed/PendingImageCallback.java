/*
 * Drives a PendingImageView's progress indicator from image load events: visible on start, hidden
 * on completion or progress.
 */
package unnamed;

import android.view.View;

import com.telbevio.sdk.ui.PendingImageView;

public final class PendingImageCallback implements LoadListener {

    private PendingImageView view;


    private PendingImageCallback(PendingImageView pendingImage) {
        this.view = pendingImage;
    }

    public PendingImageCallback(PendingImageView pendingImage, byte unused) {
        this(pendingImage);
    }

    @Override
    public final void onStart() {
        PendingImageView.getProgressView(view).setVisibility(View.VISIBLE);
    }

    @Override
    public final void onComplete() {
        PendingImageView.getProgressView(view).setVisibility(View.INVISIBLE);
    }

    @Override
    public final void onProgress(int complete, int total) {
        // Both arguments are ignored. Each call also redraws the view and reports the image as
        // loaded through onImageLoaded.
        PendingImageView.getProgressView(view).setVisibility(View.INVISIBLE);
        view.invalidate();
        view.onImageLoaded();
    }

}
