package unnamed;

import org.json.JSONException;

final class FeedbackRequest extends BaseRequest {

  /**
   * Title and body go under "ft" and "fb". A null value leaves its key out, and isValid accepts
   * anything.
   */
  public FeedbackRequest(String feedbackTitle, String feedbackBody) {
    super();
    try {
      params.put("ft", feedbackTitle);
      params.put("fb", feedbackBody);
    } catch (JSONException e) {
      e.printStackTrace();
    }
    this.requestName = "uua";
    responseClass = AvatarResponse.class;
    sendLevel = false;
  }

  @Override
  public final boolean isValid() {
    return true;
  }
}
