/*
 * Runnable whose url field CallbackUrlSpan fills in before starting it on a new thread.
 */
package unnamed;

public abstract class UrlClickTask implements Runnable
{

    public String url;

}
