/*
 * A BaseRequest whose isValid returns true for every request, with no parameter checks.
 */
package unnamed;

public class AlwaysValidRequest extends BaseRequest {
  @Override
  public final boolean isValid() {
    return true;
  }
}
