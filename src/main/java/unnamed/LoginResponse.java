/*
 * Adds nothing to RegisterResponse, so login replies use its token getter.
 */
package unnamed;

public class LoginResponse extends RegisterResponse {
}
