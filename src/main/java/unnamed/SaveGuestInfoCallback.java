package unnamed;

import com.google.gson.Gson;

/**
 * Caches the reply in the avatar object, which getStoredGuest reads back as AvatarResponse. On
 * error the old cache is kept.
 */
final class SaveGuestInfoCallback implements ResponseCallback {

  private ProfileManager manager;

  SaveGuestInfoCallback(ProfileManager manager) {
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
