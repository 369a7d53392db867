package unnamed;

/**
 * Слушатель ответа на запрос: onResult for a successful reply, onError otherwise.
 */
public interface ResponseCallback {
	void onResult(ApiResponse response);

	void onError(ApiResponse response);
}
