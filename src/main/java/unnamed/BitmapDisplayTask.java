package unnamed;

import android.graphics.Bitmap;

/**
 * Shows a decoded bitmap in the request's image view and reports its width and height to the
 * request's listener.
 */
final class BitmapDisplayTask implements Runnable {

	private final Bitmap bitmap;
	private final ImageRequest holder;


	public BitmapDisplayTask(ImageRequest holder, Bitmap bitmap) {
		// This renames the thread that builds the task, not the one that later runs it.
		Thread.currentThread().setName("Display Bitmap Task");
		this.bitmap = bitmap;
		this.holder = holder;
	}

	@Override
	public final void run() {
		this.holder.imageView.setImageBitmap(this.bitmap);
		this.holder.listener.onProgress(this.bitmap.getWidth(),
				this.bitmap.getHeight());
	}
}
