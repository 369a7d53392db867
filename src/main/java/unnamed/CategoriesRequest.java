/*
 * Request "goc" parsed into CategoriesResponse, sent without the session key, and always valid.
 */
package unnamed;

public final class CategoriesRequest extends BaseRequest {
	public CategoriesRequest(){
		super();
		this.requestName = "goc";
		this.responseClass = CategoriesResponse.class;
		this.sendKey = false;
	}

	@Override
	public final boolean isValid() {
		return true;
	}
}
