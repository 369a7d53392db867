/*
 * Builds the "ban" request with the count under "l" and the banner size from putSize, read as
 * GalleryResponse. A failed put is only logged.
 */
package unnamed;

import org.json.JSONException;

/**
 * Запрос баннеров предложений заданного размера.
 */
public final class OfferBannerRequest extends AlwaysValidRequest {
	public OfferBannerRequest(int count, Size size) {
		super();
		try {
			this.params.put("l", count);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		this.params.putSize(size.width, size.height);
		this.requestName = "ban";
		this.responseClass = GalleryResponse.class;
	}
}
