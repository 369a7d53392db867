/*
 * Builds the parameterless "fly" request without the level; setSize adds the wanted flyer image
 * size.
 */
package unnamed;

/**
 * Запрос флаера игры.
 */
public final class FlyerRequest extends AlwaysValidRequest {
	public FlyerRequest() {
		super();
		this.requestName = "fly";
		this.responseClass = FlyerResponse.class;
		this.sendLevel = false;
	}

	public final void setSize(int width, int height) {
		params.putSize(width, height);
	}
}
