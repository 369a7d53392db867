package unnamed;

/**
 * Size under another name.
 */
public class ExSize extends Size {
	public ExSize(int width, int height) {
		super(width, height);
	}
}
