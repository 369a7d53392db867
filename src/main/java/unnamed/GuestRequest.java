package unnamed;

public final class GuestRequest extends BaseRequest {
	public GuestRequest(){
		super();
		this.requestName = "gua";
		this.responseClass = GuestResponse.class;
		this.sendLevel = false;
		// Fixed 110 by 110 size. The current level is not sent.
		this.params.putSize(110, 110);
	}

	@Override
	public final boolean isValid() {
		return true;
	}
}
