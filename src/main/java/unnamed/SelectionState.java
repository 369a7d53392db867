package unnamed;

import java.io.Serializable;

/**
 * Serialized with a fixed serialVersionUID, so changing these fields changes what stored instances
 * restore to.
 */
public final class SelectionState implements Serializable {
    private static final long serialVersionUID = 1L;

    private int id = 0;
    private int type = 0;

    private int brandId;
    private int categoryId;
    private int sortingSequence;
    private String brandName;
    private String offerName;
    private String locationName;
    private String sessionId;
    /**
     * Starts at -1 until setPosition is called.
     */
    private int position = -1;
    private boolean selected;
    /**
     * Null until setTimestamp is called.
     */
    private Long timestamp;

    public final int getSortingSequence() {
        return sortingSequence;
    }

    public final void setSortingSequence(int sortingSequence) {
        this.sortingSequence = sortingSequence;
    }

    public final int getCategoryId() {
        return categoryId;
    }

    public final void setCategoryId(int categoryId) {
        // Set sortingSequence before this call. When it equals Region.NONE's order, the argument
        // is ignored and Country.NONE's code is stored.
        if (sortingSequence == Region.NONE.getOrder()) {
            this.categoryId = Country.NONE.getCode();
        } else {
            this.categoryId = categoryId;
        }
    }

    /**
     * The brand id lives in field id, not in field brandId.
     */
    public final int getBrandId() {
        return id;
    }

    public final void setBrandId(int brandId) {
        this.id = brandId;
    }

    /**
     * The offer id lives in field type.
     */
    public final int getOfferId() {
        return type;
    }

    public final void setOfferId(int offerId) {
        this.type = offerId;
    }

    /**
     * The location id lives in field brandId.
     */
    public final int getLocationId() {
        return brandId;
    }

    public final void setLocationId(int locationId) {
        this.brandId = locationId;
    }

    public final String getBrandName() {
        return brandName;
    }

    public final void setPosition(int position) {
        this.position = position;
    }

    public final void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public final void setOfferName(String offerName) {
        this.offerName = offerName;
    }

    public final void setLocationName(String districtName) {
        this.locationName = districtName;
    }

    public final void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public final String getOfferName() {
        return offerName;
    }

    public final String getLocationName() {
        return locationName;
    }

    public final String getSessionId() {
        return sessionId;
    }

    public final int getPosition() {
        return position;
    }

    public final Long getTimestamp() {
        return timestamp;
    }

    public final void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public final boolean isSelected() {
        return selected;
    }

    public final void setSelected(boolean selected) {
        this.selected = selected;
    }
}
