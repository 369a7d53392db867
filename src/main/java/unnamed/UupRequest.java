/*
 * Builds a uup request whose reply is read as a plain ApiResponse and whose checks are those of
 * UserDataRequest. putLevel stores the given level under _l in the request parameters.
 */
package unnamed;

import org.json.JSONException;

public class UupRequest extends UserDataRequest {

  public UupRequest() {
    super();
    requestName = "uup";
    responseClass = ApiResponse.class;
    sendLevel = false;
  }

  @Override
  public final boolean isValid() {
    return super.isValid();
  }

  public final void putLevel(int level) {
    try {
      params.put("_l", level);
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }
}
