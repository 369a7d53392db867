package unnamed;

/**
 * Marks a resource found in a language pack.
 */
public final class ResourceEntry {
}
