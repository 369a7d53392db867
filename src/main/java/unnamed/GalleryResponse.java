package unnamed;

import java.util.List;

/**
 * Ответ со списком баннеров.
 */
public class GalleryResponse extends ApiResponse {
	public List<UrlItem> getItems() {
		return getList("it", UrlItem.class);
	}
}
