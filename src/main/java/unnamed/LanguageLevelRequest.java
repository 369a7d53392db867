package unnamed;

import org.json.JSONException;

/**
 * Запрос уровня языка по коду языка устройства; 1 when none fits.
 */
public final class LanguageLevelRequest extends AlwaysValidRequest {
	public LanguageLevelRequest(String language) {
		super();
		try {
			this.params.put("ln", language);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		this.requestName = "flg";
		this.responseClass = LevelResponse.class;
		this.sendKey = false;
		this.sendLevel = false;
	}
}
