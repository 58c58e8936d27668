// Stand-in for Realm's internal Row (not usable without native code): one row of an in-memory Table.
package io.realm.internal;

public class Row {
    private final Table table;
    private final long index;

    Row(Table table, long index) {
        this.table = table;
        this.index = index;
    }

    /** The row's table. */
    public Table k() {
        return table;
    }

    /** The row's index in its table. */
    public long d() {
        return index;
    }

    public String c0(long column) {
        return (String) table.get(column, index);
    }

    public long u(long column) {
        Object value = table.get(column, index);
        return value == null ? 0 : (Long) value;
    }

    public void T(long column) {
        table.set(column, index, null);
    }

    public void e(long column, String value) {
        table.set(column, index, value);
    }

    public void J(long column, long value) {
        table.set(column, index, value);
    }
}
