package unnamed;

import java.io.Serializable;

/**
 * The profile edited on the personal screen. The fields keep their old names; the accessors are
 * named for what each field holds.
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
     * Starts at -1 until setGender is called.
     */
    private int position = -1;
    private boolean selected;
    /**
     * Null until setBirthDate is called.
     */
    private Long timestamp;

    public final int getCountryId() {
        return sortingSequence;
    }

    public final void setCountryId(int sortingSequence) {
        this.sortingSequence = sortingSequence;
    }

    public final int getCityId() {
        return categoryId;
    }

    public final void setCityId(int categoryId) {
        // Set the country id before this call. When it equals Region.NONE's id, the argument
        // is ignored and Country.NONE's code is stored.
        if (sortingSequence == Region.NONE.getId()) {
            this.categoryId = Country.NONE.getCode();
        } else {
            this.categoryId = categoryId;
        }
    }

    /**
     * The country index lives in field id, not in field brandId.
     */
    public final int getCountryIndex() {
        return id;
    }

    public final void setCountryIndex(int countryIndex) {
        this.id = countryIndex;
    }

    /**
     * The city index lives in field type.
     */
    public final int getCityIndex() {
        return type;
    }

    public final void setCityIndex(int cityIndex) {
        this.type = cityIndex;
    }

    /**
     * The language index lives in field brandId.
     */
    public final int getLanguageIndex() {
        return brandId;
    }

    public final void setLanguageIndex(int languageIndex) {
        this.brandId = languageIndex;
    }

    public final String getNick() {
        return brandName;
    }

    public final void setGender(int position) {
        this.position = position;
    }

    public final void setNick(String brandName) {
        this.brandName = brandName;
    }

    public final void setFirstName(String offerName) {
        this.offerName = offerName;
    }

    public final void setSurname(String surname) {
        this.locationName = surname;
    }

    public final void setEmail(String sessionId) {
        this.sessionId = sessionId;
    }

    public final String getFirstName() {
        return offerName;
    }

    public final String getSurname() {
        return locationName;
    }

    public final String getEmail() {
        return sessionId;
    }

    public final int getGender() {
        return position;
    }

    public final Long getBirthDate() {
        return timestamp;
    }

    public final void setBirthDate(long timestamp) {
        this.timestamp = timestamp;
    }

    public final boolean isNotify() {
        return selected;
    }

    public final void setNotify(boolean selected) {
        this.selected = selected;
    }
}
