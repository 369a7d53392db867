/*
 * Request "gup" parsed into UpdateResponse, sent with the session key but no level, and always
 * valid.
 */
package unnamed;

public final class UpdateRequest extends BaseRequest {
	public UpdateRequest() {
		super();
		this.requestName = "gup";
		this.sendLevel = false;
		this.responseClass = UpdateResponse.class;
	}

	@Override
	public final boolean isValid() {
		return true;
	}
}
