/*
 * Adds nothing to ApiResponse and so works as a plain reply type with only the base checks.
 */
package unnamed;

public class Response extends ApiResponse {
}
