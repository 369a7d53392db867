package unnamed;

/**
 * A language pack file that could not be opened or parsed.
 */
public final class ParseException extends Exception {
	private static final long serialVersionUID = 1L;

	public ParseException(Throwable cause) {
		super(cause);
	}
}
