// Stand-in for places-compat's internal zzfc (not served): a place's plus code.
package com.google.android.libraries.places.compat.internal;

import android.os.Parcelable;

abstract class zzfc implements Parcelable {
}
