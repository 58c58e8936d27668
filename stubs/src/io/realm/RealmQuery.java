// Stand-in for Realm's RealmQuery (realm-android-library needs native code): equality filters over an in-memory table.
package io.realm;

import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.Table;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class RealmQuery<E extends RealmModel> {
    private final Realm realm;
    private final Class<E> clazz;
    private final OsObjectSchemaInfo schema;
    private final Map<Long, Object> equals = new LinkedHashMap<>();

    RealmQuery(Realm realm, Class<E> clazz, OsObjectSchemaInfo schema) {
        this.realm = realm;
        this.clazz = clazz;
        this.schema = schema;
    }

    public RealmQuery<E> equalTo(String field, String value) {
        long column = schema.indexOf(field);
        if (column < 0) {
            throw new IllegalArgumentException("Invalid query: field '" + field + "' not found in class '" + schema.getClassName() + "'.");
        }
        equals.put(column, value);
        return this;
    }

    public RealmResults<E> findAll() {
        realm.h();
        Table table = realm.s1(clazz);
        List<E> found = new ArrayList<>();
        for (long row = 0; row < table.size(); row++) {
            boolean matches = true;
            for (Map.Entry<Long, Object> e : equals.entrySet()) {
                matches &= Objects.equals(table.N(row).c0(e.getKey()), e.getValue());
            }
            if (matches) {
                found.add(realm.proxy(clazz, row, false, null));
            }
        }
        // The list is fixed when found, unlike Realm's live RealmResults, which follow later
        // changes to the realm.
        return new RealmResults<>(found);
    }

    public E findFirst() {
        RealmResults<E> all = findAll();
        return all.isEmpty() ? null : all.get(0);
    }
}
