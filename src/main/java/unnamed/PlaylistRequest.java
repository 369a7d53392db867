/*
 * Request "gpl" for the current playlist, sent without the session key or level, and always valid.
 */
package unnamed;

/**
 * Запрос текущего плей-листа
 */
public final class PlaylistRequest extends BaseRequest {
	public PlaylistRequest(){
		super();
		this.sendKey = false;
		this.sendLevel = false;
		this.requestName = "gpl";
		this.responseClass = PlaylistResponse.class;
	}

	@Override
	public final boolean isValid() {
		return true;
	}
}
