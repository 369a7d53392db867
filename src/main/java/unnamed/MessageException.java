package unnamed;

/**
 * Thrown when a reply cannot be handled, such as a missing required key.
 */
public class MessageException extends RuntimeException {
	public MessageException(String message) {
		super(message);
	}
}
