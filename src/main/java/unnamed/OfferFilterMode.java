/*
 * Names the modes in which an offer list can be filtered.
 */
package unnamed;

public enum OfferFilterMode {
    LOGINED,
    FILTER,
    PERSONAL,
    NO_POINTS
}
