/*
 * Serialises a successful reply with Gson into the profile's user object, which getStoredInfo
 * later parses back as UpdateResponse.
 */
package unnamed;

import com.google.gson.Gson;

final class SaveUserInfoCallback implements ResponseCallback {

  private ProfileManager manager;

  SaveUserInfoCallback(ProfileManager manager) {
    this.manager = manager;
  }

  @Override
  public final void onResult(ApiResponse resp) {
    Gson gson = new Gson();
    String json = gson.toJson(resp);
    manager.profile.setUserObject(json);
  }

  @Override
  public final void onError(ApiResponse resp) {
    // при ошибке кэш не обновляется
  }
}
