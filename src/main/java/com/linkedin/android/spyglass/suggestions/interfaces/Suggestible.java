package com.linkedin.android.spyglass.suggestions.interfaces;

import android.os.Parcelable;

import androidx.annotation.NonNull;

/**
 * Interface for list suggestion items.
 */
public interface Suggestible extends Parcelable {
    /** The visible display text shown in the suggestions list. */
    @NonNull String getDisplayName();

    /** A string representation of this object's unique identifier. */
    @NonNull String getId();

    /** A string representation of this Suggestible's image URL. */
    @NonNull String getImageUrl();

    /** A string representation of this Suggestible's tag name. */
    @NonNull String getTagName();

    /** A string representation of this Suggestible's rspt. */
    @NonNull String getRspt();

    /** A string representation of this Suggestible's company name. */
    @NonNull String getCompanyName();

    /** A string representation of this Suggestible's department. */
    @NonNull String getDepartment();

    /** A string representation of this Suggestible's refCount. */
    @NonNull String getRefCount();

    /** set UserImage */
    void setImageUrl(@NonNull String userImage);

    /** A string representation of this Suggestible's email. */
    @NonNull String getEmail();

    /** set Email */
    void setEmail(@NonNull String email);

    /** Kind of suggestion; 1 marks a user, any other value a tag. */
    int getType();
}
