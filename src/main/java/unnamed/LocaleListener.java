package unnamed;

/**
 * Told by LocaleManager how loading a language pack ended: refresh on success, onRelease on
 * failure.
 */
public interface LocaleListener {
	void refresh();

	void onRelease();
}
