// Stand-in for Realm's internal RealmObjectProxy (not usable without native code): a managed model object backed by a row.
package io.realm.internal;

import io.realm.ProxyState;
import io.realm.RealmModel;

public interface RealmObjectProxy extends RealmModel {
    /** The proxy's state: its realm and row. */
    ProxyState<?> p();

    /** Takes the realm, row and column info from the thread's object context. */
    void h();

    /** A detached copy and the depth it was made at. */
    class CacheData<E extends RealmModel> {
        public int a;
        public final E b;

        public CacheData(int minDepth, E object) {
            this.a = minDepth;
            this.b = object;
        }
    }
}
