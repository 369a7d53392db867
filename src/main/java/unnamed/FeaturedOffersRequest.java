/*
 * Builds the "fof" paging request, with the page length under "l" and the start offset under "o".
 * GameListRequest reuses these parameters with its own name and response class.
 */
package unnamed;

import org.json.JSONException;

/**
 * Запрос избранных предложений: limit, offset and the image size.
 */
public class FeaturedOffersRequest extends AlwaysValidRequest {
	public FeaturedOffersRequest(int limit, int offset) {
		super();
		try {
			this.params.put("l", limit);
			this.params.put("o", offset);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		this.requestName = "fof";
		this.responseClass = ExtendedResponse.class;
	}

	public final void setSize(int width, int height) {
		params.putSize(width, height);
	}
}
