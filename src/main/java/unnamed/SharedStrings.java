/*
 * Lazily created, process-wide holder of a public string array that starts empty. Because
 * getInstance is synchronized, concurrent first calls still create only one instance.
 */
package unnamed;

public final class SharedStrings
{
    private static SharedStrings instance;
    public String[] values = new String[0];

    private SharedStrings()
    {
    }

    public static synchronized SharedStrings getInstance()
    {
        if(instance == null)
        {
            instance = new SharedStrings();
        }
        return instance;
    }
}
