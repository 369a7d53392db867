package unnamed;

/**
 * Listener of the top menu's get-started button.
 */
public interface MenuListener {
}
