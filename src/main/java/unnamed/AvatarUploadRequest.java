package unnamed;

import org.json.JSONException;

final class AvatarUploadRequest extends BaseRequest {

  /**
   * Type and image go under "ft" and "fb". A null value leaves its key out, and isValid accepts
   * anything.
   */
  public AvatarUploadRequest(String imageType, String imageData) {
    super();
    try {
      params.put("ft", imageType);
      params.put("fb", imageData);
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
