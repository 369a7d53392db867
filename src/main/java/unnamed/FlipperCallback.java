/*
 * Reports image loading to an ImageFlipper's handler with message 2: completion sends it at once
 * with no data, while progress sends it one second later carrying both counts and the
 * RoundImageView.
 */
package unnamed;

import android.os.Message;

import com.telbevio.sdk.ui.ImageFlipper;
import com.telbevio.sdk.ui.RoundImageView;

/**
 * Передаёт события загрузки изображения обработчику {@link ImageFlipper}
 */
public final class FlipperCallback implements LoadListener {
    private ImageFlipper flipper;
    private final RoundImageView imageView;

    public FlipperCallback(ImageFlipper flipper, RoundImageView imageView) {
        this.flipper = flipper;
        this.imageView = imageView;
    }

    @Override
    public final void onStart() {

    }

    @Override
    public final void onComplete() {
        Message msg = ImageFlipper.getHandler(this.flipper).obtainMessage(2);
        ImageFlipper.getHandler(this.flipper).sendMessage(msg);
    }

    @Override
    public final void onProgress(int pending, int count) {
        Message msg = ImageFlipper.getHandler(this.flipper).obtainMessage(2);
        // arg1 and arg2 carry the two counts unchanged, and obj carries the image view that this
        // listener was created for.
        msg.arg1 = pending;
        msg.arg2 = count;
        msg.obj = this.imageView;
        // The delay is 1000 ms, so a completion reported within that second reaches the handler
        // before this progress message.
        ImageFlipper.getHandler(this.flipper).sendMessageDelayed(msg, 1000);
    }
}
