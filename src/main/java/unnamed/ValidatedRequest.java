/*
 * A RegisterRequest built from an email, valid only when the key check and then the user-name
 * check both pass.
 */
package unnamed;

public final class ValidatedRequest extends RegisterRequest {

  public ValidatedRequest(String email) {
    setEmail(email);
  }

  @Override
  public final boolean isValid() {
    if (!validateKeyWithError(-268435477)) {
      return false;
    }
    return validateUserName();
  }

}
