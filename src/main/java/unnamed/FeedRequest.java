/*
 * Request "gof" parsed into FeedResponse, sent without the session key, and always valid.
 */
package unnamed;

public final class FeedRequest extends BaseRequest {
	public FeedRequest(){
		super();
		this.requestName = "gof";
		this.responseClass = FeedResponse.class;
		this.sendKey = false;
	}

	@Override
	public final boolean isValid() {
		return true;
	}
}
