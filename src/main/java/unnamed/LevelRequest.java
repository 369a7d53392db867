package unnamed;

import org.json.JSONException;

public final class LevelRequest extends BaseRequest {
	public LevelRequest(){
		super();
		this.requestName = "gsl";
		this.responseClass = LevelResponse2.class;
		this.sendKey = false;
		// Automatic level is off so prepareAndValidate() cannot overwrite the "_l" value set by
		// setLevel().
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
