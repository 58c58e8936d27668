/*
 * Holds one prediction's values as given; only placeId can be reassigned afterwards.
 */
package com.brilalin.bizplay.collabo.content.template.schedule.model;

/** One place prediction: its id, its name and its full description (the address). */
public class PlaceAutocomplete {

    public CharSequence placeId;
    private final CharSequence name;
    private final CharSequence description;

    public PlaceAutocomplete(CharSequence placeId, CharSequence name, CharSequence description) {
        this.placeId = placeId;
        this.name = name;
        this.description = description;
    }

    public CharSequence getName() {
        return name;
    }

    public CharSequence getAddress() {
        return description;
    }

    /**
     * Same value as getAddress, but as a String; null stays null.
     */
    public String getDescription() {
        return description == null ? null : description.toString();
    }
}
