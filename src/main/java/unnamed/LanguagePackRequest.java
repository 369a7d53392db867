/*
 * Request "gsl" for a language pack that sends neither the key nor the automatic level, so "_l" is
 * sent only when the caller sets it through setLevel.
 */
package unnamed;

import org.json.JSONException;

public final class LanguagePackRequest extends BaseRequest {
	public LanguagePackRequest(){
		super();
		this.requestName = "gsl";
		this.responseClass = LanguagePackResponse.class;
		this.sendKey = false;
		this.sendLevel = false;
	}

	@Override
	public final boolean isValid() {
		return true;
	}

	public final void setLevel(int level) {
		try {
			this.params.put("_l", level);
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}
}
