/*
 * Adds only a constructor calling super, so it behaves as BaseResponse.
 */
package unnamed;

public class ExtendedResponse extends BaseResponse {

  public ExtendedResponse() {
    super();
  }

}
