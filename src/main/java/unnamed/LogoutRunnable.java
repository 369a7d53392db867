/*
 * Logs out by clearing the session id held in the ProfileManager singleton's profile store.
 */
package unnamed;

import com.telbevio.sdk.activity.EntryActivity;

public final class LogoutRunnable implements Runnable {

  private EntryActivity activity;

  public LogoutRunnable(EntryActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void run() {
    ProfileManager.getInstance().clearProfile();
  }
}
