package unnamed;

/**
 * Parameterless "goc" request, sent without the session token and always valid.
 */
public final class ProfileRequest extends BaseRequest {
	public ProfileRequest(){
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
