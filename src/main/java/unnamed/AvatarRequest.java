/*
 * Request "gua" that always passes validation, leaves out the automatic level and asks for a 110
 * by 110 size.
 */
package unnamed;

public final class AvatarRequest extends BaseRequest {
	public AvatarRequest(){
		super();
		this.requestName = "gua";
		this.responseClass = AvatarResponse.class;
		this.sendLevel = false;
		this.params.putSize(110, 110);
	}

	@Override
	public final boolean isValid() {
		return true;
	}
}
