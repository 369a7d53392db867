/*
 * Wraps a caller's callback for registration: a successful RegisterResponse has its token stored
 * in ProfileManager first, then the reply is forwarded; errors are forwarded unchanged and a null
 * wrapped callback is skipped.
 */
package unnamed;

final class RegisterCallback implements ResponseCallback {

  private final ResponseCallback callback;
  private ProfileManager manager;

  RegisterCallback(ProfileManager instance, ResponseCallback callback) {
    this.manager = instance;
    this.callback = callback;
  }

  @Override
  public final void onResult(ApiResponse resp) {
    RegisterResponse regResponse = (RegisterResponse) resp;
    manager.setToken(regResponse.getToken());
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
