// Stand-in for places-compat's DataBufferResponse (not served): the released-after-use result buffer the responses share.
package com.google.android.libraries.places.compat;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

abstract class DataBufferResponse<T> implements Iterable<T> {
    private List<T> items;

    DataBufferResponse(List<T> items) {
        this.items = items;
    }

    public int getCount() {
        return items.size();
    }

    public T get(int position) {
        return items.get(position);
    }

    @Override
    public Iterator<T> iterator() {
        return new ArrayList<>(items).iterator();
    }

    /** Empties the buffer: its entries must not be used afterwards. */
    public void release() {
        items = new ArrayList<>();
    }
}
