/*
 * Downloads an image from a URL and decodes it scaled down toward a target size. decode first
 * calls readOptions, which opens the URL once to read only the image bounds and pick a sample
 * size. It then opens the URL again for the real decode, because the bounds pass consumes the
 * first stream.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

final class BitmapDecoder {

	private URL url;
	private DisplayOptions target;

	private DecodeMode mode;


	BitmapDecoder(URL url, DisplayOptions target,
			DecodeMode mode) {
		this.url = url;
		this.target = target;
		this.mode = mode;
	}

	public final Bitmap decode() throws IOException {
		BitmapFactory.Options options = this.readOptions();
		InputStream stream = this.url.openStream();
		try {
			return BitmapFactory
					.decodeStream(stream, null, options);
		} finally {
			stream.close();
		}
	}

	private BitmapFactory.Options readOptions() throws IOException {
		BitmapFactory.Options localOptions = new BitmapFactory.Options();
		InputStream localInputStream = this.url.openStream();
		try {
			localOptions.inSampleSize = this
					.computeSampleSize(localInputStream);
			return localOptions;
		} finally {
			localInputStream.close();
		}
	}

	private int computeSampleSize(InputStream stream) {
		int value = 1;
		int width = this.target.width;
		int height = this.target.height;
		BitmapFactory.Options options = new BitmapFactory.Options();
		// A bounds-only decode fills outWidth and outHeight without allocating pixels.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeStream(stream, null, options);
		switch (this.mode) {
		case FAST: {
			int outWidth = options.outWidth;
			int outHeight = options.outHeight;
			int offset = 1;
			// FAST halves while both halves still cover the target. For 1000x800 toward 200x150 it
			// goes to 500x400, then 250x200, giving 4.
			while (outWidth / 2 >= width && outHeight / 2 >= height) {
				outWidth /= 2;
				outHeight /= 2;
				offset *= 2;
			}
			value = offset;
			break;
		}
		case MEMORY_SAVING: {
			int widthRatio = (int) Math.floor((double) options.outWidth
					/ width);
			int heightRatio = (int) Math.floor((double) options.outHeight
					/ height);
			// MEMORY_SAVING uses the smaller floored ratio. For 1000x800 toward 200x150 that is
			// min(5, 5) = 5, and ratios below 2 fall back to 1.
			value = Math.min(widthRatio, heightRatio);
			if (value <= 1) {
				value = 1;
				break;
			}
		}
			break;
		}
		return value;
	}
}
