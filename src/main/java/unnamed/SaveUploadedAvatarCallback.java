package unnamed;

import com.google.gson.Gson;

/**
 * Writes to the same avatar slot as SaveAvatarCallback, so whichever reply arrives last replaces
 * the other.
 */
final class SaveUploadedAvatarCallback implements ResponseCallback {

  private ProfileManager manager;

  SaveUploadedAvatarCallback(ProfileManager manager) {
    this.manager = manager;
  }

  @Override
  public final void onResult(ApiResponse resp) {
    Gson gson = new Gson();
    String json = gson.toJson(resp);
    manager.profile.setAvatarObject(json);
  }

  @Override
  public final void onError(ApiResponse resp) {
  }
}
