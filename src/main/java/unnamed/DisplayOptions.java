package unnamed;

/**
 * Target width and height, in pixels, that a loaded image is decoded toward.
 */
public final class DisplayOptions {
    final int width;
    final int height;

    public DisplayOptions(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
