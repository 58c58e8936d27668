// Stand-in for places-compat's internal zzlu (not served): the immutable list copy.
package com.google.android.libraries.places.compat.internal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

final class zzlu {
    static <E> List<E> zza(List<E> list) {
        return Collections.unmodifiableList(new ArrayList<>(list));
    }
}
