/*
 * Marker interface: a Parcelable type that adds no members of its own.
 */
package com.google.android.libraries.places.compat.internal;

import android.os.Parcelable;

public interface zzfb extends Parcelable {
}
