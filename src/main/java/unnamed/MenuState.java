package unnamed;

/**
 * Defines the state of bar.
 */
public enum MenuState
{
    /**
     * The bar has only the entry button (login/register).
     */
    ENTRY,
    LOGINED,
    FILTER,
    PERSONAL,
    NO_POINTS
}
