/*
 * Asks for the object with the given id, stored as parameter "i". The request is named "gor",
 * skips the session key and always passes validation.
 */
package unnamed;

import org.json.JSONException;

/**
 * Запрос данных об объекте с заданным идентификатором
 */
public final class IdRequest extends BaseRequest {
	public IdRequest(int id){
		super();
		try {
			this.params.put("i", id);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		this.requestName = "gor";
		this.responseClass = IdResponse.class;
		this.sendKey = false;
	}

	@Override
	public final boolean isValid() {
		return true;
	}
}
