/*
 * Categories of failure for an image load: input/output, memory, context, or unknown.
 */
package unnamed;

public enum LoadError {

    IO_ERROR,

    MEMORY_OVERFLOW,

    WRONG_CONTEXT,

    UNKNOWN
}
