package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Ответ на JointRequest: keeps the whole reply, and each child's part is read with getResponse.
 * It is an error only when the reply carries a "joint_request" error part (a transport failure).
 */
public class JointResponse extends ApiResponse {

	private String reply;

	@Override
	public void parse(JSONObject reply) {
		this.reply = reply.toString();
		try {
			JSONObject whole = new JSONObject(this.reply);
			if (!whole.has("joint_request")) whole.put("joint_request", new JSONObject());
			super.parse(whole);
		} catch (JSONException e) {
			super.parse(reply);
		}
	}

	public ApiResponse getResponse(String requestName, Class<? extends ApiResponse> responseClass) {
		try {
			ApiResponse response = responseClass.newInstance();
			response.setRequestName(requestName);
			response.parse(new JSONObject(reply));
			return response;
		} catch (Exception e) {
			throw new MessageException("Невозможно обработать ответ от сервера: " + e.getMessage());
		}
	}
}
