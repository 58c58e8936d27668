// Stand-in for Realm's internal OsObject (not usable without native code): creates a row with its primary key.
package io.realm.internal;

public final class OsObject {
    private OsObject() {
    }

    public static long createRowWithPrimaryKey(Table table, long primaryKeyColumn, Object primaryKey) {
        if (table.find(primaryKeyColumn, primaryKey) != -1) {
            Table.q0(primaryKey);
        }
        long row = table.addRow();
        table.set(primaryKeyColumn, row, primaryKey);
        return row;
    }
}
