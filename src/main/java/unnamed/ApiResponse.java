package unnamed;

import android.util.Log;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;

import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Ответ сервера на один запрос. Reply shape: {"meta":{...},"<requestName>":{...}}; an error part is
 * {"<requestName>":{"_e":code,"_m":"text"}}. The parts are kept as strings, so a response survives
 * Gson and Serializable; json is rebuilt from them when needed.
 */
public class ApiResponse implements Serializable {

	private String requestName;
	private String data;
	private String additionalData;

	/**
	 * The reply part named by the request.
	 */
	protected transient JSONObject json;

	public ApiResponse() {
	}

	public final void setRequestName(String requestName) {
		this.requestName = requestName;
	}

	/**
	 * Takes the part named by the request out of the whole reply, then validates it. A missing part
	 * or a failed validation is the JSON error -259.
	 */
	public void parse(JSONObject reply) {
		JSONObject meta = reply.optJSONObject("meta");
		additionalData = meta != null ? meta.toString() : null;
		json = requestName != null ? reply.optJSONObject(requestName) : null;
		if (json == null) json = errorPart(-259);
		data = json.toString();
		try {
			validate(reply);
		} catch (MessageException e) {
			Log.e("ZRApiResponse", e.getMessage());
			json = errorPart(-259);
			data = json.toString();
		}
	}

	private static JSONObject errorPart(int code) {
		JSONObject error = new JSONObject();
		try {
			error.put("_e", code);
		} catch (JSONException e) {
		}
		return error;
	}

	/**
	 * Subclasses check their required keys in this.json after calling this.
	 */
	public void validate(JSONObject reply) {
		part();
	}

	public boolean shouldValidate() {
		return isSuccess();
	}

	public boolean isSuccess() {
		return part() != null && json.optInt("_e") == 0;
	}

	public int getErrorCode() {
		return part() != null ? json.optInt("_e") : -259;
	}

	public String getErrorMessage() {
		return part() != null && json.has("_m") ? json.optString("_m") : null;
	}

	public JSONObject getAdditionalData() {
		try {
			return additionalData != null ? new JSONObject(additionalData) : null;
		} catch (JSONException e) {
			return null;
		}
	}

	/**
	 * The reply part, rebuilt from its string after Gson or Serializable.
	 */
	protected final JSONObject part() {
		if (json == null && data != null) {
			try {
				json = new JSONObject(data);
			} catch (JSONException e) {
				Log.w("ZRApiResponse", e.toString());
			}
		}
		return json;
	}

	/**
	 * The list under key, each element read by Gson.
	 */
	protected final <T> StringArrayList<T> getList(String key, Class<T> type) {
		StringArrayList<T> list = new StringArrayList<T>();
		JSONArray array = part() != null ? json.optJSONArray(key) : null;
		if (array != null) {
			Gson gson = new Gson();
			for (int i = 0; i < array.length(); i++) {
				list.add(gson.fromJson(array.optString(i), type));
			}
		}
		return list;
	}

	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
		in.defaultReadObject();
		part();
	}
}
