package unnamed;

import com.google.gson.Gson;

/**
 * Writes to the same avatar slot as SaveGuestInfoCallback, so whichever reply arrives last replaces
 * the other.
 */
final class SaveFeedbackCallback implements ResponseCallback {

  private ProfileManager manager;

  SaveFeedbackCallback(ProfileManager manager) {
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
