package unnamed;

import com.google.gson.Gson;

/**
 * Writes to the same avatar slot as SaveFlyerCallback, so whichever reply arrives last replaces
 * the other.
 */
final class SaveProfileCallback implements ResponseCallback {

  private ProfileManager manager;

  SaveProfileCallback(ProfileManager entryActivity) {
    this.manager = entryActivity;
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
