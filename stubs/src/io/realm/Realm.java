// Stand-in for Realm's Realm (realm-android-library needs native code): an in-memory store of the app's two models, written through their generated proxies.
package io.realm;

import com.brilalin.bizplay.collabo.realm.data.RealmAccount;
import com.brilalin.bizplay.collabo.realm.data.RealmScheduleGroup;

import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Table;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Realm extends BaseRealm {
    private static final Map<String, Store> STORES = new HashMap<>();

    /** The tables of one realm file, kept in memory for the process. */
    static final class Store {
        final String path;
        final RealmSchema schema = new RealmSchema();
        final Map<Class<? extends RealmModel>, Table> tables = new HashMap<>();
        final Map<Class<? extends RealmModel>, OsObjectSchemaInfo> schemas = new HashMap<>();
        Realm writer;

        Store(String path) {
            this.path = path;
            schemas.put(RealmAccount.class, com_brilalin_bizplay_collabo_realm_data_RealmAccountRealmProxy.A());
            schemas.put(RealmScheduleGroup.class,
                    com_brilalin_bizplay_collabo_realm_data_RealmScheduleGroupRealmProxy.getExpectedObjectSchemaInfo());
            OsSchemaInfo info = new OsSchemaInfo(schemas.values());
            schema.columnInfos.put(RealmAccount.class, com_brilalin_bizplay_collabo_realm_data_RealmAccountRealmProxy.v(info));
            schema.columnInfos.put(RealmScheduleGroup.class,
                    com_brilalin_bizplay_collabo_realm_data_RealmScheduleGroupRealmProxy.createColumnInfo(info));
            for (Map.Entry<Class<? extends RealmModel>, OsObjectSchemaInfo> e : schemas.entrySet()) {
                tables.put(e.getKey(), new Table(e.getValue().getClassName(), e.getValue().getColumnCount(), () -> {
                    if (writer == null) {
                        throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
                    }
                }));
            }
        }
    }

    private Realm(Store store) {
        super(store);
    }

    /**
     * Each call gives a new Realm over one process-wide store kept only in memory, and needs no
     * Realm.init or configuration, unlike Realm, whose getDefaultInstance throws until Realm.init
     * has run and keeps data in a file.
     */
    public static synchronized Realm getDefaultInstance() {
        return new Realm(STORES.computeIfAbsent("default.realm", Store::new));
    }

    /** The table of this model class. */
    public Table s1(Class<? extends RealmModel> clazz) {
        Table table = store.tables.get(clazz);
        if (table == null) {
            throw new IllegalArgumentException(clazz.getSimpleName() + " is not part of the schema for this Realm.");
        }
        return table;
    }

    /**
     * While another instance holds the store's write transaction, this throws
     * IllegalStateException even from another thread, where Realm would block until the write lock
     * is free.
     */
    public void beginTransaction() {
        h();
        if (store.writer != null) {
            throw new IllegalStateException("The Realm is already in a write transaction.");
        }
        store.writer = this;
    }

    public void commitTransaction() {
        h();
        if (store.writer != this) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
        store.writer = null;
    }

    public boolean isInTransaction() {
        return store.writer == this;
    }

    /** Stores the object, replacing the one with the same primary key; returns the managed object. */
    public <E extends RealmModel> E copyToRealmOrUpdate(E object) {
        return copyInto(object, true);
    }

    /** Stores a new object (its primary key must be free); returns the managed object. */
    <E extends RealmModel> E l0(E object) {
        return copyInto(object, false);
    }

    @SuppressWarnings("unchecked")
    private <E extends RealmModel> E copyInto(E object, boolean update) {
        h();
        Map<RealmModel, RealmObjectProxy> cache = new HashMap<>();
        if (object instanceof RealmAccount) {
            return (E) com_brilalin_bizplay_collabo_realm_data_RealmAccountRealmProxy.u(this, (RealmAccount) object, update, cache);
        }
        if (!(object instanceof RealmScheduleGroup)) {
            throw new IllegalArgumentException(object.getClass().getSimpleName() + " is not part of the schema for this Realm.");
        }
        return (E) com_brilalin_bizplay_collabo_realm_data_RealmScheduleGroupRealmProxy.copyOrUpdate(this,
                (RealmScheduleGroup) object, update, cache);
    }

    /** An unmanaged copy that outlives the realm. */
    @SuppressWarnings("unchecked")
    public <E extends RealmModel> E copyFromRealm(E object) {
        // Only the realm itself is checked here, not that the object is managed and valid, which
        // Realm's copyFromRealm checks, throwing IllegalArgumentException.
        h();
        Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache = new HashMap<>();
        if (object instanceof RealmAccount) {
            return (E) com_brilalin_bizplay_collabo_realm_data_RealmAccountRealmProxy.w((RealmAccount) object, 0, Integer.MAX_VALUE, cache);
        }
        return (E) com_brilalin_bizplay_collabo_realm_data_RealmScheduleGroupRealmProxy.createDetachedCopy(
                (RealmScheduleGroup) object, 0, Integer.MAX_VALUE, cache);
    }

    /** Creates the row for a new object with its primary key and returns its proxy. */
    <E extends RealmModel> E H0(Class<E> clazz, Object primaryKey, boolean acceptDefaultValue, List<String> excludeFields) {
        h();
        Table table = s1(clazz);
        long pkColumn = store.schemas.get(clazz).indexOf(store.schemas.get(clazz).getPrimaryKey());
        long row = OsObject.createRowWithPrimaryKey(table, pkColumn, primaryKey);
        return proxy(clazz, row, acceptDefaultValue, excludeFields);
    }

    /** The managed object of this row. */
    @SuppressWarnings("unchecked")
    <E extends RealmModel> E proxy(Class<E> clazz, long row, boolean acceptDefaultValue, List<String> excludeFields) {
        RealmObjectContext context = P.get();
        context.g(this, s1(clazz).N(row), B().i(clazz), acceptDefaultValue, excludeFields);
        try {
            if (clazz == RealmAccount.class) {
                return (E) new com_brilalin_bizplay_collabo_realm_data_RealmAccountRealmProxy();
            }
            return (E) new com_brilalin_bizplay_collabo_realm_data_RealmScheduleGroupRealmProxy();
        } finally {
            context.a();
        }
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        h();
        return new RealmQuery<>(this, clazz, store.schemas.get(clazz));
    }
}
