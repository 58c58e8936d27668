// Stand-in for Realm's BaseRealm (realm-android-library needs native code): an open handle on an in-memory store, bound to its thread.
package io.realm;

import io.realm.internal.ColumnInfo;
import io.realm.internal.Row;

import java.io.Closeable;
import java.util.List;

public abstract class BaseRealm implements Closeable {
    /** The object context a proxy under construction takes its realm and row from. */
    public static final ThreadLocal<RealmObjectContext> P = ThreadLocal.withInitial(RealmObjectContext::new);

    /** The thread the realm was opened on. */
    final long B = Thread.currentThread().getId();
    final Realm.Store store;
    private boolean closed;

    BaseRealm(Realm.Store store) {
        this.store = store;
    }

    /** The store's path. */
    public String y() {
        return store.path;
    }

    /** Throws when the realm is closed or used from another thread. */
    public void h() {
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
        if (Thread.currentThread().getId() != B) {
            throw new IllegalStateException("Realm access from incorrect thread. Realm objects can only be accessed on the thread they were created.");
        }
    }

    public RealmSchema B() {
        return store.schema;
    }

    @Override
    public void close() {
        if (!closed && store.writer == this) {
            store.writer = null;
        }
        closed = true;
    }

    public boolean isClosed() {
        return closed;
    }

    public static final class RealmObjectContext {
        private BaseRealm realm;
        private Row row;
        private ColumnInfo columnInfo;
        private boolean acceptDefaultValue;
        private List<String> excludeFields;

        public void g(BaseRealm realm, Row row, ColumnInfo columnInfo, boolean acceptDefaultValue, List<String> excludeFields) {
            this.realm = realm;
            this.row = row;
            this.columnInfo = columnInfo;
            this.acceptDefaultValue = acceptDefaultValue;
            this.excludeFields = excludeFields;
        }

        public void a() {
            g(null, null, null, false, null);
        }

        public boolean b() {
            return acceptDefaultValue;
        }

        public ColumnInfo c() {
            return columnInfo;
        }

        public List<String> d() {
            return excludeFields;
        }

        public BaseRealm e() {
            return realm;
        }

        public Row f() {
            return row;
        }
    }
}
