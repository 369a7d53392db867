/*
 * Process-wide holder of a ProfileAccess store that wraps session and cached-reply handling around
 * RequestManager. setProfile has to run before the other instance methods, each of which
 * dereferences the profile field. Login and registration attach LoginCallback or RegisterCallback,
 * which store the returned token through setToken. fetchInfo and fetchAvatar send a request,
 * attach a callback that caches the reply as Gson JSON in the store, and return whatever was
 * cached before, parsed back into UpdateResponse or AvatarResponse.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

public class ProfileManager {

  private static ProfileManager instance = null;

  ProfileAccess profile;

  private ProfileManager() {
  }

  /**
   * Being synchronized, the lazy creation happens once even when threads race on the first call.
   */
  public static synchronized ProfileManager getInstance() {
    if (instance == null) {
      instance = new ProfileManager();
    }
    return instance;
  }

  /**
   * A second call throws even with the same object, so the profile can be set only once per
   * process.
   */
  public final void setProfile(ProfileAccess profile) {
    if (profile == null) {
      throw new IllegalArgumentException("Profile can't be null");
    }
    if (this.profile != null) {
      throw new IllegalArgumentException("Profile was already set");
    }
    synchronized (ProfileManager.class) {
      this.profile = profile;
    }
  }

  public final boolean hasProfile() {
    // Any non-null session id counts as having a profile, an empty one included.
    return profile.getSessionId() != null;
  }

  public final String getToken() {
    return profile.getSessionId();
  }

  public final boolean setToken(String token) {
    String myToken = profile.getSessionId();
    // A null token never clears the session; the == test compares references, so only the very
    // same String object skips the write, while an equal copy is stored again with no change in
    // value.
    if (token == null || myToken == token) {
      return true;
    }
    profile.setSessionId(token);
    return true;
  }

  public final void clearProfile() {
    profile.setSessionId(null);
  }

  /**
   * Returns what RequestManager.send reports; the token is stored later, when LoginCallback
   * receives the reply.
   */
  public final boolean login(String userName, String userPassword, ResponseCallback responseListener) {
    LoginRequest request = new LoginRequest(userName, userPassword);
    request.addListener(new LoginCallback(this, responseListener));
    return RequestManager.getInstance().send(request);
  }

  public final boolean sendRequest(RegisterRequest request, ResponseCallback responseListener) {
    // Whatever user name the request carried is replaced with ServerConfig.getToken() before
    // sending.
    request.setUserName(ServerConfig.getToken());
    request.addListener(new RegisterCallback(this, responseListener));
    return RequestManager.getInstance().send(request);
  }

  /**
   * Returns the cached reply written by SaveUserInfoCallback. Returns null when nothing is cached or
   * the cached JSON does not parse.
   */
  public final UpdateResponse getStoredInfo() {
    String profile = this.profile.getUserObject();
    if (profile != null) {
      try {
        Gson gson = new Gson();
        return gson.fromJson(profile, UpdateResponse.class);
      }
      catch (JsonSyntaxException e) {
        e.printStackTrace();
      }
    }
    return null;
  }

  public final UpdateResponse fetchInfo(ResponseCallback responseListener) {
    UpdateRequest request = new UpdateRequest();
    if (responseListener != null) {
      request.addListener(responseListener);
    }
    request.addListener(new SaveUserInfoCallback(this));
    RequestManager.getInstance().send(request);
    // Returns the cache as it stands right after send; this request's reply is cached only when
    // SaveUserInfoCallback runs, so unless that happened before send returned, a first call with
    // an empty cache returns null.
    return getStoredInfo();
  }

  public final void clearSecondary() {
    // Drops only the cached user info; the session id and the avatar cache stay.
    profile.setUserObject(null);
  }

  /**
   * Same pattern as fetchInfo, but using the avatar cache read by getStoredAvatar.
   */
  public final AvatarResponse fetchAvatar(ResponseCallback resultListener) {
    AvatarRequest request = new AvatarRequest();
    if (resultListener != null) {
      request.addListener(resultListener);
    }
    request.addListener(new SaveAvatarCallback(this));
    RequestManager.getInstance().send(request);
    return getStoredAvatar();
  }

  private AvatarResponse getStoredAvatar() {
    // A local named profile shadows the field here, hence the explicit this.profile.
    String profile = this.profile.getAvatarObject();
    if (profile != null) {
      try {
        Gson gson = new Gson();
        return gson.fromJson(profile, AvatarResponse.class);
      }
      catch (JsonSyntaxException e) {
        e.printStackTrace();
      }
    }
    return null;
  }

  /**
   * The uploaded avatar's reply is cached by SaveAvatarCallback too, replacing what fetchAvatar
   * cached; whichever reply arrives last stays.
   */
  public final boolean uploadAvatar(String imageType, String imageData, ResponseCallback responseListener) {
    BaseRequest request = new AvatarUploadRequest(imageType, imageData);
    if (responseListener != null) {
      request.addListener(responseListener);
    }
    request.addListener(new SaveAvatarCallback(this));

    return RequestManager.getInstance().send(request);
  }

  public final void clearTokenCache() {
    // Delegates to ProfileAccess.clearSession, a separate call from clearProfile, which only sets
    // the session id to null.
    profile.clearSession();
  }

  public final void setFlag(boolean gameMode) {
    // The game-mode flag is passed straight to the profile store and read back by isSet.
    this.profile.setGameMode(gameMode);
  }

  public final boolean isSet() {
    return this.profile.isGameMode();
  }
}
