/*
 * Contract for the signed-in profile: the session id, the stored user and avatar objects, clearing
 * the session, and a game mode flag.
 */
package unnamed;

public abstract interface ProfileAccess
{
    public abstract String getSessionId();

    public abstract void setSessionId(String sessionId);

    public abstract void setAvatarObject(String avatarObject);

    public abstract String getAvatarObject();

    public abstract String getUserObject();

    public abstract void setUserObject(String userObject);

    public abstract void clearSession();

    public abstract boolean isGameMode();

    public abstract void setGameMode(boolean gameMode);
}
