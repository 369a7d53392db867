package unnamed;

/**
 * Запрос данных для панели уровня; the reply is the user's profile.
 */
public final class LevelPanelRequest extends AlwaysValidRequest {
	public LevelPanelRequest() {
		super();
		this.requestName = "lvl";
		this.responseClass = UpdateResponse.class;
		this.sendLevel = false;
	}
}
