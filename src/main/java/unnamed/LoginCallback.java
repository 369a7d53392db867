/*
 * Wraps a caller's callback for login: a successful LoginResponse has its token stored in
 * ProfileManager before the reply is passed on, errors pass straight through, and a null wrapped
 * callback is skipped.
 */
package unnamed;

final class LoginCallback implements ResponseCallback {

  private final ResponseCallback callback;
  private ProfileManager manager;

  LoginCallback(ProfileManager instance, ResponseCallback originCallback) {
    this.manager = instance;
    this.callback = originCallback;
  }

  @Override
  public final void onResult(ApiResponse resp) {
    LoginResponse loginResponse = (LoginResponse) resp;
    manager.setToken(loginResponse.getToken());
    if (callback != null) {
      callback.onResult(resp);
    }
  }

  @Override
  public final void onError(ApiResponse resp) {
    if (callback != null) {
      callback.onError(resp);
    }
  }
}
