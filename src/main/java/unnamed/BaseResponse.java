/*
 * Adds nothing to FeaturedOffersResponse, so it behaves exactly as that response type.
 */
package unnamed;

public class BaseResponse extends FeaturedOffersResponse {
}
