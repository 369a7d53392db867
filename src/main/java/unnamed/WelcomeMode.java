package unnamed;

/**
 * Defines if a welcome message should be shown to user.
 */
public enum WelcomeMode
{
    /**
     * If the welcome message should be shown, while the situation appears (the user just
     * opened the app, etc.)
     */
    WELCOME,
    /**
     * If the welcome message should appear, if the user is not logged in.
     */
    NON_LOGINED
}
