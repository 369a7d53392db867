package unnamed;

import com.google.gson.Gson;

/**
 * Caches the reply in the avatar object, which getStoredAvatar reads back as AvatarResponse. On
 * error the old cache is kept.
 */
final class SaveAvatarCallback implements ResponseCallback {

  private ProfileManager manager;

  SaveAvatarCallback(ProfileManager manager) {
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
